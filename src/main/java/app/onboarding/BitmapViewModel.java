/*
 * Holds one Compose ImageBitmap in a ViewModel, so it survives configuration changes; starts null.
 */
package app.onboarding;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.lifecycle.ViewModel;

@StabilityInferred(parameters = 0)
public final class BitmapViewModel extends ViewModel {
  public ImageBitmap bitmap;
}
