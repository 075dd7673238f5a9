package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

/**
 * Base binding of layout_team_header: a team logo with its name. The app reads neither view
 * through the binding, so the base keeps only the root.
 */
public abstract class ImageTitleBindingBase extends ViewDataBinding {

  protected ImageTitleBindingBase(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  @NonNull
  public static ImageTitleBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ImageTitleBindingBase>inflateInternal(inflater,
        R.layout.layout_team_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTitleBindingBase bind(@NonNull View view) {
    return (ImageTitleBindingBase) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_team_header);
  }
}
