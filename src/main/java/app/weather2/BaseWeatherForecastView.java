/*
 * A ConstraintLayout that injects itself at construction. Each constructor casts the component
 * from a lazily made ViewComponentManager to WeatherForecastViewInjector and passes itself as a
 * WeatherForecastView, so subclasses must be that type.
 */
package app.weather2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylara.news.weather.forecast.WeatherForecastView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * A base class to inject this component.
 */
public abstract class BaseWeatherForecastView extends ConstraintLayout implements
    zn.b_2 {

  public ViewComponentManager componentManager;

  public boolean injected;

  public BaseWeatherForecastView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // This runs during the superclass constructor, before any subclass field initializers run; the
    // flag ensures it happens once.
    if (!injected) {
      injected = true;
      ((WeatherForecastViewInjector) f())
          .injectWeatherForecastView((WeatherForecastView) this);
    }
  }

  public BaseWeatherForecastView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!injected) {
      injected = true;
      ((WeatherForecastViewInjector) f())
          .injectWeatherForecastView((WeatherForecastView) this);
    }
  }

  @Override
  public final Object f() {
    // Built on first use with no locking and reused afterwards.
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this);
    }
    return componentManager.f();
  }
}
