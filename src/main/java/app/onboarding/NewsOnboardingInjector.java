/*
 * Injector that the news onboarding base fragment casts its component to.
 */
package app.onboarding;

import com.cylara.news.onboarding.NewsOnboardingFragment;

public interface NewsOnboardingInjector {
  void injectNewsOnboarding(NewsOnboardingFragment newsOnboardingFragment);
}
