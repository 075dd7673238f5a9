/*
 * Replays a stored deep link on the home fragment, preferring navUrl over contentUri and clearing
 * the activity's intent first; a null link does nothing.
 */
package app.di

import android.content.Intent
import android.net.Uri
import app.article.BranchParams
import com.cylara.news.HomeFragment

class DeepLinkRunnable(val link: BranchParams?, val fragment: HomeFragment): Runnable{
    override fun run() {
        with(fragment) {
            link?.let {
                val url = it.navUrl ?: it.contentUri
                fragment.activity?.intent = null
                handleIntent(Intent().apply { data = Uri.parse(url) })
            }
        }
    }
}
