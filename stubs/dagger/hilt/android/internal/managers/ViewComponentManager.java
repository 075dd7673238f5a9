// Stands in for Hilt's ViewComponentManager (same package and members, same behaviour), because the
// code's Hilt fragment bases construct ViewComponentManager.FragmentContextWrapper directly, and the
// real library keeps those constructors package-private. Hilt's own FragmentComponentManager links
// against this class as it would against the original.
package dagger.hilt.android.internal.managers;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Unlike Hilt's ViewComponentManager, this stub has no static createContextWrapper methods, so a
 * FragmentContextWrapper is built only through its constructors, which are public here.
 */
public final class ViewComponentManager implements GeneratedComponentManager<Object> {

    public interface ViewComponentBuilderEntryPoint {
        ViewComponentBuilder viewComponentBuilder();
    }

    public interface ViewWithFragmentComponentBuilderEntryPoint {
        ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();
    }

    private volatile Object component;
    private final Object componentLock = new Object();
    private final boolean hasFragmentBindings;
    private final View view;

    /** A manager for a view without fragment bindings (its component comes from its activity). */
    public ViewComponentManager(View view) {
        this(view, false);
    }

    public ViewComponentManager(View view, boolean hasFragmentBindings) {
        this.view = view;
        this.hasFragmentBindings = hasFragmentBindings;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /** The short name the app's Hilt view bases call for generatedComponent(). */
    public Object f() {
        return generatedComponent();
    }

    private Object createComponent() {
        GeneratedComponentManager<?> componentManager = getParentComponentManager(false);
        if (hasFragmentBindings) {
            return EntryPoints.get(componentManager, ViewWithFragmentComponentBuilderEntryPoint.class)
                    .viewWithFragmentComponentBuilder().view(view).build();
        }
        return EntryPoints.get(componentManager, ViewComponentBuilderEntryPoint.class)
                .viewComponentBuilder().view(view).build();
    }

    public GeneratedComponentManager<?> maybeGetParentComponentManager() {
        return getParentComponentManager(true);
    }

    private GeneratedComponentManager<?> getParentComponentManager(boolean allowMissing) {
        if (hasFragmentBindings) {
            Context context = getParentContext(FragmentContextWrapper.class, allowMissing);
            if (context instanceof FragmentContextWrapper) {
                return (GeneratedComponentManager<?>) ((FragmentContextWrapper) context).getFragment();
            } else if (allowMissing) {
                return null;
            }
        } else {
            Context context = getParentContext(GeneratedComponentManager.class, allowMissing);
            if (context instanceof GeneratedComponentManager) {
                return (GeneratedComponentManager<?>) context;
            } else if (allowMissing) {
                return null;
            }
        }
        throw new IllegalStateException(String.format(
                "%s, Hilt view must be attached to an @AndroidEntryPoint Fragment or Activity.", view.getClass()));
    }

    private Context getParentContext(Class<?> parentType, boolean allowMissing) {
        Context context = unwrap(view.getContext(), parentType);
        if (context instanceof Application || context == view.getContext().getApplicationContext()) {
            if (!allowMissing) {
                throw new IllegalStateException(String.format(
                        "%s, Hilt view cannot be created using the application context. "
                                + "Use a Hilt Fragment or Activity context.", view.getClass()));
            }
            return null;
        }
        return context;
    }

    private static Context unwrap(Context context, Class<?> target) {
        while (context instanceof ContextWrapper && !target.isInstance(context)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** The fragment's context: its inflater inflates in this context, so views can find the fragment. */
    public static final class FragmentContextWrapper extends ContextWrapper {
        private Fragment fragment;
        private LayoutInflater baseInflater;
        private LayoutInflater inflater;
        private final LifecycleEventObserver fragmentLifecycleObserver = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    fragment = null;
                    baseInflater = null;
                    inflater = null;
                }
            }
        };

        public FragmentContextWrapper(Context base, Fragment fragment) {
            super(requireNonNull(base));
            this.baseInflater = null;
            this.fragment = requireNonNull(fragment);
            this.fragment.getLifecycle().addObserver(fragmentLifecycleObserver);
        }

        public FragmentContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
            super(requireNonNull(requireNonNull(baseInflater).getContext()));
            this.baseInflater = baseInflater;
            this.fragment = requireNonNull(fragment);
            this.fragment.getLifecycle().addObserver(fragmentLifecycleObserver);
        }

        public Fragment getFragment() {
            if (fragment == null) {
                throw new NullPointerException("The fragment has already been destroyed.");
            }
            return fragment;
        }

        @Override
        public Object getSystemService(String name) {
            if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
                return getBaseContext().getSystemService(name);
            }
            if (inflater == null) {
                if (baseInflater == null) {
                    baseInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                }
                inflater = baseInflater.cloneInContext(this);
            }
            return inflater;
        }

        private static <T> T requireNonNull(T value) {
            if (value == null) {
                throw new NullPointerException();
            }
            return value;
        }
    }
}
