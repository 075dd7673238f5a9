/*
 * Abstract binding base that holds two image views and a title text view for one layout and
 * inflates that layout with the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IconTitleBinding extends ViewDataBinding {
   public static final int LOCAL_FIELD_COUNT;
   @NonNull
   public final ImageView firstImage;
   @NonNull
   public final ImageView secondImage;
   @NonNull
   public final TextView titleText;

   static {
      LOCAL_FIELD_COUNT = 0;
   }

   public IconTitleBinding(Object bindingComponent, View root, ImageView firstImage, ImageView secondImage, TextView titleText) {
      // The trailing 0, like LOCAL_FIELD_COUNT of 0, means this binding observes no fields.
      super(bindingComponent, root, 0);
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.titleText = titleText;
   }

   @NonNull
   public static IconTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
         boolean attachToRoot) {
      // Inflates the radar timeline selector layout, attaching it to root only when attachToRoot
      // is true.
      return ViewDataBinding.<IconTitleBinding>inflateInternal(inflater,
            com.nbcuni.telemundostation.houston.R.layout.layout_radar_timeline_selector, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
   }
}
