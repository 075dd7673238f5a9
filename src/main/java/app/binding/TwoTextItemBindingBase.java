/*
 * Exposes a title and a subtitle TextView, plus two bindable values, a DeescalatingHeader and a
 * feed item listener, for a binding subclass to assign. It registers no local fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.DeescalatingHeader;
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;

public abstract class TwoTextItemBindingBase extends ViewDataBinding {

    @Bindable
    public NewsFeedListAdapter.NewsFeedItemListener adapterItem;

    @Bindable
    public DeescalatingHeader item;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public TwoTextItemBindingBase(Object obj, View view, TextView titleText, TextView subtitleText) {
        // Zero observable local fields.
        super(obj, view, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
