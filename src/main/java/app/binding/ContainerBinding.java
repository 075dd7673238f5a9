/*
 * Abstract holder of an optional header view and a fragment container that passes zero observable
 * fields to ViewDataBinding; unlike the other bindings, its constructor takes the root first and
 * the binding component last.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ContainerBinding extends ViewDataBinding {

	@Nullable
	public final android.view.View headerView;
	@Nullable
	public final androidx.fragment.app.FragmentContainerView fragmentContainer;
	public ContainerBinding(View root, android.view.View headerView, androidx.fragment.app.FragmentContainerView fragmentContainer, Object bindingComponent) {
		super(bindingComponent, root, 0);
		this.headerView = headerView;
		this.fragmentContainer = fragmentContainer;
	}
}
