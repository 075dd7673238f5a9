/*
 * Declares what a deep-link handler offers an activity. It processes the launch intent and later
 * new intents, passing BranchParams results to a callback, builds share links for articles, and
 * provides a teardown hook in onDestroy.
 */
package app.deeplink;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import vh.Article;
import app.article.BranchParams;
import kotlin.Unit;
import functions.Callback2;

public interface DeepLinkHandler
{
	public void handleLaunch(FragmentActivity activity, Callback2<? super BranchParams, Unit> callback2);

	public void handleNewIntent(FragmentActivity activity, Intent intent, Callback2<? super BranchParams, Unit> callback2);

	public String createShareLink(Article article);

	public void onDestroy();

	/** Handles the launch intent of the activity, handing results to the handler. */
	public default void attach(FragmentActivity activity, kotlin.jvm.functions.Function1<? super BranchParams, Unit> handler) {
		// The method reference adapts the Kotlin Function1 into a Callback2, so each launch result
		// reaches handler unchanged.
		handleLaunch(activity, handler::invoke);
	}
}
