// Stands for Airship's FontManager (urbanairship-core is not served): fontNames are the system font
// families; getTypeface gives a system family's typeface, or the app's font resource of that name, or null.
// The code imports it as fonts.FontManager; it lives here because a package named `fonts` on the test
// class path hides the fonts/ directory Robolectric's native runtime loads its system fonts from.
package com.urbanairship.fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class FontManager {
    @SuppressLint("StaticFieldLeak")
    private static FontManager instance;

    public final Set<String> fontNames = new HashSet<>(Arrays.asList(
            "serif", "sans-serif", "sans-serif-light", "sans-serif-condensed", "sans-serif-thin",
            "sans-serif-medium", "sans-serif-black", "monospace", "serif-monospace", "casual", "cursive",
            "sans-serif-smallcaps"));

    private final Context context;

    private FontManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FontManager getInstance(Context context) {
        if (instance == null) {
            instance = new FontManager(context);
        }
        return instance;
    }

    public Typeface getTypeface(String fontFamily) {
        if (fontNames.contains(fontFamily)) {
            return Typeface.create(fontFamily, Typeface.NORMAL);
        }
        @SuppressLint("DiscouragedApi")
        int id = context.getResources().getIdentifier(fontFamily, "font", context.getPackageName());
        if (id == 0) {
            return null;
        }
        try {
            return ResourcesCompat.getFont(context, id);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
