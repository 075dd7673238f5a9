package links

import android.content.Context
import android.net.Uri
import app.customtabs.CustomTabsHelper

/**
 * Extension form of [CustomTabsHelper.addRefParameter]: appends ref=app to URIs on the app's own
 * site (host of R.string.base_url), then lets [initParams] add more query parameters.
 */
fun Uri.addRefParameter(context: Context, initParams: ((Uri.Builder) -> Unit)?): Uri =
    CustomTabsHelper.addRefParameter(this, context, initParams)
