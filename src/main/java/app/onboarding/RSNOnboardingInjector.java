/*
 * Injector that the RSN base fragment uses to inject RSNOnboardingFragment.
 */
package app.onboarding;

import com.cylara.news.onboarding.RSNOnboardingFragment;

public interface RSNOnboardingInjector {
    void injectRSNOnboardingFragment(RSNOnboardingFragment fragment);
}
