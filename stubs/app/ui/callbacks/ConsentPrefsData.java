// Stand-in for the consent SDK's purpose-topics list data (OneTrust native SDK UI, not served by
// the registry): the topics of one purpose, its label and description, the colours they are shown
// in, the purpose's switch state and the activity that shows the topic dialog
// (TopicPrefClickListener opens it for a row).
package app.ui.callbacks;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ConsentPrefsData {
    public final Context activity;
    public final ArrayList<Parcelable> topicPrefs;
    public final String itemLabel;
    public final String itemDesc;
    public String textColor;
    public String titleTextColor;
    public String descTextColor;
    public boolean purposeToggleState;

    public ConsentPrefsData(Context activity, ArrayList<Parcelable> topicPrefs, String itemLabel, String itemDesc) {
        this.activity = activity;
        this.topicPrefs = topicPrefs;
        this.itemLabel = itemLabel;
        this.itemDesc = itemDesc;
    }

    /** A topic row. */
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public TopicViewHolder(View itemView) {
            super(itemView);
        }
    }
}
