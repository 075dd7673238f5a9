/*
 * Binds the consent banner sheet. bind finds the accept button, the reject button, the settings
 * button and the settings text under the given root view and keeps them as fields; getRoot returns
 * that same root.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.nbcuni.telemundostation.houston.R

/** The view binding of layout fragment_ot_banner (the consent banner sheet). */
class FragmentOtBannerBinding private constructor(
    private val rootView: View,
    @JvmField val btnAcceptCookies: Button,
    @JvmField val btnRejectCookies: Button,
    @JvmField val cookiesSettingButton: Button,
    @JvmField val cookiesSetting: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentOtBannerBinding {
            // Looks up one view by id below rootView. If the layout lacks that view, bind throws a
            // NullPointerException with the field's name, so no binding is ever built with a
            // missing view.
            fun <T : View> find(id: Int, name: String): T =
                rootView.findViewById<T>(id)
                    ?: throw NullPointerException("Missing required view with ID: $name")
            return FragmentOtBannerBinding(
                rootView,
                find(R.id.btn_accept_cookies, "btnAcceptCookies"),
                find(R.id.btn_reject_cookies, "btnRejectCookies"),
                find(R.id.cookies_setting_button, "cookiesSettingButton"),
                find(R.id.cookies_setting, "cookiesSetting")
            )
        }
    }
}
