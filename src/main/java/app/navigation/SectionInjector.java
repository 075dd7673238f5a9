/*
 * The component is cast to this so that it can inject a SectionFragment.
 */
package app.navigation;

import com.cylara.news.news.section.SectionFragment;

public interface SectionInjector {
	void inject(SectionFragment fragment);
}
