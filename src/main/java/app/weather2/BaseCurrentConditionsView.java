/*
 * A ConstraintLayout that injects itself while it is being constructed. Either constructor casts
 * the component from a lazily created ViewComponentManager to CurrentConditionsInjector and passes
 * itself as a CurrentConditionsView, so subclasses must be that type.
 */
package app.weather2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylara.news.weather.forecast.CurrentConditionsView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * A base class to inject this component.
 */
public abstract class BaseCurrentConditionsView extends ConstraintLayout implements
    zn.b_2 {

  public ViewComponentManager componentManager;

  public boolean injected;

  public BaseCurrentConditionsView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Injection runs inside the superclass constructor, before any subclass field initializers
    // run; the flag keeps it to once.
    if (!injected) {
      injected = true;
      ((CurrentConditionsInjector) f())
          .injectCurrentConditions((CurrentConditionsView) this);
    }
  }

  public BaseCurrentConditionsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!injected) {
      injected = true;
      ((CurrentConditionsInjector) f())
          .injectCurrentConditions((CurrentConditionsView) this);
    }
  }

  @Override
  public final Object f() {
    // Created on first use without locking, then reused for every later call.
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this);
    }
    return componentManager.f();
  }
}
