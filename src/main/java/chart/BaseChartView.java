package chart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * The generated Hilt base of the app's chart view (NbcChartView): a frame the chart view inflates
 * its layout into, whose constructor injects the subclass's @Inject fields through the view's
 * component (which implements NbcChartViewInjector) before the subclass's own property
 * initializers run, so those may read the injected fields.
 */
public abstract class BaseChartView extends FrameLayout implements zn.b_2 {

  public ViewComponentManager componentManager;

  public boolean injected;

  public BaseChartView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  public BaseChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  /** The flag blocks a second injection. */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NbcChartViewInjector) f()).injectNbcChartView(this);
    }
  }

  @Override
  public final Object f() {
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this);
    }
    return componentManager.f();
  }
}
