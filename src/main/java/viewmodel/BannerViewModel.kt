package viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import model.BannerUiState

/**
 * The consent banner's state: the consent SDK it reads the banner data from and saves through, the
 * SDK's app-configuration preferences, and the banner's UI state, which the banner observes as its
 * events.
 */
class BannerViewModel(application: Application) : AndroidViewModel(application) {

    val consentStore = OTPublishersHeadlessSDK(application)

    val preferences: SharedPreferences = application.getSharedPreferences(
        "com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION",
        Context.MODE_PRIVATE
    )

    val uiState = MutableLiveData<BannerUiState>()

    val events: LiveData<BannerUiState> get() = uiState

    /**
     * The color of the preferences opener's text: the theme's preferences-button text color, else
     * the banner data's link color.
     */
    fun getTextColor(): String? {
        val state = uiState.value ?: return null
        val themed = state.theme?.showPreferencesButton?.textColor
        return if (!themed.isNullOrEmpty()) themed else state.linksTextColor
    }

    class Factory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BannerViewModel(application) as T
    }
}
