/*
 * Binds a layout with no variables whose views come from an array of root views, and passes its
 * four CheckedTextView options to CheckedTextOptionsBinding. Like the other variable-free bindings
 * here, it keeps a single dirty bit that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nbcuni.telemundostation.houston.R;

public final class WeatherDetailsBinding extends CheckedTextOptionsBinding {

  @Nullable public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textTitle, 1);
    sViewsWithIds.put(R.id.temp_precipitation, 2);
    sViewsWithIds.put(R.id.temp_feels_like, 3);
    sViewsWithIds.put(R.id.temp_humidity, 4);
    sViewsWithIds.put(R.id.wind, 5);
  }

  public WeatherDetailsBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] root) {
    // mapBindings walks every root in the array; six slots hold the LinearLayout at 0 and the five
    // mapped ids at 1 to 5.
    this(bindingComponent, root,mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private WeatherDetailsBinding(DataBindingComponent bindingComponent, View[] root,
      Object[] bindings) {
    // The first root stands for the binding's root; the options go in id order feels-like,
    // humidity, precipitation, wind, not in slot order.
    super(bindingComponent, root[0],
        (CheckedTextView) bindings[3], (CheckedTextView) bindings[4], (CheckedTextView) bindings[2],
        (CheckedTextView) bindings[5]);
    final TextView temperatureText = (TextView) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
    // Tags every root in the array, so each can lead back to this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the only flag; hasPendingBindings stays true until executeBindings clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id is accepted and discarded; the layout declares no variables.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
