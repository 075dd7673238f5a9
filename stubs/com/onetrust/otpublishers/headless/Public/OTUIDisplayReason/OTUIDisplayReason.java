// Stand-in for OneTrust's OTUIDisplayReason (com.onetrust.cmp:native-sdk is not served): why a
// consent screen was shown, as a code and its message.
package com.onetrust.otpublishers.headless.Public.OTUIDisplayReason;

public class OTUIDisplayReason {
    private final int responseCode;
    private final String responseMessage;

    public OTUIDisplayReason(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public static String getResponseMessage(int responseCode) {
        return "UI display reason " + responseCode;
    }

    @Override
    public String toString() {
        return "OTUIDisplayReason{code=" + responseCode + ", message='" + responseMessage + "'}";
    }
}
