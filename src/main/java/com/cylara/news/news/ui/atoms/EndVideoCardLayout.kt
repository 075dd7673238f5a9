/*
 * Shows an end-of-video card with a 10-second countdown and up to four follow-up articles.
 * setCardVisible shows the card and starts the countdown. When the countdown finishes, the card
 * hides itself and endCardItemListener.onTimerFinished is called; a play tap stops the countdown
 * first. setArticles fills the card slots from a feed list, and the click listeners wired in
 * onFinishInflate look up an article by slot index at tap time. On every configuration change, the
 * constraints are reloaded from a layout resource according to isFlyoutShown.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.content.res.Configuration
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import com.nbcuni.telemundostation.houston.R
import app.util2.Utils
import app.binding.NextVideoOverlayBinding2 as NextVideoOverlayBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import vh.Article
import app.article.ArticleCardItem
import app.article.FeedItem
import util.isTablet

@StabilityInferred(parameters = 0)
class EndVideoCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    var endCardItemListener: EndCardItemListener? = null
    private val binding: NextVideoOverlayBinding?
    var articles: ArrayList<ArticleCardItem?>

    private var countDownTimer: CountDownTimer? = null
    /**
     * Set to true on the first tick, not at start, and cleared when the timer finishes or is
     * stopped.
     */
    var timerRunning = false
    /**
     * Chooses between the flyout and standard layouts in applyLayoutForOrientation and changes
     * what updateSectionVisibility hides.
     */
    var isFlyoutShown = false
    private var dismissListener: OnDismissListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = NextVideoOverlayBinding.inflate(inflater, this, true)
        articles = ArrayList<ArticleCardItem?>()
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    interface EndCardItemListener {
        fun onPlayClick()
        fun onCloseClick()
        fun onArticleClick(article: Article)
        fun onTimerFinished()
    }

    fun setOnEndCardItemListener(listener: EndCardItemListener?) {
        endCardItemListener = listener
    }

    fun setOnDismissListener(listener: OnDismissListener?) {
        dismissListener = listener
    }

    /** Shows or hides the card; the countdown runs while it is shown (as PlayerFragment.setEndCardVisible). */
    fun setCardVisible(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
        startTimer(visible)
    }

    fun startTimer(shouldStart: Boolean) {
        // A start request while the countdown is running is ignored, so the remaining time is not
        // reset.
        if (timerRunning && shouldStart) return

        if (shouldStart) {
            // Any earlier timer is cancelled before the new one replaces it, so only one counts
            // down at a time.
            countDownTimer?.cancel()
            countDownTimer =
                object : CountDownTimer(10000, 1000) {
                    override fun onFinish() {
                        timerRunning = false
                        countDownTimer?.cancel()
                        // The card hides itself before the listener hears that the time ran out.
                        this@EndVideoCardLayout.visibility = GONE
                        endCardItemListener?.onTimerFinished()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        timerRunning = true
                        // Rounds up so the label never shows 0 while time remains: 9400 ms left
                        // gives ceil(9.4) = 10, and 400 ms gives 1.
                        val timerValue = Math.ceil(millisUntilFinished / 1000.0).toInt()
                        // Countdown labels are updated on the main thread
                        CoroutineScope(Job() + Dispatchers.Main).launch {
                            binding?.timerText?.text = timerValue.toString()
                            binding?.flyoutTimerText?.text = timerValue.toString()
                        }
                    }
                }.apply { start() }
        } else {
            // Stopping clears the flag and cancels the timer; with no timer, this only clears the
            // flag.
            timerRunning = false
            countDownTimer?.cancel()
        }
    }

    fun updateSectionVisibility(isAd: Boolean) {
        binding?.apply {
            // Example: during an ad with no flyout, the next-video card is hidden and the flyout
            // countdown is shown. Outside an ad, the card shows and the flyout countdown is
            // hidden. With the flyout shown, the card stays visible and the flyout countdown stays
            // hidden either way.
            nextVideoCard.isGone = isAd && !isFlyoutShown
            flyoutTimerText.isGone = !isAd || isFlyoutShown
        }
    }

    fun applyLayoutForOrientation(isFlyout: Boolean) {
        // Only a flyout on a tablet uses the fullscreen layout; otherwise the standard layout is
        // used.
        val layoutRes = when {
            isFlyout && isTablet(context) -> R.layout.layout_video_end_card_fullscreen
            else -> R.layout.layout_video_end_card
        }

        val constraintSet = ConstraintSet().apply {
            // Loads the constraints of the chosen layout resource, which are then applied to the
            // current children by id.
            load(context, layoutRes)
        }

        binding?.apply {
            // In tablet portrait, the fullscreen layout gets 24 dp margins around the next-video
            // card and 28 dp margins around the close icon.
            if (isFlyout && isTablet(context) && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                constraintSet.setMargin(nextVideoCard.id, ConstraintSet.START, Utils.dpToPx(24))
                constraintSet.setMargin(nextVideoCard.id, ConstraintSet.END, Utils.dpToPx(24))
                constraintSet.setMargin(nextVideoCard.id, ConstraintSet.BOTTOM, Utils.dpToPx(24))
                constraintSet.setMargin(nextVideoCard.id, ConstraintSet.TOP, Utils.dpToPx(24))
                constraintSet.setMargin(closeIcon.id, ConstraintSet.START, Utils.dpToPx(28))
                constraintSet.setMargin(closeIcon.id, ConstraintSet.END, Utils.dpToPx(28))
                constraintSet.setMargin(closeIcon.id, ConstraintSet.BOTTOM, Utils.dpToPx(28))
                constraintSet.setMargin(closeIcon.id, ConstraintSet.TOP, Utils.dpToPx(28))
            }
            constraintSet.applyTo(rootLayout)
        }
    }

    fun setArticles(articles: List<FeedItem>) {
        // Builds a fresh list, so cards from earlier calls are dropped; only the first entry is
        // flagged isFirst.
        this.articles = ArrayList<ArticleCardItem?>()
        articles.forEachIndexed { index, article ->
            this.articles.add(ArticleCardItem().apply {
                this.article = article as Article
                isFirst = index == 0
                notifyChange()
            })
        }

        // The first article fills the main card, and the rest go to the smaller slots.
        binding?.setViewModel(this.articles[0])
        binding?.includedCardBinding?.setItem(this.articles[0])
        // All slots are shown first, and then the size branch hides the unused ones.
        binding?.nextVideoCardTop?.root?.isGone = false
        binding?.nextVideoCardEnd?.root?.isGone = false
        binding?.nextVideoCardStart?.root?.isGone = false
        binding?.flyoutGroup?.isGone = false
        // Slot order is index 1 for the start card, 2 for the end card and 3 for the top card;
        // with a single article, the whole flyout group is hidden.
        when (this.articles.size) {
            4 -> {
                if (binding?.nextVideoCardTop != null) binding?.nextVideoCardTop?.item = this.articles[3]
                binding?.nextVideoCardEnd?.item = this.articles[2]
                binding?.nextVideoCardStart?.item = this.articles[1]
            }

            3 -> {
                binding?.nextVideoCardTop?.root?.isGone = true
                binding?.nextVideoCardEnd?.item = this.articles[2]
                binding?.nextVideoCardStart?.item = this.articles[1]
            }

            2 -> {
                binding?.nextVideoCardTop?.root?.isGone = true
                binding?.nextVideoCardEnd?.root?.isGone = true
                binding?.nextVideoCardStart?.item = this.articles[1]
            }

            1 -> {
                binding?.nextVideoCardTop?.root?.isGone = true
                binding?.nextVideoCardEnd?.root?.isGone = true
                binding?.nextVideoCardStart?.root?.isGone = true
                binding?.flyoutGroup?.isGone = true
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.playIcon -> {
                // The countdown is stopped before play is reported, so the card does not also time
                // out.
                startTimer(false)
                endCardItemListener?.onPlayClick()
            }
            R.id.closeIcon, R.id.cancel -> {
                // Both ids notify the dismiss listener first and then the item listener.
                dismissListener?.onDismiss()
                endCardItemListener?.onCloseClick()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the constraints for the new orientation and keeps the current flyout state.
        applyLayoutForOrientation(isFlyoutShown)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.binding?.apply {
            // Taps on play, close and cancel all go to onClick, which tells them apart by view id.
            playIcon.setOnClickListener(this@EndVideoCardLayout)
            closeIcon.setOnClickListener(this@EndVideoCardLayout)
            cancelText.setOnClickListener(this@EndVideoCardLayout)

            // Thumbnail taps read articles at tap time, so they follow later setArticles calls;
            // the slot indices match those set in setArticles.
            includedCardBinding?.thumbnailView?.setOnClickListener { v ->
                articles[0]?.article?.let { endCardItemListener?.onArticleClick(it) }
            }
            nextVideoCardStart.thumbnailView.setOnClickListener { v -> articles[1]?.article?.let { endCardItemListener?.onArticleClick(it) } }
            nextVideoCardEnd.thumbnailView.setOnClickListener { v -> articles[2]?.article?.let { endCardItemListener?.onArticleClick(it) } }
            thumbnail?.setOnClickListener { v -> articles[0]?.article?.let { endCardItemListener?.onArticleClick(it) } }
            nextVideoCardTop?.thumbnailView?.setOnClickListener { v -> articles[3]?.article?.let { endCardItemListener?.onArticleClick(it) } }
        }
    }
}
