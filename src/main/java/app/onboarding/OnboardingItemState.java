package app.onboarding;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.BaseObservable;

/**
 * Text fields start empty, not null; position starts at -1, outside every list index.
 */
@StabilityInferred(parameters = 0)
public final class OnboardingItemState extends BaseObservable {
  public String title = "";
  public String subtitle = "";
  public String body = "";
  public int position = -1;
  /** Drawable resource of the page image; 0 shows none. */
  public int imageRes;
}
