/*
 * Injects dependencies into the push messaging service instance passed to inject.
 */
package app.push;

import com.cylara.news.service.NbcFirebaseMessagingService;

public interface PushServiceInjector {
    void inject(final NbcFirebaseMessagingService service);
}
