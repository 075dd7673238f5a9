/*
 * Injection entry point through which the component fills a HomeActivity's dependencies.
 */
package app.di;

import com.cylara.news.HomeActivity;

public interface HomeActivityInjector
{
	public void injectActivity(HomeActivity activity);
}
