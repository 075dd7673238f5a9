/*
 * Abstract binding with no view fields and no observable slots; it only holds a bindable
 * SectionHeader view model.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.SectionHeader;

public abstract class DetailStateBinding extends ViewDataBinding {

    @Bindable
    public SectionHeader mViewModel;

    public DetailStateBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
