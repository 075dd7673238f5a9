/*
 * Injector whose no-argument inject is called by the Compose alert base.
 */
package app.onboarding;

public interface OnBoardingAlertComposeInjector {
  void inject();
}
