/*
 * Adds the browser menu and, when its share item is picked, sends subject and text as a plain-text
 * ACTION_SEND through a system chooser.
 */
package app.webview

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.nbcuni.telemundostation.houston.R

class ShareMenuProvider(
  val context: Context,
  val subject: String,
  val text: String,
) : MenuProvider {

  override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    menuInflater.inflate(R.menu.activity_browser, menu)
  }

  override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
    // Returning true marks the share item as handled; other items return false so other providers
    // can handle them.
    if (menuItem.itemId == R.id.share) {
      val intent = Intent()
      intent.action = Intent.ACTION_SEND
      intent.putExtra(Intent.EXTRA_SUBJECT, subject)
      intent.putExtra(Intent.EXTRA_TEXT, text)
      intent.type = "text/plain"
      val chooser = Intent.createChooser(intent, null)
      context.startActivity(chooser)
      return true
    }
    return false
  }
}
