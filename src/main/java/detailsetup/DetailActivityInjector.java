package detailsetup;

import com.cylara.news.news.detail.DetailActivity;

/**
 * What DetailActivityContextListener casts the detail activity's component to: it sets the
 * activity's injected members (its analytics dispatcher).
 */
public interface DetailActivityInjector {
    void injectDetailActivity(DetailActivity activity);
}
