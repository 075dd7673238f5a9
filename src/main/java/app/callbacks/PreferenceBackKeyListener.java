/*
 * On a back-key release, dismisses the host sheet and then calls its onBackListener if one is set;
 * the key event itself is left unconsumed.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Closes the sheet and invokes the back-listener callback when the back key is released.
 */
public final class PreferenceBackKeyListener implements DialogInterface.OnKeyListener {

    public final ConfigEntry fragment;

    public PreferenceBackKeyListener(ConfigEntry host) {
        this.fragment = host;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        ConfigEntry f = fragment;
        // Checking ACTION_UP keeps one press from acting twice, once for key-down and once for
        // key-up.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            f.dismiss();
            if (f.onBackListener != null) {
                f.onBackListener.onBack();
            }
        }
        return false;
    }
}
