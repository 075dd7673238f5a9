/*
 * Shows one article in a full-screen dialog with a close action and an action that opens the full
 * story. The Article is read from the "args" bundle in onCreate, bound to the card in
 * onViewCreated, and passed to DeepLinkRouter when the full story is chosen. On phones and other
 * non-tablets, finishing the MotionLayout transition at its end state closes the dialog. On
 * tablets, a configuration change reloads the constraint set instead.
 */
package com.cylara.news.news

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowCompat
import coil.load
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.utils.MarketUtils
import app.binding.ArticleCardBinding2 as FragmentWarTopDialogBinding
import com.nbcuni.telemundostation.houston.R
import app.customtabs.CustomTabsLauncher
import app.deeplink.DeepLinkRouter
import delegates.viewBindingDelegate
import dialogs.BaseDialogFragment
import javax.inject.Inject
import vh.Article
import util.isDarkMode
import util.isTablet

class WarTopDialogFragment : BaseDialogFragment(R.layout.fragment_war_top_dialog), View.OnClickListener {

    private var article: Article? = null
    private val binding by viewBindingDelegate(FragmentWarTopDialogBinding::bind)
    /**
     * Dismisses only when the transition settles on the end state. A transition that returns to
     * the start state leaves the dialog open.
     */
    private val transitionListener = object : TransitionAdapter() {
        override fun onTransitionCompleted(layout: MotionLayout, currentId: Int) {
            if (layout.currentState == layout.endState) {
                dismiss()
            }
        }
    }

    @Inject
    lateinit var customTabServiceController: CustomTabsLauncher

    @Inject
    lateinit var configUtils: ConfigUtils

    override fun getTheme(): Int = R.style.WarTopDialog
    companion object {}

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close -> {
                dismiss()
            }
            R.id.seeFullStory -> {
                // The dialog always closes first. If article is null, nothing else happens.
                dismiss()
                article?.let { DeepLinkRouter.openArticle(requireActivity(), customTabServiceController, it) }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Loading the layout again resolves its resources against the new configuration, and those
        // constraints are then applied to the existing rootLayout without inflating it again.
        if (requireContext().isTablet()) {
            ConstraintSet().apply {
                load(requireContext(), R.layout.fragment_war_top_dialog)
                applyTo(binding.rootLayout)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when there are no arguments or no "args" entry. setItem then receives null
        // and the full story action opens nothing.
        article = arguments?.getParcelable("args")
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog's window exists by then. On API 30 and later, the
        // insets controller hides the system bars; on older APIs, the deprecated fullscreen and
        // immersive flags do it.
        dialog?.window?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(it, false)
                it.insetsController?.hide(WindowInsets.Type.systemBars())
            } else {
                @Suppress("DEPRECATION")
                it.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                it.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            setItem(article)

            badgeView?.setOnClickListener(this@WarTopDialogFragment)
            actionButton.setOnClickListener(this@WarTopDialogFragment)
            val isPhone = MarketUtils.instance.isPhone()
            // A phone always gets "dark". On other devices the choice follows dark mode: a tablet
            // in light mode gets "light", and the same tablet in dark mode gets "dark".
            val brand = if (requireContext().isDarkMode() || isPhone) {
                "dark"
            } else {
                "light"
            }
            iconView?.load(configUtils.getURL(brand))
        }
        // The listener is attached only off tablets, so on tablets a completed transition never
        // dismisses the dialog.
        if (!requireContext().isTablet()) {
            binding.motionLayout?.setTransitionListener(transitionListener)
        }
    }
}
