/*
 * Builds and drives a TV consent banner. onCreateView inflates the layout and styles every text,
 * button, logo, close control and the optional QR code from the UiConfigHolder and ConfigStore
 * singletons. It then gives first focus to a control chosen by the OT_TV_FOCUSED_BTN argument.
 * Focus changes restyle the affected control through ViewStyler. Key presses that
 * ViewStyler.resolveKeyCode maps to DPAD_LEFT become numbered actions on the presenter field.
 * presenter and otConfig are not assigned in this class: presenter is dereferenced without a check
 * in onKey, while otConfig is null-checked.
 */
package banner;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nbcuni.telemundostation.houston.R;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

import events.UiEvent;
import helper.FeatureFlags;
import helper.TextStyler;
import model.BannerConfig;
import theme.ButtonConfig;
import theme.LinkTheme;
import theme.TextStyle2;
import onetrust.preferences.ProfilePreferences;
import settings.ConfigStore;
import settings.UiConfigHolder;
import app.video.model.BannerLinkConfig;
import consent.ConsentStore;
import app.video.model.ViewStyler;
import util.StringUtils;

/**
 * Serves as the key and focus listener for the banner controls. Both callbacks branch on the view
 * id, so a new control needs a listener registered in onCreateView and a matching id branch.
 */
