/*
 * Declares the callbacks that an ad listener receives through an ad's lifecycle. Each callback
 * carries an article, metadata, config or video object, or nothing, and returns nothing.
 */
package ads.api;

import app.model2.Article;
import app.model2.Meta;
import app.model2.Video;

import app.config.AppConfig;

public interface AdEventListener {
    void isEnabled();

    <T extends Article> void onComplete(T article);

    void onData(AppConfig config);

    void onRequest(Meta meta);

    void onStart();

    void onStop();

    void onPause();

    <T extends Article> void onTrack(T article, String referrer);

    void onLog(Meta meta, String message);

    void onFailure(Video video);
}
