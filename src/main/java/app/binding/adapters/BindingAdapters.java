package app.binding.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.bumptech.glide.Glide;

/**
 * The app's binding adapters: the static methods the bindings call from executeBindings for the
 * custom attributes of their layouts (image urls, visibility flags, eyebrow and label styling).
 * Colors and styles arrive as resource ids; 0 means "not set" and leaves the view as it is.
 */
public final class BindingAdapters {

  private BindingAdapters() {}

  /** Shows the view when visible is true, else removes it from the layout. */
  public static void setVisible(View view, boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /** Same as setVisible, for layouts that name the attribute a flag. */
  public static void setFlag(View view, boolean flag) {
    setVisible(view, flag);
  }

  /** Loads the image at url into the view; a null or empty url clears it. */
  public static void setImageUrl(ImageView view, String url) {
    if (TextUtils.isEmpty(url)) {
      Glide.with(view).clear(view);
      view.setImageDrawable(null);
      return;
    }
    Glide.with(view).load(url).into(view);
  }

  public static void loadImage(ImageView view, String url) {
    setImageUrl(view, url);
  }

  public static void loadThumbnail(ImageView view, String url) {
    setImageUrl(view, url);
  }

  public static void bindImage(ImageView view, String url) {
    setImageUrl(view, url);
  }

  public static void bindImageUrl(ImageView view, String url) {
    setImageUrl(view, url);
  }

  public static void setThumbnailUrl(ImageView view, String url) {
    setImageUrl(view, url);
  }

  public static void bindText(TextView view, String text) {
    view.setText(text);
  }

  /** Eyebrow (the small label above a headline): hidden when there is no text. */
  public static void setEyebrowText(TextView view, String eyebrow) {
    view.setText(eyebrow);
    setVisible(view, !TextUtils.isEmpty(eyebrow));
  }

  public static void setEyebrow(TextView view, String eyebrow) {
    setEyebrowText(view, eyebrow);
  }

  public static void setEyebrowColor(TextView view, int colorRes) {
    setTextColor(view, colorRes);
  }

  public static void setTextColor(TextView view, int colorRes) {
    if (colorRes != 0) {
      view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }
  }

  public static void setLabel(TextView view, String label) {
    setEyebrowText(view, label);
  }

  public static void setLabelColor(TextView view, int colorRes) {
    setTextColor(view, colorRes);
  }

  public static void setLabelStyle(int styleRes, TextView view) {
    if (styleRes != 0) {
      TextViewCompat.setTextAppearance(view, styleRes);
    }
  }

  public static void setBackgroundResource(int backgroundRes, View view) {
    view.setBackgroundResource(backgroundRes);
  }

  /** Enables or disables the view and everything inside it; disabled content is dimmed. */
  public static void setContentEnabled(View view, boolean enabled) {
    setTreeEnabled(view, enabled);
    view.setAlpha(enabled ? 1f : 0.5f);
  }

  private static void setTreeEnabled(View view, boolean enabled) {
    view.setEnabled(enabled);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        setTreeEnabled(group.getChildAt(i), enabled);
      }
    }
  }

  /** A detail screen shows the whole date; a list row keeps it on one line. */
  public static void setDateText(TextView view, boolean isDetail) {
    view.setMaxLines(isDetail ? Integer.MAX_VALUE : 1);
    view.setEllipsize(isDetail ? null : TextUtils.TruncateAt.END);
  }
}
