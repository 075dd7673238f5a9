/*
 * Holds the settings screen's twenty-four views as final fields for a screen that reads and wires
 * them itself. Nothing is bound from data: the superclass tracks zero observed fields and no
 * variables exist. The constructor assigns each argument to the field in the same position, so a
 * subclass must pass the views in the declared order. Two same-typed arguments swapped in that
 * call would still compile and would land in the wrong fields. inflate and bind both use the
 * default binding component and the settings_fragment layout id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The binding of settings_fragment (implemented by WeatherSettingsBinding2), with the views under
 * the names SettingsFragment uses. The constructor takes them in the order WeatherSettingsBinding2
 * passes them: ad_solutions, alert_weather_notification_interval, ..._interval_current,
 * alert_weather_Notification_message, appVersion, ca_notice, closed_captioning_faq,
 * do_not_sell_my_personal_info, its icon, its text, general_feedback, news_alerts,
 * ongoing_notification_switch, ongoing_notification_text, privacy_policy, temperateUnitChange,
 * temperature_label, temperature_radio_group, terms_of_service, title_weather_units, toolbar,
 * toolbarDivider, video_auto_play, weather_location_alerts. The toolbar is typed as its base,
 * MaterialToolbar, so this class compiles while NbcMaterialToolbar is not yet in the build.
 */
public abstract class SettingsFragmentBinding extends ViewDataBinding {
  @NonNull public final TextView adSolutionsButton;
  @NonNull public final LinearLayout intervalButton;
  @NonNull public final TextView intervalText;
  /**
   * Typed as a plain View rather than a widget, so only View methods such as setVisibility are
   * available without a cast.
   */
  @NonNull public final View notificationsDivider;
  @NonNull public final TextView versionText;
  @NonNull public final TextView caNoticeButton;
  @NonNull public final TextView closedCaptioningFaqButton;
  @NonNull public final LinearLayout privacyChoicesButton;
  @NonNull public final ImageView doNotSellMyPersonalInfoIcon;
  @NonNull public final TextView privacyChoicesText;
  @NonNull public final TextView generalFeedbackButton;
  @NonNull public final TextView notificationsButton;
  /**
   * A platform Switch, while playerSwitch is a SwitchMaterial. Code that treats both alike can
   * only rely on their shared CompoundButton API.
   */
  @NonNull public final Switch ongoingNotificationSwitch;
  @NonNull public final TextView ongoingNotificationSection;
  @NonNull public final TextView privacyPolicyButton;
  @NonNull public final LinearLayout appSection;
  @NonNull public final TextView inputField;
  /**
   * The selection is read as the checked child's id through getCheckedRadioButtonId, not as text.
   */
  @NonNull public final RadioGroup temperatureUnitGroup;
  @NonNull public final TextView termsOfServiceButton;
  @NonNull public final TextView input;
  /**
   * Held as MaterialToolbar, so members of a narrower toolbar class need a cast.
   */
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final View privacySection;
  @NonNull public final SwitchMaterial playerSwitch;
  @NonNull public final TextView aboutButton;

  protected SettingsFragmentBinding(Object _bindingComponent, View _root,
      TextView adSolutionsButton, LinearLayout intervalButton, TextView intervalText,
      View notificationsDivider, TextView versionText, TextView caNoticeButton,
      TextView closedCaptioningFaqButton, LinearLayout privacyChoicesButton,
      ImageView doNotSellMyPersonalInfoIcon, TextView privacyChoicesText,
      TextView generalFeedbackButton, TextView notificationsButton, Switch ongoingNotificationSwitch,
      TextView ongoingNotificationSection, TextView privacyPolicyButton, LinearLayout appSection,
      TextView inputField, RadioGroup temperatureUnitGroup, TextView termsOfServiceButton,
      TextView input, MaterialToolbar toolbar, View privacySection, SwitchMaterial playerSwitch,
      TextView aboutButton) {
    // Zero observed fields: no view here changes in response to bound data.
    super(_bindingComponent, _root, 0);
    // Assignments follow the parameter list one to one; keep them aligned when adding or removing
    // a view.
    this.adSolutionsButton = adSolutionsButton;
    this.intervalButton = intervalButton;
    this.intervalText = intervalText;
    this.notificationsDivider = notificationsDivider;
    this.versionText = versionText;
    this.caNoticeButton = caNoticeButton;
    this.closedCaptioningFaqButton = closedCaptioningFaqButton;
    this.privacyChoicesButton = privacyChoicesButton;
    this.doNotSellMyPersonalInfoIcon = doNotSellMyPersonalInfoIcon;
    this.privacyChoicesText = privacyChoicesText;
    this.generalFeedbackButton = generalFeedbackButton;
    this.notificationsButton = notificationsButton;
    this.ongoingNotificationSwitch = ongoingNotificationSwitch;
    this.ongoingNotificationSection = ongoingNotificationSection;
    this.privacyPolicyButton = privacyPolicyButton;
    this.appSection = appSection;
    this.inputField = inputField;
    this.temperatureUnitGroup = temperatureUnitGroup;
    this.termsOfServiceButton = termsOfServiceButton;
    this.input = input;
    this.toolbar = toolbar;
    this.privacySection = privacySection;
    this.playerSwitch = playerSwitch;
    this.aboutButton = aboutButton;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from the root's layout_ attributes. The
    // container the caller later adds the view to supplies default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.settings_fragment, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View view) {
    // Casts the lookup's result. A view inflated from another layout gives a different binding
    // type, and the cast then throws ClassCastException.
    return (SettingsFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.settings_fragment);
  }
}
