/*
 * Routes LiveData updates to one of three screens, chosen by kind. 0 feeds a fast-channel state to
 * WatchFragment, 1 feeds a feed result to DraneRenFragment, and any other value feeds a load
 * result to WalletLoadingActivity. target and value are cast to the types that kind implies, so a
 * mismatched pair throws ClassCastException on the first update. Each branch works directly on
 * that screen's own fields, views and view model.
 */
package observers

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.article.AdItem
import app.article.FeedItem
import app.article.GoogleAd
import app.auth.Result
import app.binding.RefreshListBindingBase as RefreshableListBinding
import app.fast.FastChannelState
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoPlayerType
import com.cylara.news.core.ui.view.NbcAdView
import com.cylara.news.news.live.WatchFragment
import com.cylara.news.news.draneren.DraneRenFragment
import com.urbanairship.actions.WalletLoadingActivity

class ScreenObserver : Observer<Any?> {
  val kind : Int
  val target : Any?
  override fun onChanged(value : Any?) {
    when (kind)
    {
    0->
      {
        val fragment = target as WatchFragment
        val state = value as FastChannelState?
        if (state != null) {
          val video = fragment.video
          if (video != null) {
            // Nothing is tracked for a null state or while the fragment has no video; otherwise
            // the program's tag is copied onto the video before the start event is sent with it.
            video.legacyTag = state.program?.legacyTag
            fragment.analyticsManager.trackVideoStart(video, VideoPlayerType.FAST_PLAYER, Template.FAST, ContinuousPlay.FIRST_PLAY, ContentType.FAST)
            fragment.analyticsManager.trackScreenExit()
          }
        }
      }

    1->
      {
        val fragment = target as DraneRenFragment
        val results = value as Result<List<FeedItem>>
        val adapter = fragment.adapter
        if (results is Result.Success) {
          // The loaded flag lives in the view model, so the push intent is handled on the first
          // success only, not on later refreshes.
          if (!fragment.viewModel.loaded) {
            fragment.handlePushIntent()
            fragment.viewModel.loaded = true
          }
          (fragment.binding as RefreshableListBinding).shimmerView.hideShimmer()
          (fragment.binding as RefreshableListBinding).retryView.visibility = View.GONE
          (fragment.binding as RefreshableListBinding).refreshLayout.setRefreshing(false)
          val items = results.data.toMutableList()
          val context = fragment.requireContext()
          // Ad placeholders are replaced by ad views that the downloader fills
          for ((index, element) in items.withIndex()) {
            if (element is AdItem) {
              val view = NbcAdView(context, null, 6)
              view.setAdConfig(element)
              // set swaps the element without changing the list's size, so the ongoing withIndex
              // loop is not disturbed; each ad placeholder becomes a GoogleAd holding a freshly
              // built view.
              items.set(index, GoogleAd(element, view))
            }
          }
          // Downloads queued for an earlier result are cancelled before the new list's ads are
          // queued.
          fragment.viewModel.adDownloader.cancelAll()
          val adDownloader = fragment.viewModel.adDownloader
          adDownloader.enqueue(items.filterIsInstance<GoogleAd>())
          adapter.value.submitList(items)
        } else if (results is Result.Error) {
          (fragment.binding as RefreshableListBinding).shimmerView.hideShimmer()
          val retry = (fragment.binding as RefreshableListBinding).retryView
          val listAdapter = (fragment.binding as RefreshableListBinding).recyclerView.adapter
          // Retry is only offered when nothing has been shown yet
          val shouldShowRetry = listAdapter != null && listAdapter.itemCount == 0
          retry.visibility = if (shouldShowRetry) View.VISIBLE else View.GONE
          (fragment.binding as RefreshableListBinding).refreshLayout.setRefreshing(false)
        } else if (results is Result.Loading &&
  adapter.value.currentList.isEmpty()) {
          (fragment.binding as RefreshableListBinding).shimmerView.showShimmer()
        }
      }

    else->
      {
        val activity = target as WalletLoadingActivity
        val loadResult = value as WalletLoadingActivity.Result
        if (loadResult.exception == null) {
          val uri = loadResult.uri
          if (uri != null) {
            activity.startActivity(Intent("android.intent.action.VIEW", uri))
            // Returning skips finish, so the activity stays open only after a load with no
            // exception and a uri; an exception or a missing uri finishes it.
            return
          }
        }
        activity.finish()
      }

    }
  }
  constructor(target : Any?, kind : Int) {
    this.kind = kind
    this.target = target
  }
}
