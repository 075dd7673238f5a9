/*
 * Routes taps from a section feed list: each tap is reported to the fragment's analytics manager,
 * tagged with the currently selected section path, and then opens an article through
 * DeepLinkRouter or navigates to another section destination. All state is read from the fragment
 * at tap time: its view model's selection, analytics manager, custom tab controller and nav
 * controller.
 */
package com.cylara.news.news.section

import app.analytics2.AnalyticsUtils
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import com.nbcuni.telemundostation.houston.R
import app.deeplink.DeepLinkRouter
import vh.Article
import app.article.FeedItem
import app.article.SectionHeader
import app.article.VideoCarouselCta

class SectionItemListener(private val fragment: SectionFragment) :
	NewsFeedListAdapter.NewsFeedItemListener {

	/**
	 * Read fresh on every access, so analytics use the selection at tap time; it is empty when
	 * there is no selection or no first element.
	 */
	val sectionId: String
		get() = fragment.viewModel.sectionSelection.value?.first?.path.orEmpty()

	override fun onItemClicked(feedItem: FeedItem) {
		// Feed items of any other type fall through and nothing happens.
		when (feedItem) {
			is Article -> {
				fragment.analyticsManager.trackContentView(
					ContentType.SECTION,
					Template.SECTION_LANDING,
					feedItem.actionName,
					sectionId,
					AnalyticsUtils.resolveArticleSponsor(feedItem),
					feedItem.title
				)
				DeepLinkRouter.openArticle(
					fragment.requireActivity(),
					fragment.customTabServiceController,
					feedItem
				)
			}

			is SectionHeader -> {
				fragment.analyticsManager.trackFollow(
					ContentType.SECTION,
					Template.SECTION_LANDING,
					feedItem.title,
					sectionId
				)
				// The id is the uri's last path segment; "/news/local" gives "local", and a uri
				// with no slash is passed whole as the default.
				fragment.findNavController().navigate(R.id.section, bundleOf(
					"title" to feedItem.title,
					"id" to feedItem.uri.substringAfterLast("/", feedItem.uri)
				))
			}

			is VideoCarouselCta -> {
				fragment.analyticsManager.trackFollow(
					ContentType.SECTION,
					Template.SECTION_LANDING,
					feedItem.moduleName,
					sectionId
				)
				DeepLinkRouter.openArticle(
					fragment.requireActivity(),
					fragment.customTabServiceController,
					feedItem.videoArticle
				)
			}
		}
	}

	/**
	 * Options taps are ignored in section lists.
	 */
	override fun onArticleOptionsClicked(article: Article) {}

	/**
	 * Navigates before tracking, unlike onItemClicked; the id comes from tagUri the same way as
	 * for section headers.
	 */
	override fun onArticleClicked(article: Article) {
		val headline = article.eyebrow
		fragment.findNavController().navigate(
			R.id.section, bundleOf(
				"title" to headline,
				"id" to article.tagUri.substringAfterLast("/", article.tagUri)
			)
		)
		fragment.analyticsManager.trackShare(
			ContentType.SECTION,
			Template.SECTION_LANDING,
			headline,
			sectionId
		)
	}
}
