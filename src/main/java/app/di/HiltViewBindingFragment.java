/*
 * Adds Hilt field injection to a view-binding fragment base. The fragment's component manager is
 * created lazily, once, under double-checked locking. Both onAttach overloads set up a context
 * wrapper and then inject the fragment, but only on the first attach. getContext and the layout
 * inflater hand out FragmentContextWrapper instances tied to this fragment. The default view-model
 * factory is routed through ViewModelFactories.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.ads.k1_2;
import com.cylara.news.HomeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import components.GeneratedComponentManager;
import contexts.ContextUtils;
import functions.BindingInflater;
import functions.Callback2;
import viewmodel.ViewModelFactories;

public abstract class HiltViewBindingFragment<T extends androidx.viewbinding.ViewBinding>
	extends app.ui.BaseViewBindingFragment<T> implements GeneratedComponentManager
{
	/**
	 * Volatile, so that the unlocked null check in generatedComponent sees a fully built manager
	 * that another thread has published.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();

	/**
	 * Built once on first need and then reused; getContext returns it in place of the raw host
	 * context.
	 */
	public ViewComponentManager.FragmentContextWrapper contextWrapper;
	/**
	 * Recorded when the wrapper is built, so that getContext can still return the wrapper after
	 * the base context has become null.
	 */
	public boolean isParentHilt;
	/**
	 * Set before injecting, so a later onAttach call, through either overload, does not inject
	 * again.
	 */
	public boolean injected = false;

	public HiltViewBindingFragment(BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindingInflater, int layoutId)
	{
		super(bindingInflater, layoutId);
	}

	public HiltViewBindingFragment(BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindingInflater)
	{
		super(bindingInflater);
	}

	public HiltViewBindingFragment(int contentLayoutId, Callback2<? super View, ? extends T> viewBindingFactory)
	{
		super(contentLayoutId, viewBindingFactory);
	}

	@Override
	public final Object generatedComponent()
	{
		if (componentManager == null)
			synchronized (componentLock)
			{
				// The second check inside the lock stops two threads that both saw null from
				// building two managers.
				if (componentManager == null)
					componentManager = new FragmentComponentManager(this);
			}
		return componentManager.generatedComponent();
	}

	@Override
	@CallSuper
	@MainThread
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);

		ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
		// The condition holds on the first attach, and on a later attach only when the wrapper was
		// built for this same activity.
		k1_2.E(wrapper == null
				|| FragmentComponentManager.findActivity(wrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		// Runs before injection, so getContext already returns the wrapper while dependencies are
		// being injected.
		initContextWrapper();

		if (!injected)
		{
			// The flag is set before the call, so if injection throws it is not retried on the
			// next attach.
			injected = true;
			((HomeFragmentInjector) generatedComponent()).injectFragment((HomeFragment) this);
		}
	}

	@Override
	@CallSuper
	public final void onAttach(Context context)
	{
		super.onAttach(context);

		initContextWrapper();

		if (!injected)
		{
			injected = true;
			((HomeFragmentInjector) generatedComponent()).injectFragment((HomeFragment) this);
		}
	}

	@Override
	public final Context getContext()
	{
		// Returns null only while detached and when the parent context was not a Hilt one;
		// otherwise the wrapper is built if needed and returned.
		if (super.getContext() == null && !isParentHilt)
			return null;
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
	{
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Clones the inflater around a wrapper, so views inflated from it receive this fragment's
		// context.
		return layoutInflater.cloneInContext(
			new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
	}

	/**
	 * Builds the wrapper only once, so later calls keep the first host context.
	 */
	public final void initContextWrapper()
	{
		if (contextWrapper == null)
		{
			Context context = super.getContext();
			contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
			isParentHilt = ContextUtils.isParentHilt(super.getContext());
		}
	}
}
