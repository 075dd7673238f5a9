package app.alerts;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.BaseObservable;

import app.media.Tag;

import com.cylara.news.onboarding.OnBoardingAlertClickHandler;

/**
 * Observable state of an alert tag item, holding its tag and click handler.
 */
@StabilityInferred(parameters = 0)
public final class AlertTagState extends BaseObservable {
    
    /**
     * Final, so a state built without a handler never gets one.
     */
    public final OnBoardingAlertClickHandler callback;
    /**
     * Starts as null and is set from outside after construction.
     */
    public Tag selectedTag;

    /**
     * Constructor for {@link AlertTagState}.
     */
    public AlertTagState() {
        this((OnBoardingAlertClickHandler) null);
    }

    /**
     * Constructor for {@link AlertTagState}.
     *
     * @param onBoardingAlertClickHandler OnBoardingAlertClickHandler callback
     */
    public AlertTagState(OnBoardingAlertClickHandler onBoardingAlertClickHandler) {
        this.callback = onBoardingAlertClickHandler;
    }
}
