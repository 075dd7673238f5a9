/*
 * Single-method hook for injecting dependencies into a given receiver instance.
 */
package app.consent2;

import com.cylara.news.core.utils.OneTrustReceiver;

public interface OneTrustReceiverInjector {
    void inject(OneTrustReceiver receiver);
}
