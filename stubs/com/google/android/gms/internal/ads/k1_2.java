// Stand-in for Hilt's state check under the short name the Hilt fragment base calls (k1_2.E):
// hands on to dagger.hilt.internal.Preconditions.checkState. Also the consent SDK's text helpers under
// the short names its banner calls: g applies a theme font to a text, i styles a text as a link,
// n sets a theme text size, e styles a text from its theme (the vendor list).
package com.google.android.gms.internal.ads;

public final class k1_2 {
    private k1_2() {}

    public static void E(boolean expression, String errorMessage) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessage);
    }

    /** Applies the theme font: its family (a system family name) and style ("bold", "italic"). */
    public static void g(android.widget.TextView view, theme.ThemeConfig2 font,
                         com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration otConfiguration) {
        if (view == null || font == null) return;
        int style = android.graphics.Typeface.NORMAL;
        String fontStyle = font.fontStyle == null ? "" : font.fontStyle.toLowerCase(java.util.Locale.ROOT);
        if (fontStyle.contains("bold")) style |= android.graphics.Typeface.BOLD;
        if (fontStyle.contains("italic")) style |= android.graphics.Typeface.ITALIC;
        String family = font.fontFamily != null && !font.fontFamily.trim().isEmpty() ? font.fontFamily : font.fontName;
        android.graphics.Typeface base = family != null && !family.trim().isEmpty()
                ? android.graphics.Typeface.create(family, style) : view.getTypeface();
        view.setTypeface(base, style);
    }

    /** Sets the text size (sp) from a theme's size; an empty size or one that is not a number keeps it. */
    public static void n(android.widget.TextView view, String fontSize) {
        if (view == null || fontSize == null) return;
        try {
            view.setTextSize(Float.parseFloat(fontSize.trim()));
        } catch (NumberFormatException ignored) {
            // not a number: the text keeps its size
        }
    }

    /**
     * Styles a text from its theme: its text, colour (the style's, else color), font and size; an
     * empty text hides the view with hiddenVisibility.
     */
    public static void e(android.widget.TextView view, theme.TextStyle2 style, String color,
                         com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration otConfiguration,
                         int hiddenVisibility) {
        if (view == null || style == null) return;
        if (style.text == null || style.text.trim().isEmpty()) {
            view.setVisibility(hiddenVisibility);
            return;
        }
        view.setText(style.text);
        String textColor = style.textColor != null && !style.textColor.trim().isEmpty() ? style.textColor : color;
        if (textColor != null && !textColor.trim().isEmpty()) {
            try {
                view.setTextColor(android.graphics.Color.parseColor(textColor.trim()));
            } catch (IllegalArgumentException ignored) {
                // not a color: the text keeps its color
            }
        }
        g(view, style.fontProperty, otConfiguration);
        n(view, style.fontProperty == null ? null : style.fontProperty.fontSize);
    }

    /** Shows a text as a link: underlined, in the SDK's link color when one is set. */
    public static void i(android.widget.TextView view, theme.SdkConfig sdkConfig) {
        if (view == null) return;
        view.setPaintFlags(view.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        if (sdkConfig != null && sdkConfig.linkColor != null && !sdkConfig.linkColor.trim().isEmpty()) {
            try {
                view.setLinkTextColor(android.graphics.Color.parseColor(sdkConfig.linkColor));
            } catch (IllegalArgumentException ignored) {
                // not a color: the link keeps its color
            }
        }
    }
}
