package app.consent

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.Button
import com.google.android.gms.internal.ads.k1_2
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import org.json.JSONObject
import theme.ButtonConfig

/** Helpers of the consent screens for reading banner data and styling their buttons. */
object StringBooleans {

    /** The key's text, or fallback when the key is missing or JSON null. */
    @JvmStatic
    fun optString(json: JSONObject, key: String, fallback: String): String =
        if (json.has(key) && !json.isNull(key)) json.optString(key, fallback) else fallback

    private fun parse(color: String?): Int? =
        if (color.isNullOrBlank()) null else try {
            Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            null
        }

    private fun number(value: String?): Int? = value?.trim()?.toFloatOrNull()?.toInt()

    /**
     * Styles a button from its theme: the font, the text color, and a background of the given
     * fill color (else the fallback fill) with the theme's border and corner radius. Colors that
     * are empty or not colors leave the button's own.
     */
    /** True for "true" in any case; anything else (null included) is false. */
    @JvmStatic
    fun isTrue(value: String?): Boolean = value.toBoolean()

    /** The purpose groups of the preference-center data ("Groups"); empty when it has none. */
    @JvmStatic
    fun parseVendors(pcData: JSONObject?): org.json.JSONArray = pcData?.optJSONArray("Groups") ?: org.json.JSONArray()

    // The vendor list's helpers (FragmentDataObserver).
    /** The LiveData's value; throws IllegalStateException while it has none. */
    @JvmStatic
    fun requireValue(data: androidx.lifecycle.LiveData<*>): Any =
        data.value ?: throw IllegalStateException("LiveData has no value")

    /** Applies the theme font (family and style) to the text. */
    @JvmStatic
    fun applyFont(view: android.widget.TextView, font: theme.ThemeConfig2?, otConfiguration: OTConfiguration?) {
        k1_2.g(view, font, otConfiguration)
    }

    /** Colours the text; an empty colour or one that is not a colour leaves the text's own. */
    @JvmStatic
    fun applyTextColor(view: android.widget.TextView, color: String?) {
        parse(color)?.let { view.setTextColor(it) }
    }

    @JvmStatic
    fun styleButton(
        button: Button,
        config: ButtonConfig,
        color: String?,
        textColor: String?,
        fallbackColor: String?,
        otConfiguration: OTConfiguration?
    ) {
        k1_2.g(button, config.fontStyle, otConfiguration)
        config.fontStyle.size?.trim()?.toFloatOrNull()?.let { button.textSize = it }
        parse(textColor)?.let { button.setTextColor(it) }
        val fill = parse(color) ?: parse(fallbackColor) ?: return
        val background = GradientDrawable()
        background.setColor(fill)
        val border = parse(config.borderColor)
        if (border != null) background.setStroke(number(config.borderWidth) ?: 1, border)
        number(config.borderRadius)?.let { background.cornerRadius = it.toFloat() }
        button.background = background
        // The theme's button tint would colour over the fill.
        button.backgroundTintList = null
    }

    /**
     * Colours a consent switch: its thumb with thumbColor and its track with trackColor. Colours
     * that are empty or not colours leave the switch's own.
     */
    @JvmStatic
    fun setSwitchColors(toggle: androidx.appcompat.widget.SwitchCompat, thumbColor: String?, trackColor: String?) {
        parse(thumbColor)?.let { toggle.thumbDrawable?.mutate()?.setTint(it) }
        parse(trackColor)?.let { toggle.trackDrawable?.mutate()?.setTint(it) }
    }
}
