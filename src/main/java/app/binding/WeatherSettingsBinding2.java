/*
 * Concrete SettingsFragmentBinding for a settings screen with a toolbar, alert and notification
 * rows, a temperature unit choice, video autoplay, and legal and support links. It only collects
 * views: there are no variables and no bound expressions. After the constructor queues a first
 * pass, executeBindings just resets the dirty flag. mapBindings finds the views once, and they are
 * handed to the superclass in its parameter order.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.nbcuni.telemundostation.houston.R;

public final class WeatherSettingsBinding2 extends SettingsFragmentBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root ConstraintLayout, found by its binding tag; slots 1 to 32 are found by
    // these view ids, giving the 33 entries mapBindings allocates.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbarDivider, 2);
    sViewsWithIds.put(com.nbcuni.telemundostation.houston.R.id.scrollView, 3);
    sViewsWithIds.put(R.id.title_alerts_and_notifications, 4);
    sViewsWithIds.put(R.id.news_alerts, 5);
    sViewsWithIds.put(R.id.weather_location_alerts, 6);
    sViewsWithIds.put(R.id.ongoing_notification_text, 7);
    sViewsWithIds.put(R.id.ongoing_notification_switch, 8);
    sViewsWithIds.put(R.id.alert_weather_Notification_message, 9);
    sViewsWithIds.put(R.id.alert_weather_notification_interval, 10);
    sViewsWithIds.put(R.id.alert_weather_notification_interval_current, 11);
    sViewsWithIds.put(R.id.alert_weather_notification_interval_message, 12);
    sViewsWithIds.put(R.id.title_weather_units, 13);
    sViewsWithIds.put(R.id.temperateUnitChange, 14);
    sViewsWithIds.put(R.id.temperature_label, 15);
    sViewsWithIds.put(R.id.temperature_radio_group, 16);
    sViewsWithIds.put(R.id.celsius_button, 17);
    sViewsWithIds.put(R.id.fahrenheit_button, 18);
    sViewsWithIds.put(R.id.title_video_media, 19);
    sViewsWithIds.put(R.id.video_auto_play, 20);
    sViewsWithIds.put(R.id.title_legal, 21);
    sViewsWithIds.put(R.id.ad_solutions, 22);
    sViewsWithIds.put(R.id.privacy_policy, 23);
    sViewsWithIds.put(R.id.do_not_sell_my_personal_info, 24);
    sViewsWithIds.put(R.id.do_not_sell_my_personal_info_icon, 25);
    sViewsWithIds.put(R.id.do_not_sell_my_personal_info_text, 26);
    sViewsWithIds.put(R.id.ca_notice, 27);
    sViewsWithIds.put(R.id.terms_of_service, 28);
    sViewsWithIds.put(R.id.support_and_feedback, 29);
    sViewsWithIds.put(R.id.closed_captioning_faq, 30);
    sViewsWithIds.put(R.id.general_feedback, 31);
    sViewsWithIds.put(R.id.appVersion, 32);
  }

  public WeatherSettingsBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The count 33 must stay one more than the highest slot in sViewsWithIds, or that slot would
    // fall outside the array.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
  }

  private WeatherSettingsBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Arguments follow the superclass constructor's order, not slot order: the first is slot 22
    // (ad_solutions) and the last is slot 6 (weather_location_alerts). 24 of the 32 id slots are
    // passed; slots 3, 4, 12, 17, 18, 19, 21 and 29 are located but not kept.
    super(bindingComponent, root,
        (TextView) bindings[22],
        (LinearLayout) bindings[10],
        (TextView) bindings[11],
        (TextView) bindings[9],
        (TextView) bindings[32],
        (TextView) bindings[27],
        (TextView) bindings[30],
        (LinearLayout) bindings[24],
        (ImageView) bindings[25],
        (TextView) bindings[26],
        (TextView) bindings[31],
        (TextView) bindings[5],
        (Switch) bindings[8],
        (TextView) bindings[7],
        (TextView) bindings[23],
        (LinearLayout) bindings[14],
        (TextView) bindings[15],
        (RadioGroup) bindings[16],
        (TextView) bindings[28],
        (TextView) bindings[13],
        (NbcMaterialToolbar) bindings[1],
        (View) bindings[2],
        (SwitchMaterial) bindings[20],
        (TextView) bindings[6]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // dirtyFlags still holds its all-ones initial value here; invalidateAll narrows it to 0x1 and
    // queues a pass, and hasPendingBindings stays true until executeBindings clears it.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Reports success for any variable id and stores nothing.
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // With nothing to write to the views, a pass only clears the flag under the lock.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
