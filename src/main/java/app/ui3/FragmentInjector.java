/*
 * Component interface, reached by casting the generated component, that injects a
 * LatestNewsFragment.
 */
package app.ui3;

import com.cylara.news.news.latest.LatestNewsFragment;

public interface FragmentInjector {
    void inject(LatestNewsFragment fragment);
}
