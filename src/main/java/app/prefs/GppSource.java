/*
 * Read access to the stored GPP SID and GPP string values.
 */
package app.prefs;

public interface GppSource {
    String getOnetrustGPPSid();

    String getOnetrustGPPString2();
}
