/*
 * Holds the four views of the onboarding carousel screen as final fields. Instances come either
 * from inflating the layout resource or from binding a view that already exists. Both paths go
 * through ViewDataBinding with the default DataBindingComponent and return the binding the library
 * resolves for that layout, typed as this class.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;

public abstract class CarouselBinding extends ViewDataBinding {
	/**
	 * Passed to ViewDataBinding as the number of observable local fields, so this binding watches
	 * none.
	 */
	public static final int defaultId = 0;

	@NonNull
	public final MaterialButton button;
	@NonNull
	public final ConstraintLayout container;
	@NonNull
	public final ArticlePageIndicator pageIndicator;
	@NonNull
	public final ViewPager2 viewPager;
	public CarouselBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton button, androidx.constraintlayout.widget.ConstraintLayout container, com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator pageIndicator, androidx.viewpager2.widget.ViewPager2 viewPager) {
		// Each view argument is stored unchanged in the field of the same name.
		super(bindingComponent, root, defaultId);
		this.button = button;
		this.container = container;
		this.pageIndicator = pageIndicator;
		this.viewPager = viewPager;
	}

	/** The RSN onboarding screen (rsn_activity_onboarding); the class comes from the layout's tag. */
	@NonNull
	public static CarouselBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.<CarouselBinding>inflateInternal(inflater,
				com.nbcuni.telemundostation.houston.R.layout.rsn_activity_onboarding, root, attachToRoot,
				androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CarouselBinding bind(@NonNull View view) {
		// Unlike inflate, this attaches to a view that is already inflated, and the result is cast
		// down to this type.
		return (CarouselBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
				view, com.nbcuni.telemundostation.houston.R.layout.rsn_activity_onboarding);
	}
}
