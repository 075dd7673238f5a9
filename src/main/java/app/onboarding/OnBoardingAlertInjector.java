/*
 * Injector that the alert base fragment uses to inject OnBoardingAlertFragment.
 */
package app.onboarding;

import com.cylara.news.onboarding.OnBoardingAlertFragment;

public interface OnBoardingAlertInjector {
  void injectAlertFragment(OnBoardingAlertFragment fragment);
}
