package app.customtabs

import android.content.Context
import android.net.Uri

/**
 * The ref parameter rule of [CustomTabsHelper.addRefParameter], in the receiver form web views call
 * it in: ref=app is appended to links on the app's own site, then [builder] adds its parameters.
 */
fun Uri.addRefParameter(context: Context, builder: ((Uri.Builder) -> Unit)?): Uri =
    CustomTabsHelper.addRefParameter(this, context, builder)
