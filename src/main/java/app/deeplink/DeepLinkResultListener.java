/*
 * Callback for a deep-link result, a pair whose first element is an AppDeepLinkAction.
 */
package app.deeplink;

import com.cylara.news.deeplink.AppDeepLinkAction;

import kotlin.Pair;

public interface DeepLinkResultListener
{
	void onResult(Pair<? extends AppDeepLinkAction, ?> data);
}
