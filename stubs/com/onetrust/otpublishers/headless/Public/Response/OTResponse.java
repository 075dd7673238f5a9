// Stand-in for OneTrust's OTResponse (com.onetrust.cmp:native-sdk is not served): what startSDK
// hands its callback.
package com.onetrust.otpublishers.headless.Public.Response;

/**
 * Keeps the four response values fixed from construction; toString is the only way they are read.
 */
public final class OTResponse {
    private final String responseType;
    private final int responseCode;
    private final String responseMessage;
    private final String responseData;

    public OTResponse(String responseType, int responseCode, String responseMessage, String responseData) {
        this.responseType = responseType;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.responseData = responseData;
    }

    @Override
    public String toString() {
        return "OTResponse{responseType='" + responseType + "', responseCode=" + responseCode
                + ", responseMessage='" + responseMessage + "', responseData='" + responseData + "'}";
    }
}
