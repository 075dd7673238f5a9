package app.ui.snap

import app.prefs.SettingsStore
import com.cylara.news.config.ConfigUtils

/**
 * The video autoplay setting and the sound rule of autoplayed videos.
 *
 * The user's autoplay choice is the int setting the store keeps under fontScale (the application
 * resets it to -1 when it removes the legacy auto_play preference): -1 means never chosen, and then
 * the config's videoAutoPlay flag decides; 1 is on, 0 is off. The settings screen's player switch
 * reads and writes [isEnabled]; detail screens autoplay (and play the next video) only while
 * autoplay [isAvailable] / [canPlay].
 *
 * Autoplayed video starts without sound ([isDisableAudio]) until the user mutes or unmutes; that
 * choice ([userMuted], set through [muted]) then wins for the rest of the process.
 */
class PlayerUtils(
    private val configUtils: ConfigUtils,
    private val preferenceStorage: SettingsStore
) {
    /** The user's mute choice in this process; null until the user mutes or unmutes. */
    var userMuted: Boolean? = null

    /** Whether played video is silent: the user's choice, else the autoplay default. */
    var muted: Boolean
        get() = userMuted ?: isDisableAudio()
        set(value) {
            userMuted = value
        }

    /** The autoplay setting: the user's choice, else the config's videoAutoPlay flag (off until a config is loaded). */
    var isEnabled: Boolean
        get() = when (preferenceStorage.fontScale) {
            -1 -> configUtils.isLoaded() && configUtils.config.featureFlags?.videoAutoPlay?.android == true
            else -> preferenceStorage.fontScale != 0
        }
        set(value) {
            preferenceStorage.fontScale = if (value) 1 else 0
        }

    /** Whether videos start by themselves now (property form). */
    val isAvailable: Boolean
        @JvmName("isAutoplayAvailable") get() = isEnabled

    /** Whether videos start by themselves now (call form). */
    fun isAvailable(): Boolean = isAvailable

    /** Whether a video held back while the screen was away may start on its return. */
    fun canPlay(): Boolean = isAvailable

    /** Autoplayed video starts without sound. */
    fun isDisableAudio(): Boolean = isEnabled
}
