/*
 * Opens a topic preference dialog for one list item. It packs the item's topic preferences, label,
 * description, position, text color and purpose toggle state into the dialog's arguments, then
 * shows it through the activity's support fragment manager.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import app.callbacks.PreferenceDialogFragment;

public final class TopicPrefClickListener implements View.OnClickListener {
    public final ConsentPrefsData.TopicViewHolder viewHolder;
    public final PreferenceDialogFragment fragment;
    public final ConsentPrefsData prefs;

    public TopicPrefClickListener(
            ConsentPrefsData prefs, PreferenceDialogFragment fragment, ConsentPrefsData.TopicViewHolder viewHolder) {
        this.prefs = prefs;
        this.fragment = fragment;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        ConsentPrefsData prefs = this.prefs;
        prefs.getClass();
        PreferenceDialogFragment fragment = this.fragment;
        // Returning here keeps a repeat click from showing the same dialog instance again.
        if (fragment.isAdded()) return;

        Bundle args = new Bundle();
        args.putParcelableArrayList("TOPIC_PREF_ARRAY", prefs.topicPrefs);
        args.putString("ITEM_LABEL", prefs.itemLabel);
        args.putString("ITEM_DESC", prefs.itemDesc);
        // This is -1 (RecyclerView.NO_POSITION) when the holder is not bound, and that value is
        // passed on unchanged.
        args.putInt("ITEM_POSITION", viewHolder.getAdapterPosition());
        // The same color is used for both the description and the title
        String textColor = prefs.textColor;
        args.putString("DESC_TEXT_COLOR", textColor);
        args.putString("TITLE_TEXT_COLOR", textColor);
        args.putBoolean("PURPOSE_TOGGLE_STATE", prefs.purposeToggleState);
        fragment.setArguments(args);
        fragment.titleTextColor = prefs.titleTextColor;
        fragment.descTextColor = prefs.descTextColor;
        FragmentActivity activity = (FragmentActivity) prefs.activity;
        // A null activity throws NullPointerException before show is reached.
        Objects.requireNonNull(activity);
        fragment.show(activity.getSupportFragmentManager(), "OT_CONSENT_PREF_FRAGMENT_TAG");
    }
}
