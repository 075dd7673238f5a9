/*
 * Binds a LocationScreenViewModel to one row of weather location settings. It controls which
 * icons, switch, label and separator are visible, the switch state and the texts, all with a
 * locked set of dirty bits. setSettings registers the model as observed field 0, sets bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2. Change notifications from the model come back
 * through onFieldChange, and only whole-object changes mark the row dirty. executeBindings reads
 * everything from the model and its Location when bit 0x1 or 0x2 is set, then writes to the eleven
 * mapped views.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding.adapters.BindingAdapters
import com.google.android.material.switchmaterial.SwitchMaterial
import com.cylara.news.core.ui.view.WeatherAlertSettingsView
import com.cylara.news.weather.settings.LocationScreenViewModel
import com.nbcuni.telemundostation.houston.R
import app.media.Location as Location2
import app.util2.Utils

class WeatherSettingsItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    locationHelper: Array<Any?>
) : AbstractWeatherSettingsItemBinding(bindingComponent, root, locationHelper[9] as WeatherAlertSettingsView, locationHelper[10] as ConstraintLayout, locationHelper[1] as ImageView, locationHelper[6] as ImageView, locationHelper[3] as ImageView, locationHelper[7] as ImageView, locationHelper[5] as SwitchMaterial, locationHelper[4] as AppCompatTextView, locationHelper[2] as AppCompatTextView, locationHelper[8] as View) {
    /**
     * Eleven view slots are mapped; sViewsWithIds adds collapsedView at slot 10, which the primary
     * constructor casts to ConstraintLayout.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds))

    /**
     * Every bit is set at first, but init's call to invalidateAll replaces this with 0x2.
     */
    var dirtyFlags: Long = -1

    init {
        this.alertSettings.tag = null
        this.editIcon.tag = null
        this.actionIcon.tag = null
        this.alertIcon.tag = null
        (locationHelper[0] as ConstraintLayout).tag = null
        this.statusIcon.tag = null
        this.locationSwitch.tag = null
        this.labelText.tag = null
        this.nameText.tag = null
        this.separator.tag = null
        setRootTag(root)
        invalidateAll()
    }


    override fun invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full-invalidation bit; executeBindings uses the mask 0x3, so it
            // rebinds even when no settings have been set.
            dirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0.toLong()
        }
    }


    override fun setSettings(settings: LocationScreenViewModel?) {
        // Registering as local field 0 routes the model's change notifications to onFieldChange
        // with localFieldId 0; the same call also releases any model that was registered there
        // before.
        updateRegistration(0, settings)
        this.settings = settings
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
        }
        // Property id 17 is the same id that setVariable accepts for this model.
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (17 == variableId) {
            setSettings((variable as LocationScreenViewModel?))
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, settings: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeSettings(settings as LocationScreenViewModel?, fieldId)
        }
        return false
    }

    private fun onChangeSettings(settings: LocationScreenViewModel?, fieldId: Int): Boolean {
        // Field id 0 is the data-binding id for a change of every property; notifications for
        // single properties return false and leave the bits unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            return true
        }
        return false
    }


    override fun executeBindings() {
        // This local copy shadows the field, so bits 4 and 8 set below never reach the stored
        // flags.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        val settings = this.settings
        var edit: Boolean = false
        var currentLocation: Boolean = false
        var selectedLocation: Boolean = false
        var edit1: Boolean = false
        var locationIsSaved: Boolean = false
        var showLabel = false
        var showStatusIcon = false
        var actionIconRes = 0
        var locationName: String? = null
        var label: String? = null

        if (dirtyFlags and 0x3L != 0L) {

            // With null settings every value keeps its default of false, null or 0, so all views
            // that depend on a flag are hidden and the action icon resource is 0.
            if (settings != null) {
                val context = settings.context.applicationContext
                // The switch's checked state comes from isGdprApplicable, not from a property of
                // the location.
                currentLocation = settings.locationHelper.isGdprApplicable(context)
                val locationModel: Location2 = settings.location
                selectedLocation =
                    locationModel.isLightningAlertOn || locationModel.isPrecipitationAlertOn || locationModel.isNWSAlertOn

                locationIsSaved = settings.isSaved()
                edit = settings.isEditing
                edit1 = settings.isSelected
                locationName = settings.displayName()

                // The && binds tighter than ||, so this reads: location two, or location one while
                // disabled, or a test location. These are the same cases that give a non-empty
                // label below.
                showLabel = Utils.isTwcLocationTwo(locationModel) ||
                    Utils.isTwcLocationOne(locationModel) && !locationModel.isEnabled ||
                    Utils.isTestLocation(locationModel)
                showStatusIcon = locationModel.isSelected

                val isTwcLocationTwo = Utils.isTwcLocationTwo(locationModel)
                // The label is chosen in order: location two gets weather_station, a disabled
                // location one gets requires_location_access, a test location gets the literal
                // text, and anything else gets an empty string.
                val displayNameFor = if (isTwcLocationTwo) {
                    settings.context.applicationContext.getString(R.string.weather_station)
                } else {
                    val string = if (Utils.isTwcLocationOne(locationModel) && !locationModel.isEnabled) {
                        settings.context.applicationContext.getString(R.string.requires_location_access)
                    } else {
                        if (!Utils.isTestLocation(locationModel)) "" else "TWC Test Location"
                    }
                    string
                }
                label = displayNameFor

                actionIconRes = if (locationModel.canDelete) R.drawable.ic_delete_location else R.drawable.ic_info
            }

            // Bit 8 or bit 4 records which way edit went; only bit 8 is read afterwards.
            if (edit) {
                dirtyFlags = dirtyFlags or 8
            } else {
                dirtyFlags = dirtyFlags or 4
            }
        }

        // The action icon is shown only while editing a location that is not saved
        val showActionIcon = if (dirtyFlags and 3L != 0L) {
            if (edit) {
                // Inside this branch bit 8 was set just above whenever edit is true, so the result
                // reduces to !locationIsSaved. For example, editing an unsaved location shows the
                // icon.
                if (dirtyFlags and 8L != 0L) !locationIsSaved else false
            } else {
                false
            }
        } else {
            false
        }

        if (dirtyFlags and 3L != 0L) {
            BindingAdapters.setVisible(this.alertSettings, edit1)
            // The alert settings view also receives the model when it is null.
            this.alertSettings.setViewModel(settings)
            BindingAdapters.setVisible(this.editIcon, edit)
            this.actionIcon.setImageResource(actionIconRes)
            BindingAdapters.setVisible(this.actionIcon, showActionIcon)
            BindingAdapters.setVisible(this.alertIcon, selectedLocation)
            BindingAdapters.setVisible(this.statusIcon, showStatusIcon)
            CompoundButtonBindingAdapter.setChecked(this.locationSwitch, currentLocation)
            // The switch is shown only for saved locations, whatever its checked state.
            BindingAdapters.setVisible(this.locationSwitch, locationIsSaved)
            TextViewBindingAdapter.setText(this.labelText, label)
            BindingAdapters.setVisible(this.labelText, showLabel)

            TextViewBindingAdapter.setText(this.nameText, locationName)
            // The separator follows isSelected, the same flag as the alert settings view.
            BindingAdapters.setVisible(this.separator, edit1)
        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray? = SparseIntArray()

        init {
            // Slot 10 is the collapsedView, which has an id but no binding tag.
            sViewsWithIds!!.put(R.id.collapsedView, 10)
        }
    }

}
