package com.cylara.news.news.topnews

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.fragment.InAppMessageAnimationEndListener
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.google.android.material.card.MaterialCardView
import com.cylara.news.network.model.BreakingType
import com.cylara.news.network.model.Kind
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.nbcuni.telemundostation.houston.R
import vh.Article
import display.DisplayUtils as Utils

/**
 * A custom view to represent an in-app message
 */
@StabilityInferred(parameters = 0)
class InAppMessageView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {
	companion object {
		private const val DEFAULT_INT = 0

		/**
		 * Empty text is always GONE. Otherwise a highlighted card hides the text as INVISIBLE, so
		 * it keeps its space and the layout does not jump.
		 */
		private fun setTextVisibility(v: TextView, visible: Boolean) {
			when (v.text.isNullOrEmpty()) {
				true -> View.GONE
				else -> when (visible) {
					true -> View.INVISIBLE
					else -> View.VISIBLE
				}
			}.apply {
				v.visibility = this
			}
		}

		/**
		 * A null article ignores the tap. A message with neither tagUri nor url has nothing to
		 * open, so it is highlighted and shaken instead of reaching the stored listener.
		 */
		internal fun handleClick(v: InAppMessageView) {
			v.article?.let { a ->
				when (a.tagUri.isEmpty() && a.url.isEmpty()) {
					true -> {
						//Nothing to open: highlight the message and shake it
						v.applyHighlight(true)
						// The getter builds a new SpringAnimation on every access, so each shake
						// starts fresh with the same spring and velocity.
						v.springAnimation.start()
					}

					else -> {
						v.onClickListener?.onClick(v)
					}
				}
			}
		}
	}

	// Animation
	private val springForce = SpringForce(DEFAULT_INT.toFloat()).apply {
		// The spring's final position is 0, so the shake always settles back at translationX 0.
		stiffness = SpringForce.STIFFNESS_LOW
		dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
	}

	// Listeners
	var messageClosedListener: MessageClosedListener? = null
	private var onClickListener: View.OnClickListener? = null

	// Bindable data fields
	private var article: Article? = null

	fun setArticle(article: Article) {
		this.article = article
		refreshContent()
	}

	// Static coloring
	private val whiteColorFilter = PorterDuffColorFilter(
		ContextCompat.getColor(context, R.color.white),
		PorterDuff.Mode.SRC_IN
	)

	/**
	 * super is needed here because the overridden setOnClickListener only stores the listener;
	 * every card tap goes through handleClick.
	 */
	init {
		//Taps on the card itself are routed through handleClick
		super.setOnClickListener { handleClick(this) }
	}

	//Views for dynamic items
	private var iconView: ImageView? = null
	private var tagView: TextView? = null
	private var titleView: TextView? = null
	private var closeButton: ImageView? = null
	private var noArticleView: TextView? = null
	private var broadcastThumbnail: ThumbnailView? = null

	// Downstream refresh of view and binding values
	private fun refreshContent() {
		//Headline text
		titleView?.text = article?.title

		//Icon/tag
		article?.let { a ->
			iconView?.setImageResource(
				when (Kind.valueOf(a.kind)) {
					// kind and type must be exact enum constant names, because valueOf throws
					// IllegalArgumentException for any other string.
					Kind.BREAKING -> when (BreakingType.valueOf(a.type)) {
						BreakingType.BREAKING,
						BreakingType.BREAKING_EYEBROW,
						BreakingType.SPECIAL_REPORTS,
						BreakingType.WAR_TOP -> R.drawable.ic_breaking
						// Exclusive types get an icon but no tag text. DEFAULT_INT (0) as a
						// resource leaves the icon without a drawable.
						BreakingType.EXCLUSIVE,
						BreakingType.EXCLUSIVE_EYEBROW -> R.drawable.ic_exclusive
						else -> DEFAULT_INT
					}

					else -> DEFAULT_INT
				}
			)
		}

		//Update the tag text
		article?.let { a ->
			val tagString =
				when (Kind.valueOf(a.kind)) {
					Kind.BREAKING -> when (BreakingType.valueOf(a.type)) {
						BreakingType.BREAKING,
						BreakingType.BREAKING_EYEBROW,
						BreakingType.SPECIAL_REPORTS,
						BreakingType.WAR_TOP -> context.getString(R.string.breaking_news)
						else -> ""
					}
					else -> ""
				}

			tagView?.text = tagString
			// An empty tag is GONE so it takes no space next to the title.
			tagView?.visibility = when (tagString.isEmpty()) {
				true -> View.GONE
				else -> View.VISIBLE
			}
		}

		//If this message has a broadcast hook for a thumbnail
		if (article != null && Kind.valueOf(article!!.kind) == Kind.BROADCAST)
			// Only BROADCAST messages load a thumbnail; other kinds keep whatever the view already
			// shows.
			broadcastThumbnail?.setImageURI(article!!.thumbnailImage)
	}

	//For adapting to change in state
	fun applyHighlight(value: Boolean) {
		//Background color
		setCardBackgroundColor(
			ContextCompat.getColor(
				context,
				when (value) {
					true -> R.color.accentColor601
					else -> R.color.e3_color
				}
			)
		)
		//Toggle visibility of the possible "no article" text view
		noArticleView?.visibility = when (value) {
			true -> VISIBLE
			else -> GONE
		}
		//Toggle visibility of the title text view
		titleView?.apply {
			InAppMessageView.setTextVisibility(this, value)
		}
		//Toggle visibility of the tag text view
		tagView?.apply {
			InAppMessageView.setTextVisibility(this, value)
		}
		//Icon color
		iconView?.colorFilter = if (value) whiteColorFilter else null
		//Close button color
		closeButton?.colorFilter = if (value) whiteColorFilter else null
	}

	//Spring animation
	private val springAnimation: SpringAnimation
		get() = SpringAnimation(
			this,
			DynamicAnimation.TRANSLATION_X
		).setSpring(springForce)
			.setStartVelocity(Utils.dpToPx(150).toFloat())
			.addEndListener(InAppMessageAnimationEndListener(this))

	/**
	 * The views are bound only here. If setArticle runs before inflation it just stores the
	 * article, and this refreshContent call displays it.
	 */
	override fun onFinishInflate() {
		super.onFinishInflate()

		//View bindings
		iconView = findViewById(R.id.icon)
		tagView = findViewById(R.id.tag)
		titleView = findViewById(R.id.title)
		closeButton = findViewById(R.id.closeButton)
		noArticleView = findViewById(R.id.noArticleText)
		broadcastThumbnail = findViewById(R.id.thumbnail_broadcast)

		//Click listener for close button
		closeButton?.setOnClickListener { messageClosedListener?.onClosed() }

		//Populate data values
		refreshContent()
	}

	//CALLBACK INTERFACE
	fun interface MessageClosedListener {
		fun onClosed()
	}

	//OVERRIDES

	//Stores the listener; it is invoked from handleClick when the message has something to open
	override fun setOnClickListener(listener: View.OnClickListener?) {
		onClickListener = listener
	}

	//For final processing of closure
	fun setOnMessageClosedListener(listener: MessageClosedListener) {
		messageClosedListener = listener
	}
}
