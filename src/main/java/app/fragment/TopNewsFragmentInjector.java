/*
 * Entry point that BaseTopNewsFragment casts its component to for injecting the fragment.
 */
package app.fragment;

import com.cylara.news.news.topnews.TopNewsFragment;

public interface TopNewsFragmentInjector {
    void injectTopNewsFragment(TopNewsFragment topNewsFragment);
}
