/*
 * Dispatches a click by kind: 0 opens the banner's preference center, 1 sends UI event 13 and runs
 * vendor action 3, 3 starts the pending video, 4 opens the first end-card article, 5 shows the
 * radar time mode popup, and 2 or any other value triggers back navigation in
 * LocationSettingsFragment.
 */
package app.callbacks

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.consent.banner.BannerFragment
import app.consent.banner.VendorListFragment
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.news.detail.video.VideoDetailFragment
import com.cylara.news.news.ui.atoms.EndVideoCardLayout
import com.cylara.news.weather.interactiveradar.RadarTimelineSelector
import com.cylara.news.weather.settings.LocationSettingsFragment
import databinding.LayoutRadarTimelinePopupBinding
import display.DisplayUtils
import events.UiEvent

class ViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as BannerFragment).showPreferenceCenter()
            1 -> with(target as VendorListFragment) {
                uiEventHelper.sendUiEvent(UiEvent(13), eventListener)
                onVendorAction(3)
            }
            3 -> with(target as VideoDetailFragment) {
                continuousPlay = ContinuousPlay.FIRST_PLAY
                playVideo(pendingVideo)
            }
            4 -> with(target as EndVideoCardLayout) {
                startTimer(false)
                // A null slot or article at index 0 throws here.
                endCardItemListener?.onArticleClick(articles[0]?.article!!)
            }

            5 -> with(target as RadarTimelineSelector) {
                // The popup opens only when the active raster layer reports both hasPast and
                // hasFuture; any null in the chain counts as false.
                if (wsiMapView?.wsiMap?.activeRasterLayer?.hasPast() == true &&
                    wsiMapView?.wsiMap?.activeRasterLayer?.hasFuture() == true
                ) {
                    dialog = Dialog(context).apply {
                        // Inflated with the selector as parent but not attached, so the root gets
                        // layout params without being added to the selector.
                        val binding = LayoutRadarTimelinePopupBinding.inflate(
                            LayoutInflater.from(context),
                            this@with,
                            false
                        )
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setContentView(binding.root)
                        window?.run {
                            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // Removing the dim flag leaves the screen behind the popup undarkened.
                            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                            attributes?.run {
                                // With BOTTOM and END gravity, x and y are offsets from the right
                                // and bottom screen edges. For example, on a 1080 by 2200 screen,
                                // a 100 px wide view at (900, 1800) with arrowSpace 5 px gives x =
                                // 75 and y = 400, so the popup's bottom lines up with the view's
                                // top.
                                gravity = Gravity.BOTTOM or Gravity.END
                                val arrowSpace = DisplayUtils.dpToPx(2)
                                val location = IntArray(2)
                                view.getLocationOnScreen(location)
                                val viewX = location[0]
                                val viewY = location[1]
                                val screenWidth =
                                    Resources.getSystem().displayMetrics.widthPixels

                                val screenHeight =
                                    Resources.getSystem().displayMetrics.heightPixels
                                x = screenWidth - (viewX + view.width + arrowSpace)
                                y = screenHeight - (viewY)
                            }
                        }
                        val container = binding.contentLayout
                        // The TextView whose text matches the label for the current
                        // timeDisplayMode is marked selected, and every other TextView is
                        // deselected.
                        for (index in 0 until container.childCount) {
                            val child = container.getChildAt(index)
                            if (child is TextView) {
                                child.isSelected =
                                    child.text == getTimeDisplayModeLabel(timeDisplayMode)
                            }
                        }
                        // The three options send their clicks back to the selector itself as the
                        // listener.
                        binding.titleText.setOnClickListener(this@with)
                        binding.messageText.setOnClickListener(this@with)
                        binding.subtitleText.setOnClickListener(this@with)
                        show()
                    }
                }
            }

            else -> (target as LocationSettingsFragment).handleBackNavigation()
        }
    }
}
