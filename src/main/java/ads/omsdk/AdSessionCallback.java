/*
 * Callback contract with one method for session completion and one for errors.
 */
package ads.omsdk;

public interface AdSessionCallback {

    void onSessionFinished();

    void onError(String message);

}
