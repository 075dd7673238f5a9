package com.cylara.news.news.discover

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.article.NavItem
import com.cylara.news.HomeActivity

/**
 * A screen that shows the navigation menu by itself (MenuAdapter's header rows act only when their
 * listener is one): a chosen item opens its link in the home screen and the menu closes; the close
 * button just closes.
 */
open class NewsMenuActivity : AppCompatActivity() {

    /** An item without a link only closes the menu. */
    fun onMenuItemClicked(item: NavItem?) {
        item?.url?.takeIf { it.isNotEmpty() }?.let { link ->
            startActivity(Intent(this, HomeActivity::class.java).setData(Uri.parse(link)))
        }
        onCloseMenu()
    }

    fun onCloseMenu() {
        finish()
    }
}
