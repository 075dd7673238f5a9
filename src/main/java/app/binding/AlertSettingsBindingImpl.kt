/*
 * Binds a LocationScreenViewModel to a settings screen with three alert switches, a title text, a
 * button and a container. setSettings registers the model as observable field 0, so its property
 * notifications reach onChangeSettings, which turns known field ids into dirty bits.
 * executeBindings then reads and clears those bits and refreshes only the views whose mask they
 * hit. Each switch has an inverse listener that writes its checked state into settings.location,
 * reports the change through settings.listener and notifies the model, which loops back into a
 * rebind of that switch. Every read and write of dirtyFlags happens under the binding's own
 * monitor.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.media3.exoplayer.analytics.g0_2
import app.binding.adapters.BindingAdapters
import app.util2.Utils
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.cylara.news.weather.settings.LocationScreenViewModel
import com.nbcuni.telemundostation.houston.R

/**
 * The mapped array has eight slots: 0 is the root LinearLayout, 4 is an inner LinearLayout kept in
 * no field, 7 is the view located by id through sViewsWithIds, and the rest go to the base
 * constructor in its parameter order.
 */
class AlertSettingsBindingImpl private constructor(
    component: DataBindingComponent?,
    views: Array<View>,
    bindings: Array<Any?>
) : WeatherSettingsBinding(component, views[0], bindings[5] as TextView,
    bindings[2] as SwitchMaterial, bindings[6] as MaterialButton,
    bindings[3] as SwitchMaterial, bindings[1] as SwitchMaterial,
    bindings[7] as TextView) {

    constructor(component: DataBindingComponent?, views: Array<View>) :
        this(component, views, mapViews(component, views))

    /**
     * Bits are 0x1 for the settings object, 0x2, 0x4 and 0x8 for field ids 23, 13 and 21, and 0x10
     * for a full invalidation; the -1 start value is replaced by invalidateAll in init.
     */
    var dirtyFlags: Long = -1

    val container: LinearLayout = bindings[0] as LinearLayout

    /**
     * Clears the tags on the mapped views, ties this binding to the root view and schedules a
     * first full bind.
     */
    init {
            this.titleView.setTag(null)
            this.alertsSwitch.setTag(null)
            this.saveButton.setTag(null)
            this.container.setTag(null)
            (bindings[4] as LinearLayout).setTag(null)
            this.notificationsSwitch.setTag(null)
            this.celsiusSwitch.setTag(null)
            setRootTag(views)
            invalidateAll()
        }

    override fun hasPendingBindings(): Boolean {
            synchronized(this) {
                return dirtyFlags != 0L
            }
        }

    override fun invalidateAll() {
            synchronized(this) {
                // Only 0x10 is set, and the masks 0x11, 0x13, 0x15 and 0x19 all include it, so the
                // next pass refreshes every view and installs the switch listeners.
                dirtyFlags = 16
            }
            requestRebind()
        }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
            var variableSet = true
            // 32 is the id that setSettings notifies; any other id changes nothing and returns
            // false.
            if (32 == variableId) {
                setSettings(variable as LocationScreenViewModel?)
            } else {
                variableSet = false
            }
            return variableSet
        }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
            when (localFieldId) {
                // Local field 0 is the slot that setSettings gives the settings object through
                // updateRegistration.
                0 -> return onChangeSettings(`object` as LocationScreenViewModel?, fieldId)
            }
            return false
        }

    private fun onChangeSettings(settings: LocationScreenViewModel?, fieldId: Int): Boolean {
            when (fieldId) {
                // A change to all properties sets 0x1, the same bit as a new settings object,
                // which every compute and apply mask except the listener block includes.
                com.nbcuni.telemundostation.houston.BR._all -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    return true
                }
                // Id 23 is what alertsListener notifies; bit 0x2 is tested only by mask 0x13,
                // which re-checks celsiusSwitch.
                23 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                    }
                    return true
                }
                // Id 13 comes from lightningListener; bit 0x4 falls under mask 0x15 for
                // alertsSwitch.
                13 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4L
                    }
                    return true
                }
                // Id 21 comes from precipitationListener; bit 0x8 falls under mask 0x19 for
                // notificationsSwitch.
                21 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8L
                    }
                    return true
                }
            }
            // Any other id, including 33, which each listener also notifies, requests no rebind.
            return false
        }

    val lightningListener = object : InverseBindingListener {
        override fun onChange() {
                // Inverse of settings.location.isLightningAlertOn
                val lightningSwitch = alertsSwitch.isChecked()
                val settings = mSettings
                if (settings != null) {
                    val location = settings.location
                    // The inequality test ends the loop: the notify below dirties this switch's
                    // bit, the rebind calls setChecked with the value just stored, and this
                    // listener then finds nothing to change. With mSettings null the toggle is
                    // dropped.
                    if (location.isLightningAlertOn != lightningSwitch) {
                        location.isLightningAlertOn = lightningSwitch
                        val listener = settings.listener
                        if (listener != null) {
                            (listener as g0_2).a(
                                location,
                                "Lightning"
                            )
                        }
                        // Id 13 maps to bit 0x4 in onChangeSettings; id 33 has no case there.
                        settings.notifyPropertyChanged(13)
                        settings.notifyPropertyChanged(33)
                    }
                }
            }
        }

    /**
     * Same flow as lightningListener, for notificationsSwitch and isPrecipitationAlertOn; id 21
     * re-binds that switch through bit 0x8.
     */
    val precipitationListener = object : InverseBindingListener {
            override fun onChange() {
                // Inverse of settings.location.isPrecipitationAlertOn
                val precipitationSwitch = notificationsSwitch.isChecked()
                val settings = mSettings
                if (settings != null) {
                    val location = settings.location
                    if (location.isPrecipitationAlertOn != precipitationSwitch) {
                        location.isPrecipitationAlertOn = precipitationSwitch
                        val listener = settings.listener
                        if (listener != null) {
                            (listener as g0_2).a(
                                location,
                                "Precipitation"
                            )
                        }
                        settings.notifyPropertyChanged(21)
                        settings.notifyPropertyChanged(33)
                    }
                }
            }
        }

    /**
     * Same flow for celsiusSwitch and isNWSAlertOn; the local named alertsSwitch holds
     * celsiusSwitch's state, and id 23 sets bit 0x2.
     */
    val alertsListener = object : InverseBindingListener {
            override fun onChange() {
                // Inverse of settings.location.isNWSAlertOn
                val alertsSwitch = celsiusSwitch.isChecked()
                val settings = mSettings
                if (settings != null) {
                    val location = settings.location
                    if (location.isNWSAlertOn != alertsSwitch) {
                        location.isNWSAlertOn = alertsSwitch
                        val listener = settings.listener
                        if (listener != null) {
                            (listener as g0_2).a(
                                location,
                                "N.W.S Weather Alerts"
                            )
                        }
                        settings.notifyPropertyChanged(23)
                        settings.notifyPropertyChanged(33)
                    }
                }
            }
        }

    override fun executeBindings() {
            var settingsLocationIsLightningAlertOn = false
            var settingsLocationIsPrecipitationAlertOn = false
            var settingsShowHeadline = false
            var settingsLocationIsNWSAlertOn = false
            var settingsAlertsVisibility = 0
            var settingsTitle: String? = null
            var settingsAlertsHiddenVisibility = 0
            var dirtyFlags: Long
            // Taking and zeroing the bits under the lock means a change that arrives while views
            // are updating sets fresh bits for a later pass and is not lost.
            synchronized(this) {
                dirtyFlags = this.dirtyFlags
                this.dirtyFlags = 0
            }
            val settings = mSettings
            if (dirtyFlags and 0x1fL != 0L) {


                // Title, visibility and enablement depend only on the settings object (0x1) or a
                // full invalidation (0x10).
                if (dirtyFlags and 0x11L != 0L) {
                    if (settings != null) {
                        val k = Utils.isSupportedLocation(settings.location)
                        val ctx = settings.context

                        // Cases: an unsupported location gives the not-allowed message; a
                        // supported, saved location without consent gives the
                        // background-permission message with the allow-all-the-time text filled
                        // in; every other case gives an empty title.
                        if (!k) {
                            settingsTitle = ctx.getString(R.string.alerts_not_allowed_for_location)
                        } else {
                            if (settings.isSaved() && !settings.locationHelper.hasConsent(ctx)) {
                                // Saved location without background location permission
                                settingsTitle = ctx.getString(R.string.background_location_permission, ctx.getString(R.string.allow_all_the_time))
                            } else {
                                settingsTitle = ""
                            }
                        }

                        // This reduces to isSaved() && !hasConsent(context), the same condition
                        // that picks the permission message for a supported location.
                        val settingsShowButtonRequestLocationPermission = settings.isSaved() && (!settings.isSaved() || !settings.locationHelper.hasConsent(settings.context))

                        // Example: supported, saved and no consent gives showButton true, so
                        // headline false, titleView VISIBLE, saveButton visible (0) and the
                        // container disabled; supported with consent gives titleView GONE,
                        // saveButton GONE (8) and the container enabled.
                        settingsShowHeadline = Utils.isSupportedLocation(settings.location) && !settingsShowButtonRequestLocationPermission
                        settingsAlertsHiddenVisibility = if (settingsShowButtonRequestLocationPermission) 0 else 8
                    }
                    // With settings null, headline stays false, so titleView is VISIBLE with a
                    // null title, saveButton keeps visibility 0 and the container is disabled.
                    settingsAlertsVisibility = if (settingsShowHeadline) { View.GONE } else { View.VISIBLE }


                }

                // Each switch value is computed only when its own field bit, 0x1 or 0x10 is set; a
                // null settings object unchecks the switch.
                if (dirtyFlags and 0x13L != 0L) {
                    settingsLocationIsNWSAlertOn = if (settings != null) {
                        settings.location.isNWSAlertOn
                    } else {
                        false
                    }
                }
                if (dirtyFlags and 0x19L != 0L) {
                    settingsLocationIsPrecipitationAlertOn =
                        if (settings != null) {
                            settings.location.isPrecipitationAlertOn

                        } else {
                            false
                        }
                }
                if (dirtyFlags and 0x15L != 0L) {
                    settingsLocationIsLightningAlertOn =
                        if (settings != null) {
                            settings.location.isLightningAlertOn
                        } else {
                            false
                        }
                }
            }
            // Each apply block repeats the mask used to compute its values, so views receive only
            // values computed in this pass.
            if (dirtyFlags and 0x11L != 0L) {
                TextViewBindingAdapter.setText(this.titleView, settingsTitle)
                this.titleView.setVisibility(settingsAlertsVisibility)
                this.saveButton.setVisibility(settingsAlertsHiddenVisibility)
                BindingAdapters.setContentEnabled(this.container, settingsShowHeadline)
            }
            if (dirtyFlags and 0x15L != 0L) {
                CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, settingsLocationIsLightningAlertOn)
            }
            // Only a full invalidation installs the inverse listeners; the change-listener
            // argument is null, so toggles reach the model only through the inverse path.
            if (dirtyFlags and 0x10L != 0L) {
                CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, null as CompoundButton.OnCheckedChangeListener?, lightningListener)
                CompoundButtonBindingAdapter.setListeners(this.notificationsSwitch, null as CompoundButton.OnCheckedChangeListener?, precipitationListener)
                CompoundButtonBindingAdapter.setListeners(
                    this.celsiusSwitch,
                    null as CompoundButton.OnCheckedChangeListener?,
                    alertsListener
                )
            }
            if (dirtyFlags and 0x19L != 0L) {
                CompoundButtonBindingAdapter.setChecked(this.notificationsSwitch, settingsLocationIsPrecipitationAlertOn)
            }
            if (dirtyFlags and 0x13L != 0L) {
                CompoundButtonBindingAdapter.setChecked(this.celsiusSwitch, settingsLocationIsNWSAlertOn)
            }
        }
    // setters
    override fun setSettings(Settings: LocationScreenViewModel?) {
            // Registers the model as local field 0 so its notifications arrive in onFieldChange,
            // replacing any model held in that slot before.
            updateRegistration(0, Settings)
            this.mSettings = Settings
            synchronized(this) {
                // Bit 0x1 alone refreshes the title, visibility and all three switches, but does
                // not reinstall the listeners.
                dirtyFlags = dirtyFlags or 0x1
            }
            notifyPropertyChanged(32)
            super.requestRebind()
        }

    companion object {
            /**
             * Lets mapBindings put the view with id textTitle into slot 7, the slot the
             * constructor casts to TextView.
             */
            val sViewsWithIds: SparseIntArray?
            init {
                sViewsWithIds = SparseIntArray()
                sViewsWithIds.put(R.id.textTitle, 7)
            }

            private fun mapViews(bindingComponent: DataBindingComponent?, root: Array<View>): Array<Any?> {
                // Eight slots, indices 0 to 7, matching the casts in the primary constructor.
                return ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds)
            }
        }
}
