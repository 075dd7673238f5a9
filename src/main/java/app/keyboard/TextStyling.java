/*
 * Static helpers that turn model style data into TextView and View appearance. applyText styles a
 * label through applyTextStyle and then sets its text, adding trailing padding in some cases;
 * applyBackground builds a rounded, optionally stroked shape drawable and layers it over any
 * existing background through setBackgroundLayered. Each color state list here puts a dimmed
 * disabled entry, made by compositeDisabledColor, ahead of the normal color, because a
 * ColorStateList returns the first entry whose state set matches. The calls change views, so they
 * belong on the thread that owns those views.
 */
package app.keyboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

import com.urbanairship.android.layout.property.TextStyle;

import com.urbanairship.fonts.FontManager;

import models.LabelModel;

import shape.CornerShape;
import shape.CornerShapes;
import shape.ModelShapeDrawable;
import shape.ShapeModel;

import style.BorderStyle;
import style.ColorSpec;
import style.TextAttributes;

import util.StringChecks;

import widgets.RoundedClipView;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TextStyling {

    public static void applyText(
            @NonNull TextView view,
            @NonNull LabelModel model) {
        TextAttributes eyebrow = model.textAttributes;

        applyTextStyle(view, eyebrow);

        // Pad the text when a font family is missing from the font manager's set or the text is italic.
        FontManager fontManager = FontManager.getInstance(view.getContext());
        // A single family missing from fontManager.fontNames is enough to pad; an empty family
        // list never triggers font padding.
        boolean fontsNeedsPadding = false;
        for (String fontFamily : eyebrow.fontFamilies) {
            if (!fontManager.fontNames.contains(fontFamily)) {
                fontsNeedsPadding = true;
                break;
            }
        }

        String text = model.text;
        boolean hasItalic = eyebrow.styles.contains(TextStyle.ITALIC);
        // Both conditions add a no-break space, exactly one adds the narrower U+202F, and neither
        // leaves the text unchanged.
        if (fontsNeedsPadding && hasItalic) {
            text = String.format("%s\u00A0", text);
        } else if (fontsNeedsPadding || hasItalic) {
            text = String.format("%s\u202F", text);
        }

        view.setText(text);
    }

    public static void applyTextStyle(
            @NonNull TextView view,
            @NonNull TextAttributes eyebrowStyle) {
        Context context = view.getContext();

        // TextView.setTextSize(float) reads the value in scaled pixels (sp).
        view.setTextSize(eyebrowStyle.size);

        int textColor = eyebrowStyle.color.resolve(context);
        ColorStateListBuilder colorCSLBuilder = new ColorStateListBuilder();
        // The negated attribute means not enabled; the entry comes before the catch-all so
        // disabled views get the text color at 38% alpha over transparent (alpha 255 becomes 97).
        colorCSLBuilder.addStateColor(compositeDisabledColor(Color.TRANSPARENT, textColor), -android.R.attr.state_enabled);
        colorCSLBuilder.addColor(textColor);
        view.setTextColor(colorCSLBuilder.build());

        // Bold and italic are OR-ed into one Typeface style, so BOLD plus ITALIC gives
        // BOLD_ITALIC; underline goes into the paint flags instead.
        int typefaceStyle = Typeface.NORMAL;
        // setPaintFlags below replaces every flag, so any paint flag not collected here is cleared
        // from the view.
        int flags = Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG;
        for (TextStyle style : eyebrowStyle.styles) {
            switch (style) {
                case BOLD:
                    typefaceStyle |= Typeface.BOLD;
                    break;
                case ITALIC:
                    typefaceStyle |= Typeface.ITALIC;
                    break;
                case UNDERLINE:
                    flags |= Paint.UNDERLINE_TEXT_FLAG;
                    break;
            }
        }

        // An alignment with no case here leaves the view's current gravity untouched.
        switch (eyebrowStyle.alignment) {
            case CENTER:
                view.setGravity(Gravity.CENTER);
                break;
            case START:
                view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case END:
                view.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
        }

        // First non-empty font family that resolves to a typeface, otherwise null.
        Context fontContext = view.getContext();
        Typeface typeface = null;
        for (String fontFamily : eyebrowStyle.fontFamilies) {
            if (StringChecks.isEmpty(fontFamily)) {
                continue;
            }
            typeface = FontManager.getInstance(fontContext).getTypeface(fontFamily);
            if (typeface != null) {
                break;
            }
        }
        // When no family resolves, the typeface is null and the platform falls back to its default
        // family in typefaceStyle.
        view.setTypeface(typeface, typefaceStyle);
        view.setPaintFlags(flags);
    }

    public static void applyBackground(@NonNull View view,
                                       @Nullable BorderStyle backgroundModel,
                                       @Nullable ColorSpec fallbackColor) {
        Context context = view.getContext();
        if (backgroundModel != null) {
            // A missing radius means square corners (0 px).
            float cornerRadius;
            if (backgroundModel.radius == null) {
                cornerRadius = 0f;
            } else {
                cornerRadius = Dimensions.toPixels(backgroundModel.radius, context);
            }
            // -1 means no stroke width was given, which skips the padding step at the end.
            int strokeWidth = -1;

            // Same corner shape on all four corners, then one radius for all of them.
            ShapeModel.Builder shapeBuilder = new ShapeModel.Builder();
            CornerShape corner = CornerShapes.of(0);
            shapeBuilder.topLeft = corner;
            float topLeftSize = ShapeModel.Builder.cornerSizeOf(corner);
            // A size of -1 from cornerSizeOf leaves that corner's size unset; setAllSizes below
            // then gives every corner cornerRadius anyway.
            if (topLeftSize != -1.0F) {
                shapeBuilder.setTopLeftSize(topLeftSize);
            }
            shapeBuilder.topRight = corner;
            float topRightSize = ShapeModel.Builder.cornerSizeOf(corner);
            if (topRightSize != -1.0F) {
                shapeBuilder.setTopRightSize(topRightSize);
            }
            shapeBuilder.bottomRight = corner;
            float bottomRightSize = ShapeModel.Builder.cornerSizeOf(corner);
            if (bottomRightSize != -1.0F) {
                shapeBuilder.setBottomRightSize(bottomRightSize);
            }
            shapeBuilder.bottomLeft = corner;
            float bottomLeftSize = ShapeModel.Builder.cornerSizeOf(corner);
            if (bottomLeftSize != -1.0F) {
                shapeBuilder.setBottomLeftSize(bottomLeftSize);
            }
            shapeBuilder.setAllSizes(cornerRadius);
            ShapeModel shape = new ShapeModel(shapeBuilder);

            ModelShapeDrawable shapeDrawable = new ModelShapeDrawable(shape);
            // Clip views get the same radius, so their clip matches the corners the drawable
            // paints.
            if (view instanceof RoundedClipView) {
                ((RoundedClipView) view).setClipPathBorderRadius(cornerRadius);
            }

            if (backgroundModel.strokeWidth != null) {
                float strokeWidthPx = Dimensions.toPixels(backgroundModel.strokeWidth, context);
                // The width is written straight into the drawable's state, so invalidateSelf is
                // needed for it to redraw.
                shapeDrawable.state.strokeWidth = strokeWidthPx;
                shapeDrawable.invalidateSelf();
                // The int cast truncates: a 2.75 px stroke adds 2 px of padding per side.
                strokeWidth = (int) strokeWidthPx;
            }

            if (backgroundModel.strokeColor != null) {
                int strokeColor = backgroundModel.strokeColor.resolve(context);
                ColorStateListBuilder colorCSLBuilder = new ColorStateListBuilder();
                // The disabled stroke is white at 38% alpha composited over the stroke color; over
                // opaque black that gives 0xFF616161.
                colorCSLBuilder.addStateColor(compositeDisabledColor(strokeColor, Color.WHITE), -android.R.attr.state_enabled);
                colorCSLBuilder.addColor(strokeColor);
                shapeDrawable.setStrokeColor(colorCSLBuilder.build());
            }

            // The fill comes from fallbackColor, not from the border model; with no fallback the
            // fill is transparent.
            int bg = fallbackColor != null ? fallbackColor.resolve(context) : Color.TRANSPARENT;
            ColorStateListBuilder colorCSLBuilder = new ColorStateListBuilder();
            colorCSLBuilder.addStateColor(compositeDisabledColor(bg, Color.WHITE), -android.R.attr.state_enabled);
            colorCSLBuilder.addColor(bg);
            shapeDrawable.setFillColor(colorCSLBuilder.build());

            setBackgroundLayered(view, shapeDrawable);

            // Padding is added to the current padding, so each call that has a stroke grows it
            // again by strokeWidth on every side.
            if (strokeWidth > -1) {
                view.setPadding(
                        view.getPaddingLeft() + strokeWidth,
                        view.getPaddingTop() + strokeWidth,
                        view.getPaddingRight() + strokeWidth,
                        view.getPaddingBottom() + strokeWidth);
            }

        } else {
            // Without a border model only a flat fallback color is layered on; with neither, the
            // view is left unchanged.
            if (fallbackColor != null) {
                setBackgroundLayered(view, new ColorDrawable(fallbackColor.resolve(context)));
            }
        }
    }

    /** Sets background by layering on top of any existing background. */
    public static void setBackgroundLayered(@NonNull View view, @NonNull Drawable background) {
        Drawable existingBackground = view.getBackground();
        // LayerDrawable draws its array in order, so the new background paints over the old one,
        // and repeated calls nest layers rather than replace them.
        Drawable newBackground = existingBackground != null
                ? new LayerDrawable(new Drawable[]{existingBackground, background})
                : background;
        view.setBackground(newBackground);
    }

    /**
     * Order matters because the first matching set wins: both disabled entries precede the enabled
     * ones and the empty default is last. E.g. a checked, disabled view matches the first entry, a
     * checked, enabled view the third, and an unchecked, enabled view the default.
     */
    public static ColorStateList createColorStateList(
            @ColorInt int checkedColor,
            @ColorInt int uncheckedColor) {

        ColorStateListBuilder colorCSLBuilder = new ColorStateListBuilder();
        colorCSLBuilder.addStateColor(compositeDisabledColor(checkedColor, Color.WHITE),
                android.R.attr.state_checked,
                -android.R.attr.state_enabled);
        colorCSLBuilder.addStateColor(compositeDisabledColor(uncheckedColor, Color.WHITE),
                -android.R.attr.state_checked,
                -android.R.attr.state_enabled);
        colorCSLBuilder.addStateColor(checkedColor, android.R.attr.state_checked);
        colorCSLBuilder.addColor(uncheckedColor);
        return colorCSLBuilder.build();
    }

    /**
     * Scales the foreground alpha by 0.38, rounded, and composites it over the background; e.g.
     * opaque white over opaque black gives alpha 97 white, which is 0xFF616161.
     */
    @ColorInt
    public static int compositeDisabledColor(@ColorInt int backgroundColor,
                                             @ColorInt int foregroundColor) {
        return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(
                        foregroundColor,
                        Math.round(Color.alpha(foregroundColor) * 0.38F)),
                backgroundColor);
    }
}