public class TvBannerFragment extends Fragment implements View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Set in onCreate and set again in onCreateView. A retained fragment can be given a new
     * activity between those calls, and onCreateView always reads the current one.
     */
    public FragmentActivity activity;
    /**
     * Used only as the logo source when offline data is in use or there is no network. When it is
     * null, or has no logo, the logo view is left unchanged.
     */
    public OTConfiguration otConfig;

    /**
     * Receives the action codes from onKey and opens the preferences screen. It is not
     * null-checked, so it must be set before any key event reaches the buttons.
     */
    public DataEnvelope presenter;
    /**
     * Assigned in onCreateView. onFocusChange and the style helpers dereference it, so they assume
     * the view has already been created.
     */
    public UiConfigHolder config;

    // 0: first visible button, 1: manage preferences button, 2: vendor list link
    public int focusedButtonIndex = 0;

    public Button acceptButton, rejectButton, manageButton, closeTextButton, vendorListButton;
    public ImageView logoImage, closeButton;
    public TextView titleText, descText, iabTitleText, iabDescText, adAfterDesc, adAfterDpd, adAfterTitle, qrCodeText;
    public LinearLayout bannerLayout, bottomButtonLayout, buttonLayout, qrCodeLayout;
    public View buttonDivider;
    public ImageView qrCodeImage;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives activity recreation, so fields set from outside, such as
        // presenter and otConfig, keep their values.
        setRetainInstance(true);
        activity = getActivity();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // When StringUtils.needsAppCompatTheme says so, the inflater is cloned under an AppCompat
        // light no-action-bar theme wrapper. Otherwise the framework's inflater is used unchanged.
        LayoutInflater preferenceInflater = StringUtils.needsAppCompatTheme(activity)
                ? inflater.cloneInContext(new ContextThemeWrapper(activity, com.wsi.mapsdk.R.style.Theme_AppCompat_Light_NoActionBar))
                : inflater;
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        View parent = preferenceInflater.inflate(R.layout.ot_banner_tvfragment, container, false);

        acceptButton = parent.findViewById(R.id.btn_accept_TV);
        rejectButton = parent.findViewById(R.id.btn_reject_TV);
        manageButton = parent.findViewById(R.id.btn_mp_TV);

        titleText = parent.findViewById(R.id.banner_title_tv);
        descText = parent.findViewById(R.id.banner_desc_tv);
        bannerLayout = parent.findViewById(R.id.banner_tv_layout);

        iabTitleText = parent.findViewById(R.id.banner_iab_title_tv);
        iabDescText = parent.findViewById(R.id.banner_iab_desc_tv);
        buttonDivider = parent.findViewById(R.id.ot_tv_button_divider);
        closeButton = parent.findViewById(R.id.tv_close_banner);
        logoImage = parent.findViewById(R.id.ot_tv_banner_logo);
        adAfterDesc = parent.findViewById(R.id.banner_ad_after_desc_tv);
        adAfterTitle = parent.findViewById(R.id.banner_ad_after_title_tv);
        adAfterDpd = parent.findViewById(R.id.banner_ad_after_dpd_tv);
        vendorListButton = parent.findViewById(R.id.btn_VL_link_TV);
        closeTextButton = parent.findViewById(R.id.tv_close_banner_text);

        bottomButtonLayout = parent.findViewById(R.id.button_layout_bottom);
        buttonLayout =  parent.findViewById(R.id.button_layout);
        qrCodeLayout = parent.findViewById(R.id.tv_qr_code_banner);
        qrCodeImage = parent.findViewById(R.id.qrcode_img_tv_banner);
        qrCodeText = parent.findViewById(R.id.tv_qr_code_text_banner);

        // Key handling is registered on eight views, including the QR image and text. onKey has no
        // branch for those two, so their keys fall through to the final return false.
        acceptButton.setOnKeyListener(this);
        rejectButton.setOnKeyListener(this);
        manageButton.setOnKeyListener(this);
        closeButton.setOnKeyListener(this);
        vendorListButton.setOnKeyListener(this);
        closeTextButton.setOnKeyListener(this);
        qrCodeImage.setOnKeyListener(this);
        qrCodeText.setOnKeyListener(this);

        // Only these six controls get focus restyling. The QR views are not registered here.
        acceptButton.setOnFocusChangeListener(this);
        rejectButton.setOnFocusChangeListener(this);
        manageButton.setOnFocusChangeListener(this);
        vendorListButton.setOnFocusChangeListener(this);
        closeTextButton.setOnFocusChangeListener(this);
        closeButton.setOnFocusChangeListener(this);

        // The argument is read only when present. Otherwise the field keeps its default of 0,
        // which takes the first-visible-button path at the end of this method.
        if (getArguments() != null && getArguments().containsKey("OT_TV_FOCUSED_BTN")) {
            focusedButtonIndex = getArguments().getInt("OT_TV_FOCUSED_BTN");
        }
        config = UiConfigHolder.getInstance();
        // The comparison ignores case, so "Bottom" and "BOTTOM" also move the four buttons into
        // the bottom row.
        if(ConfigStore.getInstance().buttonAlignment.equalsIgnoreCase("bottom")) {
            bottomButtonLayout.setVisibility(View.VISIBLE);
            buttonDivider.setVisibility(View.GONE);
            // All four buttons share one LayoutParams with weight 1 and MATCH_PARENT width, so
            // they split the bottom row's width equally.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.weight = 1;
            // Margins are raw pixels (20 left, 10 right) and are not converted from dp.
            layoutParams.setMargins(20, 0, 10, 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            // A view that still has a parent cannot be added to another ViewGroup, so buttonLayout
            // is emptied before the addView calls below. The InLayout variant skips an immediate
            // layout request.
            buttonLayout.removeAllViewsInLayout();
            bottomButtonLayout.addView(acceptButton, layoutParams);
            bottomButtonLayout.addView(rejectButton, layoutParams);
            bottomButtonLayout.addView(manageButton, layoutParams);
            bottomButtonLayout.addView(vendorListButton, layoutParams);
        }
        else {
            // In the default alignment the buttons stay in buttonLayout, and the divider is shown
            // in place of the bottom row.
            bottomButtonLayout.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        }
        // Each call copies visibility, colour and text from one config entry onto one view.
        applyTextStyle(config.bannerConfig.title, titleText);
        applyTextStyle(config.bannerConfig.description, descText);
        applyTextStyle(config.bannerConfig.iabTitle, iabTitleText);
        applyTextStyle(config.bannerConfig.iabDescription, iabDescText);
        TextStyle2 adStyle = config.bannerConfig.additionalDescription;
        String adtext = adStyle.text;
        String adPosition = config.adTextPosition;
        // The additional description is shown only when its text is non-empty and it is enabled.
        // For example, a position of "AfterDPD" fills adAfterDpd, and any unknown position falls
        // back to adAfterDesc.
        if (!StringUtils.isNullOrEmpty(adtext) && adStyle.isEnabled()) {
            applyAdStyle(switch (adPosition) {
                case "AfterTitle" -> adAfterTitle;
                case "AfterDPD" -> adAfterDpd;
                default -> adAfterDesc;
            }, adStyle);
        }

        BannerConfig lBannerConfig = config.bannerConfig;
        // The logo is loaded only when enabled in config. Otherwise the view keeps whatever the
        // layout gives it.
        if (lBannerConfig.logo.isEnabled()) {
            Context context = activity;
            // Fetch OT_ENABLE_MULTI_PROFILE value from Shared preferences.
            SharedPreferences defaultPreferences = context.getSharedPreferences(
                    "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            // The multi-profile flag is read from the default-user preferences with FALSE as its
            // default. It decides which preferences answer the offline-data lookups below.
            boolean isMultiProfile = androidx.compose.foundation.g_2.b(Boolean.FALSE,
                    context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0),
                    "OT_ENABLE_MULTI_PROFILE");
            SharedPreferences profilePreferences = null;
            // In multi-profile mode the preferences are built from the defaults plus the stored
            // OT_ACTIVE_PROFILE_ID, or an empty id if none is stored.
            if (isMultiProfile) {
                profilePreferences = new ProfilePreferences(context, defaultPreferences,
                        defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", ""));
            }
            // if offline data is loaded, take the logo from the configuration instead of fetching the url
            if ((isMultiProfile ? profilePreferences : defaultPreferences).getBoolean("OTT_LOAD_OFFLINE_DATA", false)) {
                // Offline mode never fetches from the network. With no configured logo the image
                // view is left untouched.
                if (otConfig != null && otConfig.getPcLogo() != null) {
                    logoImage.setImageDrawable(otConfig.getPcLogo());
                }
            } else {
                // Repeats the same profile resolution, this time for the OTT_OFFLINE_DATA_SET_FLAG
                // check.
                SharedPreferences cachedDefaultPreferences = context.getSharedPreferences(
                        "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                boolean isCachedMultiProfile = androidx.compose.foundation.g_2.b(Boolean.FALSE,
                        context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0),
                        "OT_ENABLE_MULTI_PROFILE");
                SharedPreferences cachedProfilePreferences = null;
                if (isCachedMultiProfile) {
                    cachedProfilePreferences = new ProfilePreferences(context, cachedDefaultPreferences,
                            cachedDefaultPreferences.getString("OT_ACTIVE_PROFILE_ID", ""));
                }
                // check If OTT_OFFLINE_DATA_SET_FLAG is enabled or not, if yes check for connection if present then download image else set image from the configuration
                if ((isCachedMultiProfile ? cachedProfilePreferences : cachedDefaultPreferences)
                        .getBoolean("OTT_OFFLINE_DATA_SET_FLAG", false)) {
                    // check if net is connected
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    // isConnectedOrConnecting counts a network that is still connecting as
                    // connected. A null active network counts as offline.
                    boolean ifConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                    // The connection state is logged at priority 4.
                    OTLogger.a(4, "NWUtils", "isConnected = " + ifConnected);

                    // When offline data is set but there is no connection, the configured logo is
                    // used, as in the offline branch above.
                    if (!ifConnected) {
                        if (otConfig != null && otConfig.getPcLogo() != null) {
                            logoImage.setImageDrawable(otConfig.getPcLogo());
                        }
                    } else {
                        // fetch the image from its url
                        com.bumptech.glide.Glide.with(this).load(config.bannerConfig.logo.getUrl()).fitCenter()
                                .timeout(10000)
                                .error(R.drawable.ic_ot)
                                .into(logoImage);
                    }
                } else {
                    // fetch the image from its url
                    com.bumptech.glide.Glide.with(this).load(config.bannerConfig.logo.getUrl()).fitCenter()
                            .timeout(10000)
                            .error(R.drawable.ic_ot)
                            .into(logoImage);
                }
            }
        }
        // The divider takes the description text colour. Color.parseColor throws
        // IllegalArgumentException for a colour string it cannot parse, and that would abort view
        // creation.
        buttonDivider.setBackgroundColor(Color.parseColor(lBannerConfig.description.textColor));
        // A missing background colour defaults to white, and both the banner and the bottom row
        // use the same value.
        String bgColor = lBannerConfig.backgroundColor != null ? lBannerConfig.backgroundColor : "#FFFFFF";
        bannerLayout.setBackgroundColor(Color.parseColor(bgColor));
        bottomButtonLayout.setBackgroundColor(Color.parseColor(bgColor));

        // Each button is styled from its own config entry. The vendor list link is styled from
        // config.vendorListLink rather than from the banner config.
        ViewStyler.applyButtonStyle(lBannerConfig.acceptButton, acceptButton);
        ViewStyler.applyButtonStyle(lBannerConfig.rejectButton, rejectButton);
        ViewStyler.applyButtonStyle(lBannerConfig.manageButton, manageButton);
        ViewStyler.applyButtonStyle(config.vendorListLink, vendorListButton);

        BannerLinkConfig lLinks = config.closeConfig;
        // The close icon is drawn in its unfocused state, using the accept button's config for
        // corner radius and focus colours.
        applyCloseButtonStyle(false, lBannerConfig.acceptButton);
        // Both visibility fields hold View constants taken directly from config, such as
        // View.GONE.
        closeButton.setVisibility(lLinks.closeIconVisibility);
        // Close text is set only when non-empty. showAsButton then chooses between full button
        // styling and an underlined link look.
        if (!StringUtils.isNullOrEmpty(lLinks.getCloseText())) {
            closeTextButton.setText(lLinks.getCloseText());
            if (TextStyler.parseBoolean(lLinks.closeTextStyle.showAsButton)) {
                ViewStyler.applyButtonStyle(lLinks.closeTextStyle, closeTextButton);
            } else {
                styleUnderlinedButton(closeTextButton, lLinks.getCloseTextColor());
            }
        }
        // Visibility is applied even when no text was set above.
        closeTextButton.setVisibility(lLinks.closeTextVisibility);
        LinkTheme linkTheme = lBannerConfig.qrCode;
        String link = linkTheme.linkUrl;
        // Any exception while building the QR code is logged at priority 6 and view creation
        // continues. If the failure comes after the layout was made visible, the layout stays
        // visible.
        try {
            // The QR block is hidden when the QR theme is disabled, the link is empty, or the
            // "OT_BANNER" flag is not enabled for this activity.
            if (!TextStyler.parseBoolean(linkTheme.enabled) || StringUtils.isNullOrEmpty(link) || !FeatureFlags.isEnabledFor(getActivity(), "OT_BANNER")) {
                qrCodeLayout.setVisibility(View.GONE);
            } else {
                qrCodeLayout.setVisibility(View.VISIBLE);
                // The QR code is drawn in the banner's background colour, defaulting to white,
                // with the description text colour.
                TextStyler.showQrCode(link, getActivity(), lBannerConfig.backgroundColor != null ? lBannerConfig.backgroundColor : "#FFFFFF", lBannerConfig.description.textColor, qrCodeImage, false);
                // The label text and colour are each applied only when non-empty, so the layout's
                // defaults remain otherwise.
                String text = linkTheme.label.text;
                if(!StringUtils.isNullOrEmpty(text)){
                    qrCodeText.setText(text);
                }
                if(!StringUtils.isNullOrEmpty(config.bannerConfig.description.textColor)){
                    qrCodeText.setTextColor(Color.parseColor(config.bannerConfig.description.textColor));
                }
            }
        } catch (Exception e) {
            OTLogger.a(6, "TV_BANNER", "setQRCodeIfConfigured() : " + e);
        }
        // Index 0 focuses the first visible control in the order accept, reject, manage, close
        // icon, close text. For example, with accept hidden and reject visible, reject gets focus;
        // with none visible, nothing is focused. The button checks read config visibility, not the
        // views.
        if (focusedButtonIndex == 0) {
            if (config.bannerConfig.acceptButton.getVisibility() == View.VISIBLE) {
                acceptButton.requestFocus();
            } else if (config.bannerConfig.rejectButton.getVisibility() == View.VISIBLE) {
                rejectButton.requestFocus();
            } else if (config.bannerConfig.manageButton.getVisibility() == View.VISIBLE) {
                manageButton.requestFocus();
            } else if (lLinks.closeIconVisibility == View.VISIBLE) {
                closeButton.requestFocus();
            } else if (lLinks.closeTextVisibility == View.VISIBLE) {
                closeTextButton.requestFocus();
            }
        } else if (focusedButtonIndex == 1) {
            manageButton.requestFocus();
        } else if (focusedButtonIndex == 2) {
            vendorListButton.requestFocus();
        }
        return parent;
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.btn_accept_TV) {
            ViewStyler.applyFocusStyle(hasFocus, this.config.bannerConfig.acceptButton, this.acceptButton);
        }
        if (v.getId() == R.id.btn_reject_TV) {
            ViewStyler.applyFocusStyle(hasFocus, this.config.bannerConfig.rejectButton, this.rejectButton);
        }
        if (v.getId() == R.id.btn_mp_TV) {
            ViewStyler.applyFocusStyle(hasFocus, this.config.bannerConfig.manageButton, this.manageButton);
        }
        if (v.getId() == R.id.btn_VL_link_TV) {
            ViewStyler.applyFocusStyle(hasFocus, this.config.vendorListLink, this.vendorListButton);
        }
        // When close text is shown as a link, focusing it applies the focus style and removes the
        // underline. Losing focus restores the underlined, banner-coloured look.
        if (v.getId() == R.id.tv_close_banner_text) {
            ButtonConfig styleData = this.config.closeConfig.closeTextStyle;
            if (TextStyler.parseBoolean(styleData.showAsButton)) {
                ViewStyler.applyFocusStyle(hasFocus, styleData, this.closeTextButton);
            } else {
                Button closeButton = this.closeTextButton;
                String text = this.config.closeConfig.getCloseTextColor();
                if (hasFocus) {
                    ViewStyler.applyFocusStyle(true, styleData, closeButton);
                    // AND with the inverted flag clears only the underline bit and keeps the other
                    // paint flags.
                    closeButton.setPaintFlags(closeButton.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    styleUnderlinedButton(closeButton, text);
                }
            }
        }
        if (v.getId() == R.id.tv_close_banner) {
            // The close icon is restyled with the accept button's config, the same source used
            // when the view is built.
            applyCloseButtonStyle(hasFocus, this.config.bannerConfig.acceptButton);
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v.getId() == R.id.btn_accept_TV) {
            int eventAction = ViewStyler.resolveKeyCode(keyCode, event);
            if (eventAction == KeyEvent.KEYCODE_DPAD_LEFT) {
                presenter.onButtonAction(11);
            }
        }
        if (v.getId() == R.id.btn_reject_TV) {
            int eventAction = ViewStyler.resolveKeyCode(keyCode, event);
            if (eventAction == KeyEvent.KEYCODE_DPAD_LEFT) {
                presenter.onButtonAction(12);
            }
        }
        // Manage preferences does not send an action code. It sends a type 5 UiEvent carrying
        // display reason 210 to the presenter's listener, then hides the banner, then opens screen
        // 1.
        if (v.getId() == R.id.btn_mp_TV
                && ViewStyler.resolveKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            OTUIDisplayReason reason = new OTUIDisplayReason(210, OTUIDisplayReason.getResponseMessage(210));
            UiEvent uiEvent = new UiEvent(5);
            uiEvent.displayReason = reason;
            new ConsentStore().sendEvent(uiEvent, presenter.eventListener);
            presenter.hideBanner();
            presenter.openScreen(1);
        }
        boolean closeButtonClicked =
                v.getId() == R.id.tv_close_banner
                        && ViewStyler.resolveKeyCode(keyCode, event)
                        == KeyEvent.KEYCODE_DPAD_LEFT;
        if (closeButtonClicked) {
            presenter.onButtonAction(13);
        }
        boolean closeTextClicked =
                v.getId() == R.id.tv_close_banner_text
                        && ViewStyler.resolveKeyCode(keyCode, event)
                        == KeyEvent.KEYCODE_DPAD_LEFT;
        if (closeTextClicked) {
            presenter.onButtonAction(16);
        }
        if (v.getId() == R.id.btn_VL_link_TV
                && ViewStyler.resolveKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            presenter.onButtonAction(15);
        }
        // Returning false leaves every key unconsumed, so normal dispatch and focus navigation
        // still run after any action above.
        return false;
    }
    /**
     * Forces the view visible and applies the colour. Text is set only when non-null, although the
     * caller already requires non-empty text.
     */
    public final void applyAdStyle(@NonNull TextView tv, @NonNull TextStyle2 style) {
        tv.setVisibility(View.VISIBLE);
        tv.setTextColor(Color.parseColor(style.textColor));
        if (style.text != null) {
            ConsentStore.applyText(activity, tv, style.text);
        }
    }
    /**
     * Visibility comes straight from config, so a hidden entry still gets its colour and text
     * applied.
     */
    public final void applyTextStyle(@NonNull TextStyle2 textStyle, @NonNull TextView textView) {
        textView.setVisibility(textStyle.visibility);
        textView.setTextColor(Color.parseColor(textStyle.textColor));
        ConsentStore.applyText(activity, textView, textStyle.text);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void applyCloseButtonStyle(boolean hasFocus, ButtonConfig btnStyle) {
        GradientDrawable bg = ViewStyler.createCloseBackground(
                hasFocus,
                btnStyle.borderRadius,
                btnStyle.focusBackgroundColor,
                this.config.bannerConfig.backgroundColor != null ? this.config.bannerConfig.backgroundColor : "#FFFFFF",
                this.config.bannerConfig.description.textColor, closeButton
        );
        // When focused, the current background and icon are tinted with the focus colours, but
        // only when both are configured. When unfocused, the background takes the description
        // colour and the icon takes the banner background, inverting the two.
        if (hasFocus) {
            if (!StringUtils.isNullOrEmpty(btnStyle.focusBackgroundColor) && !StringUtils.isNullOrEmpty(btnStyle.focusTextColor)) {
                closeButton.getBackground().setTint(Color.parseColor(btnStyle.focusBackgroundColor));
                closeButton.getDrawable().setTint(Color.parseColor(btnStyle.focusTextColor));
            }
        } else {
            closeButton.getBackground().setTint(Color.parseColor(config.bannerConfig.description.textColor));
            closeButton.getDrawable().setTint(Color.parseColor(config.bannerConfig.backgroundColor != null ? config.bannerConfig.backgroundColor : "#FFFFFF"));
        }
            // The gradient replaces the background only when the style has a background colour.
            // Otherwise the tinted existing background stays.
            if (!StringUtils.isNullOrEmpty(btnStyle.backgroundColor)) {
                closeButton.setBackground(bg);
            }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void styleUnderlinedButton(@NonNull Button button, @Nullable String textColor) {
        if (!StringUtils.isNullOrEmpty(textColor)) button.setTextColor(Color.parseColor(textColor));
        button.setPaintFlags(button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Drawable bg = button.getBackground();
        String bgColor = this.config.bannerConfig.backgroundColor != null ? this.config.bannerConfig.backgroundColor : "#FFFFFF";
        // Tinting the existing background with the banner colour (default white) makes the button
        // blend into the banner.
        bg.setTint(Color.parseColor(bgColor));
        // Zero elevation removes the raised shadow so the button reads as plain link text.
        button.setElevation(0f);
    }
}
