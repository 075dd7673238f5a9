/*
 * Finds the alerts tab's views by id and keeps them in final fields, with no data binding
 * involved. inflate adds the merge layout's children straight into the given parent. bind then
 * looks each view up under that parent, which also becomes the binding's root. Every lookup goes
 * through require, so a layout lacking any of the six ids fails at bind time with that id's
 * resource name, not later with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.nbcuni.telemundostation.houston.R;

/**
 * View binding of layout/view_weather_alerts_tab, a merge layout inflated into the
 * WeatherAlertsTabView it belongs to: the toolbar, the alerts background with its two count tabs,
 * and the dividers between them.
 */
public final class WeatherAlertsTabBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final NbcMaterialToolbar toolbar;
    @NonNull
    public final View alertsBackground;
    @NonNull
    public final TextView weatherAlerts;
    @NonNull
    public final View verticalDivider;
    @NonNull
    public final TextView schoolClosingAlerts;
    @NonNull
    public final View horizontalDivider;

    private WeatherAlertsTabBinding(@NonNull ViewGroup rootView, @NonNull NbcMaterialToolbar toolbar,
            @NonNull View alertsBackground, @NonNull TextView weatherAlerts, @NonNull View verticalDivider,
            @NonNull TextView schoolClosingAlerts, @NonNull View horizontalDivider) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.alertsBackground = alertsBackground;
        this.weatherAlerts = weatherAlerts;
        this.verticalDivider = verticalDivider;
        this.schoolClosingAlerts = schoolClosingAlerts;
        this.horizontalDivider = horizontalDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** A merge layout: it is always inflated into [parent]. */
    @NonNull
    public static WeatherAlertsTabBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        // The NonNull annotation is not enforced at run time, so this explicit check gives a named
        // error.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent, as a merge layout requires, so
        // attachToParent is ignored.
        inflater.inflate(R.layout.view_weather_alerts_tab, parent);
        return bind(parent);
    }

    @NonNull
    public static WeatherAlertsTabBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the view is not a ViewGroup. For a merge layout this is the
        // host the children were added into.
        ViewGroup root = (ViewGroup) rootView;
        return new WeatherAlertsTabBinding(root,
                require(root, R.id.toolbar),
                require(root, R.id.alerts_background),
                require(root, R.id.weatherAlerts),
                require(root, R.id.vertical_divider),
                require(root, R.id.schoolClosingAlerts),
                require(root, R.id.horizontal_divider));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the id's full name for the message, and it throws
            // Resources.NotFoundException for an id the resources do not know.
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
