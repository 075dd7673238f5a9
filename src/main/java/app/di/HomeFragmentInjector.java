package app.di;

import com.cylara.news.HomeFragment;

/**
 * Entry point through which HomeFragment (through its Hilt base HiltViewBindingFragment) receives
 * its injected members.
 */
public interface HomeFragmentInjector {
    void injectFragment(HomeFragment fragment);
}
