/*
 * Shows a fullscreen in-app message by launching the fullscreen activity with the message, its
 * display handler and the assets as intent extras. The factory creates it with the message's
 * content, and the base adapter keeps the message and assets that onDisplay reads.
 */
package app.fullscreen;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.urbanairship.iam.fullscreen.FullScreenActivity;

import inapp.BaseDisplayAdapter;
import inapp.DisplayHandler;
import inapp.InAppMessage;

/**
 * Display adapter for fullscreen messages.
 */
public final class FullScreenDisplayAdapter extends BaseDisplayAdapter {

    public FullScreenDisplayAdapter(@NonNull InAppMessage message, @NonNull FullScreenContent content) {
        // Only the content's media goes to the base class; the content object itself is not stored
        // here.
        super(message, content.media);
    }

    @Override
    public final void onDisplay(@NonNull Context context, @NonNull DisplayHandler displayHandler) {
        // NEW_TASK is set because the given context need not be an activity, and starting an
        // activity from a non-activity context without it fails.
        final Intent intent = new Intent(context, FullScreenActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("display_handler", displayHandler)
                .putExtra("in_app_message", message)
                .putExtra("assets", assets);
        context.startActivity(intent);
    }

}
