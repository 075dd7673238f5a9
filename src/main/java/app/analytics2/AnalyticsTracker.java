/*
 * Declares the analytics callbacks the app reports through: video playback and clicks, page and
 * content views, user actions such as swipes, shares, follows and sign-ins, session and lifecycle
 * moments, and ad responses. Implementations decide how each event is sent. getEventChannel
 * exposes a kotlinx coroutine Channel of strings. Two default methods route to other callbacks:
 * the five-argument trackShare reports through trackPageView, and onPivotPageLinkClicked reports
 * through trackLink. The nested helper lets a caller invoke trackClick without supplying its long
 * argument.
 */
package app.analytics2;

import com.cylara.news.analytics.adobe.ActionModule;
import com.cylara.news.analytics.adobe.ContentType;
import com.cylara.news.analytics.adobe.ContinuousPlay;
import com.cylara.news.analytics.adobe.SwipeDirection;
import com.cylara.news.analytics.adobe.Template;
import com.cylara.news.analytics.adobe.VideoClickType;
import com.cylara.news.analytics.adobe.VideoEvent;
import com.cylara.news.analytics.adobe.VideoPlayerType;

import app.model2.Article;
import app.model2.LiveEvent;
import app.model2.Meta;
import app.model2.Video;
import app.model2.Slideshow;

import app.config.Team;

import app.media.MediaItem2;


import kotlinx.coroutines.channels.Channel;

import tv.freewheel.ad.AdResponse;

public interface AnalyticsTracker {
    void trackVideoPlay(Video playbackRequest);

    void trackVideoStart(Video playbackRequest, VideoPlayerType videoPlayerType, Template template, ContinuousPlay continuousPlay, ContentType contentType);

    void trackVideoPause();

    void trackVideoEnd();

    void trackPageView(String s, String s1, String s2, Template template, ContentType contentType);

    void trackAction(ActionModule actionModule, String s);

    void trackSessionEnd();

    void trackAdResponse(AdResponse adResponse);

    void trackError(MediaItem2 mediaItem);

    void trackContentView(ContentType contentType, Template template, String s, String s1, String s2, String s3);

    void trackSwipe(ActionModule swipe, SwipeDirection direction, Template template, String s);

    void trackToggle(String propName, String options, boolean initialState);

    void trackSearch(String s);

    void trackScreenExit();

    /**
     * Returns a coroutine Channel of strings that callers can receive from; what is sent on it is
     * left to the implementation.
     */
    Channel<String> getEventChannel();

    void trackShare(ContentType contentType, Template template, String title, String url);

    /** The click-to-share report of one content item, in the argument order of trackPageView. */
    default void trackShare(String contentId, String contentTitle, String path, Template template, ContentType contentType) {
        // Forwards the arguments unchanged, so this share is recorded exactly as a page view with
        // the same id, title and path. Overriding trackPageView changes how shares made through
        // this overload are reported as well.
        trackPageView(contentId, contentTitle, path, template, contentType);
    }

    void trackItemClick(int i, String id, ContentType contentType, Template template);

    void trackMeta(Meta meta);

    void trackRefresh();

    void trackPlaybackState(Article article);

    void trackProgress(double v);

    void trackSectionChange(String s);

    void trackVideoEvent(VideoEvent videoEvent, Template template, VideoPlayerType videoPlayerType, ContinuousPlay continuousPlay, vh.Article videoItem);

    void trackVideoClick(ContentType contentType, Template template, String id, String title, String token, String section);

    void trackLink(String s);

    void trackBack();

    void clearSession();

    void trackTabChange();

    void trackNotification(String s);

    void trackOverlay(ContentType contentType, Template template, String title, String url);

    void trackLaunch();

    void trackResume();

    void trackSignIn(ContentType contentType, Template template, String s, String s1, String s2);

    void trackGesture(SwipeDirection swipeDirection, LiveEvent liveEvent);

    void trackDuration(long l, long l1);

    void trackStop();

    void trackOpen(String s, Slideshow slideshow, String s1);

    void trackPlaylist(Meta meta);

    void trackFollow(ContentType contentType, Template template, String s, String s1);

    void trackLiveEnd(Meta meta);

    void trackCast(Team team);

    void trackSubscribe(LiveEvent liveEvent);

    void trackDismiss();

    void trackTap(String s, Template template, ContentType contentType, vh.Article videoItem);

    void trackComplete();

    void trackMedia(Meta meta, Team team);

    void trackVideoPlayed(ContentType contentType, Template template, String s, String s1, String s2, String s3);

    void trackFocus();

    void trackRating(String s);

    void trackLiveEvent(Meta meta);

    void trackMute();

    /**
     * The long travels with the click type; AnalyticsTrackerHelper.trackClickDefault passes 0 for
     * it.
     */
    void trackClick(VideoClickType videoClickType, long l);

    void trackDownload(Meta meta);

    void trackCustom(String s);

    /** A link of a pivot page (a live game card) was followed: tracked as a link action named by its text. */
    default void onPivotPageLinkClicked(String linkText, String linkUrl) {
        // Reports the pivot-page click through trackLink, using the link text as the action name.
        trackLink(linkText);
    }


    /**
     * Static helper for call sites that have no value for trackClick's long argument.
     */
    final class AnalyticsTrackerHelper {
        public static void trackClickDefault(AnalyticsTracker analyticsTracker, VideoClickType videoClickType) {
            // Zero is what trackClick receives whenever this helper is used.
            long j = 0;
            analyticsTracker.trackClick(videoClickType, j);
        }
    }
}
