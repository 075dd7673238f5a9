/*
 * Holds the views of the score-card fragment layout: a date picker, a RecyclerView, an empty-state
 * view and a SwipeRefreshLayout. It has no variables. Instances come from inflate, which builds
 * the layout, or from bind, which attaches to an existing view. Both use the default
 * DataBindingComponent, and two getters expose the list and empty-state views under second names.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.news.ui.atoms.DatePickerView;
import com.cylara.news.news.ui.atoms.NoScoresAvailableView;

public abstract class ScoresBinding extends ViewDataBinding {
	/**
	 * Passed to ViewDataBinding as the observable local field count, so nothing is watched.
	 */
	public static final int defaultId = 0;

	@NonNull
	public final DatePickerView datePicker;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final NoScoresAvailableView noScoresView;
	@NonNull
	public final SwipeRefreshLayout swipeRefresh;
	/** The score list, the view of id list (same view as recyclerView). */
	@NonNull
	public RecyclerView getList() {
		return recyclerView;
	}

	/** The empty-day message, the view of id no_scores_available (same view as noScoresView). */
	@NonNull
	public NoScoresAvailableView getNoScoresAvailable() {
		return noScoresView;
	}

	public ScoresBinding(Object bindingComponent, View root, com.cylara.news.news.ui.atoms.DatePickerView datePicker, androidx.recyclerview.widget.RecyclerView recyclerView, com.cylara.news.news.ui.atoms.NoScoresAvailableView noScoresView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
		super(bindingComponent, root, defaultId);
		this.datePicker = datePicker;
		this.recyclerView = recyclerView;
		this.noScoresView = noScoresView;
		this.swipeRefresh = swipeRefresh;
	}

  @androidx.annotation.NonNull
  public static ScoresBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Shortcut that inflates with no parent and without attaching, so no parent layout params are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ScoresBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the result to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<ScoresBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_score_card, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ScoresBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // Attaches to a view already inflated from fragment_score_card and casts the result to this
    // type.
    return (ScoresBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_score_card);
  }
}
