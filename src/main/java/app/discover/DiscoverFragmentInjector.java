/*
 * Injection hook that BaseDiscoverFragment obtains by casting its generated component.
 */
package app.discover;

import com.cylara.news.news.discover.DiscoverFragment;

public interface DiscoverFragmentInjector {
    void inject(DiscoverFragment fragment);
}
