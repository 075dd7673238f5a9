package ads.api;

import app.model2.Article;
import app.model2.Meta;
import app.model2.Video;

import app.config.AppConfig;

/**
 * Callbacks for ad lifecycle events. The generic methods accept any Video subtype.
 */
public interface AdEventListener {
    void isEnabled();

    void onComplete(Article article);

    void onData(AppConfig config);

    void onRequest(Meta meta);

    void onStart();

    void onStop();

    void onPause();

    <T extends Video> void onTrack(T video);

    void onLog(Meta meta, String message);

    <T extends Video> void onFailure(T video, String message);
}
