/*
 * Injector that the weather base fragment uses to inject OnBoardingWeatherFragment.
 */
package app.onboarding;

import com.cylara.news.onboarding.OnBoardingWeatherFragment;

public interface OnBoardingWeatherInjector {
  void injectWeatherFragment(OnBoardingWeatherFragment fragment);
}
