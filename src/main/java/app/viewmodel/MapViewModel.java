/*
 * ViewModel holding one raw, insertion-ordered LinkedHashMap that lives as long as the view model
 * does.
 */
package app.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;

@StabilityInferred(parameters = 0)
public final class MapViewModel extends ViewModel {
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
