package banner;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import consent.ConsentStore;
import events.UiEvent;
import events.UiEventListener;
import settings.UiConfigHolder;

/**
 * The TV consent banner's presenter: shows the banner in the activity and carries out what its
 * buttons ask for: 11 accept all, 12 reject all (both saved in the consent SDK), 13 and 16 close
 * (close icon, close text), 15 the vendor list. Each saves or closes, then hides the banner.
 */
public class DataEnvelope {

    public static final String TAG = "OT_TV_BANNER";

    @NonNull
    public final FragmentActivity activity;
    @Nullable
    public final OTPublishersHeadlessSDK consentSdk;
    /** The app's listener for the consent UI events. */
    @Nullable
    public UiEventListener eventListener;

    private final ConsentStore uiUtils = new ConsentStore();

    public DataEnvelope(@NonNull FragmentActivity activity, @Nullable OTPublishersHeadlessSDK consentSdk) {
        this.activity = activity;
        this.consentSdk = consentSdk;
    }

    /**
     * Loads the banner's configuration from the SDK's banner data and shows the banner in the
     * container view, focusing focusedButton (0 the first visible button, 1 manage preferences,
     * 2 the vendor list link).
     */
    @NonNull
    public TvBannerFragment showBanner(int containerViewId, int focusedButton, @Nullable OTConfiguration otConfig) {
        UiConfigHolder.getInstance().load(consentSdk == null ? null : consentSdk.getBannerData());
        TvBannerFragment banner = new TvBannerFragment();
        Bundle args = new Bundle();
        args.putInt("OT_TV_FOCUSED_BTN", focusedButton);
        banner.setArguments(args);
        banner.presenter = this;
        banner.otConfig = otConfig;
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerViewId, banner, TAG)
                .commitNow();
        return banner;
    }

    /** The banner's button actions (see the class comment); other codes are ignored. */
    public void onButtonAction(int action) {
        switch (action) {
            case 11:
                saveAndHide("Banner - Allow All");
                break;
            case 12:
                saveAndHide("Banner - Reject All");
                break;
            case 13:
            case 16:
                UiEvent closed = new UiEvent(17);
                closed.actionKey = "Banner - Close";
                uiUtils.sendEvent(closed, eventListener);
                hideBanner();
                break;
            case 15:
                hideBanner();
                openScreen(2);
                break;
            default:
                break;
        }
    }

    /** Removes the banner from the activity, when it is shown. */
    public void hideBanner() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment banner = fm.findFragmentByTag(TAG);
        if (banner != null && !fm.isStateSaved()) {
            fm.beginTransaction().remove(banner).commitNow();
        }
    }

    /** 1: the preference center, 2: the vendor list. */
    public void openScreen(int screen) {
        if (screen == 1 && consentSdk != null) {
            consentSdk.showPreferenceCenterUI(activity);
        } else if (screen == 2 && activity.getSupportFragmentManager().findFragmentByTag("OT_VENDOR_LIST") == null) {
            app.consent.banner.VendorListFragment vendorList =
                    app.consent.banner.VendorListFragment.Companion.create(eventListener, null);
            vendorList.setConsentStore(consentSdk);
            vendorList.show(activity.getSupportFragmentManager(), "OT_VENDOR_LIST");
        }
    }

    private void saveAndHide(String interaction) {
        if (consentSdk != null) {
            consentSdk.saveConsent(interaction);
        }
        uiUtils.sendEvent(new UiEvent(2), eventListener);
        UiEvent done = new UiEvent(17);
        done.actionKey = interaction;
        uiUtils.sendEvent(done, eventListener);
        hideBanner();
    }
}
