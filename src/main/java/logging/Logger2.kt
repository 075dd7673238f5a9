package logging

import timber.log.Timber

/**
 * The app's logger. Every call hands on to Timber (the trees the application plants), so the
 * message is formatted with its arguments the way Timber formats them (String.format).
 * [logger], [instance], [shared], [tree] and [logLevel] are all this same logger.
 */
object Logger2 {
    @JvmField val logger: Logger2 = this
    @JvmField val instance: Logger2 = this
    @JvmField val shared: Logger2 = this
    @JvmField val tree: Logger2 = this
    @JvmField val logLevel: Logger2 = this

    @JvmStatic fun getInstance(): Logger2 = this

    /** Debug message; [tag], when given, is the Timber tag for this one message. */
    @JvmStatic @JvmOverloads
    fun log(message: String, vararg args: Any?, tag: String? = null) {
        if (tag != null) Timber.tag(tag)
        Timber.d(message, *args)
    }

    @JvmStatic fun log(t: Throwable?, message: String, vararg args: Any?) = Timber.d(t, message, *args)

    @JvmStatic fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
    @JvmStatic fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic fun i(message: String, vararg args: Any?) = Timber.i(message, *args)
    @JvmStatic fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic fun w(message: String, vararg args: Any?) = Timber.w(message, *args)
    @JvmStatic fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic fun e(message: String, vararg args: Any?) = Timber.e(message, *args)
    @JvmStatic fun e(t: Throwable?) = Timber.e(t)
    @JvmStatic fun e(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic fun error(message: String, vararg args: Any?) = Timber.e(message, *args)
    @JvmStatic fun error(t: Throwable?) = Timber.e(t)
    @JvmStatic fun error(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic fun logException(t: Throwable?) = Timber.e(t)
    @JvmStatic fun logError(t: Throwable?) = Timber.e(t)
    @JvmStatic fun logError(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)
}
