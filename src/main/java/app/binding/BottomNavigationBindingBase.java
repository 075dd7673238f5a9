/*
 * Holds the views of a bottom-navigation screen for data binding: the navigation bar, a retry
 * view, a container and two included child bindings. It also holds a bindable navigationState,
 * which concrete subclasses set through setNavigationState.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.di.NavigationState;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cylara.news.core.ui.view.RetryView;

public abstract class BottomNavigationBindingBase extends ViewDataBinding {

    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant, and
     * other classes read it at run time instead of inlining it.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final RetryView retryView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ContainerBinding headerState;

    @NonNull
    public final ShimmerLayoutBinding contentState;

    @Bindable
    public NavigationState navigationState;

    static {
        DEFAULT_VALUE = 0;
    }

    public BottomNavigationBindingBase(Object obj, View view, BottomNavigationView bottomNavigationView, RetryView retryView, ConstraintLayout container, ContainerBinding containerBinding, ShimmerLayoutBinding shimmerLayoutBinding) {
        // The 3 tells ViewDataBinding how many observable local fields a subclass may register.
        super(obj, view, 3);
        this.bottomNavigation = bottomNavigationView;
        this.retryView = retryView;
        this.container = container;
        this.headerState = containerBinding;
        this.contentState = shimmerLayoutBinding;
    }

    public abstract void setNavigationState(@Nullable NavigationState navigationState);
}
