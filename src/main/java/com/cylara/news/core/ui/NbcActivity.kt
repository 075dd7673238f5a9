/*
 * Base activity that forces an "es" or "en" US locale before resources load and locks portrait
 * when the portrait_only resource is set. It hands new intents to the handleIntent hook. While
 * started, it listens for the "SPD_BG" broadcast, registering in onStart and unregistering in the
 * final onStop.
 */
package com.cylara.news.core.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.inappmessaging.DisplayController
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.core.utils.OneTrustReceiver
import com.nbcuni.telemundostation.houston.R
import logging.Logger2
import sdk.ApplicationHolder
import java.util.Locale

@StabilityInferred(parameters = 0)
abstract class NbcActivity : AppCompatActivity() {
    private val oneTrustReceiver = OneTrustReceiver()

    final override fun attachBaseContext(newBase: Context) {
        // A portrait-only market selects Spanish and any other market selects English; the region
        // is always US.
        val lang = if (MarketUtils.instance.isPortraitOnly()) "es" else "en"
        val locale = Locale(lang, "US")
        // Setting the default changes the locale for the whole process, not just this activity.
        Locale.setDefault(locale)
        val config = Configuration()
        config.setLocale(locale)
        val context = newBase.createConfigurationContext(config)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.debug(
            "onCreate branch -> intent %s %s",
            intent.getBooleanExtra("+clicked_branch_link", false),
            intent.extras
        )
        // Applied ahead of super.onCreate on every creation, including recreation.
        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (!isFinishing && intent != null) {
            handleIntent(intent)
        }
    }

    /**
     * Does nothing by default; only onNewIntent calls it, so the intent that launched the activity
     * never reaches it.
     */
    open fun handleIntent(intent: Intent) {
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        ApplicationHolder.getInstance().get(DisplayController::class.java).displayed = true
    }

    override fun onStart() {
        super.onStart()
        ContextCompat.registerReceiver(this, oneTrustReceiver, IntentFilter("SPD_BG"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    final override fun onStop() {
        unregisterReceiver(oneTrustReceiver)
        super.onStop()
    }
}
