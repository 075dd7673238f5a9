/*
 * Insets listener that lets the view run its default insets handling but passes the original
 * insets back to the caller.
 */
package app.fullscreen;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class FullScreenInsetsListener implements OnApplyWindowInsetsListener {
    public FullScreenInsetsListener() {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(@NonNull View v, WindowInsetsCompat windowInsets) {
        // The result of the default handling is discarded, so insets the view consumed still reach
        // the caller unchanged.
        ViewCompat.onApplyWindowInsets(v, windowInsets);
        return windowInsets;
    }
}
