/*
 * Checks that registering in-app messaging on an ApplicationHolder yields one DisplayController.
 * It starts with displayed false and turns it on once an activity is set up. It also takes any
 * display component set later on FirebaseInAppMessaging. Setup installs a fake MarketUtils source
 * and registers. Teardown clears the display listener, deletes the holder, and restores
 * MarketUtils and the default Locale, since all of these outlive a single test.
 */
package app.inappmessaging

import android.app.Application
import com.cylara.news.core.ui.NbcActivity
import com.cylara.news.core.utils.MarketUtils
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.nbcuni.telemundostation.houston.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.ApplicationHolder
import java.util.Locale

class PlainNbcActivity : NbcActivity()

@RunWith(RobolectricTestRunner::class)
class NbcActivityDisplayTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var holder: ApplicationHolder
    private val defaultLocale: Locale = Locale.getDefault()

    /**
     * portraitOnly also switches language, to es when true and en otherwise. These tests only pass
     * false.
     */
    private fun market(portraitOnly: Boolean) = object : MarketUtils {
        override val versionName = "7.13"
        override val isPortraitOnly = portraitOnly
        override val isPhone = true
        override val isInternalBuild = false
        override val isDebug = false
        override val isTablet = false
        override val language = if (portraitOnly) "es" else "en"
        override val flavor = "nbc"
    }

    @Before
    fun start() {
        // The fake source is in place before the holder is initialized and the registrar runs.
        // stop() sets it back to null.
        MarketUtils.source = market(portraitOnly = false)
        holder = ApplicationHolder.initialize(app)
        InAppMessagingRegistrar.register(holder)
    }

    @After
    fun stop() {
        FirebaseInAppMessaging.getInstance().clearDisplayListener()
        holder.delete()
        MarketUtils.source = null
        Locale.setDefault(defaultLocale)
    }

    private fun resumedActivity(): PlainNbcActivity {
        val controller = Robolectric.buildActivity(PlainNbcActivity::class.java)
        // The theme is set on the activity before setup() so it is already there when setup
        // creates and resumes the activity.
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    @Test
    fun resumingAnActivityLetsTheRegisteredControllerShowMessages() {
        val controller = holder.get(DisplayController::class.java)
        assertFalse(controller.displayed)

        resumedActivity()

        assertTrue(controller.displayed)
        // After the activity resumes, the holder still hands back the same controller, not a new
        // one.
        assertSame(controller, holder.get(DisplayController::class.java))
        val display = FirebaseInAppMessagingDisplay { _, _ -> }
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(display)
        assertSame(display, controller.display)
    }
}
