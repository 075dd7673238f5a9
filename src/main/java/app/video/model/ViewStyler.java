package app.video.model;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import theme.ButtonConfig;

/** Styles the TV consent banner's controls and reads the remote's keys for them. */
public final class ViewStyler {

    private ViewStyler() {
    }

    /** The button's text, colors, border, corner radius and visibility from its config. */
    public static void applyButtonStyle(@NonNull ButtonConfig config, @NonNull Button button) {
        if (!isEmpty(config.text)) {
            button.setText(config.text);
        }
        paint(button, config, config.textColor, config.backgroundColor);
        button.setVisibility(config.getVisibility());
    }

    /**
     * A focused button takes its focus colors (when set); an unfocused one its normal colors.
     */
    public static void applyFocusStyle(boolean hasFocus, @NonNull ButtonConfig config, @NonNull Button button) {
        if (hasFocus && !isEmpty(config.focusBackgroundColor) && !isEmpty(config.focusTextColor)) {
            paint(button, config, config.focusTextColor, config.focusBackgroundColor);
        } else {
            paint(button, config, config.textColor, config.backgroundColor);
        }
    }

    /**
     * The remote's select key (centre or enter), on release, comes back as KEYCODE_DPAD_LEFT, the
     * code the banner acts on; every other key event as KEYCODE_UNKNOWN.
     */
    public static int resolveKeyCode(int keyCode, @Nullable KeyEvent event) {
        boolean select = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
        return select && event != null && event.getAction() == KeyEvent.ACTION_UP
                ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_UNKNOWN;
    }

    /**
     * The close icon's round background: the focus color when focused (and set), else the banner's
     * text color, with the given corner radius (else fully round) and a border of the banner color.
     */
    @NonNull
    public static GradientDrawable createCloseBackground(boolean hasFocus, @Nullable String radius,
                                                         @Nullable String focusBackgroundColor,
                                                         @NonNull String backgroundColor, @Nullable String textColor,
                                                         @Nullable ImageView view) {
        GradientDrawable drawable = new GradientDrawable();
        String fill = hasFocus && !isEmpty(focusBackgroundColor) ? focusBackgroundColor : textColor;
        if (!isEmpty(fill)) {
            drawable.setColor(Color.parseColor(fill));
        }
        drawable.setStroke(1, Color.parseColor(backgroundColor));
        if (!isEmpty(radius)) {
            drawable.setCornerRadius(Float.parseFloat(radius.trim()));
        } else {
            drawable.setShape(GradientDrawable.OVAL);
        }
        return drawable;
    }

    private static void paint(Button button, ButtonConfig config, @Nullable String textColor, @Nullable String fill) {
        if (!isEmpty(textColor)) {
            button.setTextColor(Color.parseColor(textColor));
        }
        // The fill, border and corners are drawn as the consent screens' other buttons are.
        consent.ConsentStore.applyButtonStyle(button.getContext(), button, config, fill, config.borderColor);
    }

    private static boolean isEmpty(@Nullable String value) {
        return value == null || value.trim().isEmpty();
    }
}
