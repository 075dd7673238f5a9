// Stands for the Criteo Publisher SDK's device information (the SDK is merged into the app under this
// package): the connection type fetcher, the screen's size in dp, the session (its clock a and start
// time c) and the device's locales, most preferred first.
package device

import android.content.Context
import android.content.res.Resources
import com.criteo.publisher.context.ConnectionTypeFetcher
import com.criteo.publisher.d_2
import com.criteo.publisher.model.AdSize
import java.util.Locale

class DeviceInfo(val context: Context, clock: d_2 = d_2()) {
    val connectionTypeFetcher = ConnectionTypeFetcher(context)
    val screenHelper = ScreenHelper(context)
    val session = Session(clock)

    class ScreenHelper(context: Context) {
        val adSizeProvider = AdSizeProvider(context)
    }

    class AdSizeProvider(private val context: Context) {
        fun screenSize(): AdSize {
            val metrics = context.resources.displayMetrics
            return AdSize(
                Math.round(metrics.widthPixels / metrics.density),
                Math.round(metrics.heightPixels / metrics.density)
            )
        }
    }

    class Session(@JvmField val a: d_2) {
        @JvmField
        val c: Long = a.a()
    }

    companion object {
        @JvmStatic
        fun locales(): List<Locale> {
            val list = Resources.getSystem().configuration.locales
            return (0 until list.size()).map { list[it] }
        }
    }
}
