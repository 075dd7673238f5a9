// Stand-in for Airship's AirshipChannel (urbanairship-core is not served): the device's channel.
// Its tags are kept in shared preferences; with no Airship server it is never registered, so its
// id stays null.
package com.urbanairship.channel;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.HashSet;
import java.util.Set;

public class AirshipChannel {
    private final SharedPreferences preferences;

    public AirshipChannel(Context context) {
        preferences = context.getSharedPreferences("com.urbanairship.channel", Context.MODE_PRIVATE);
    }

    public String getId() {
        return null;
    }

    public Set<String> getTags() {
        return new HashSet<>(preferences.getStringSet("tags", new HashSet<>()));
    }

    public TagEditor editTags() {
        return new TagEditor(this);
    }

    void applyTagChanges(Set<String> toAdd, Set<String> toRemove) {
        Set<String> tags = getTags();
        tags.removeAll(toRemove);
        tags.addAll(toAdd);
        preferences.edit().putStringSet("tags", tags).apply();
    }

    /** getId() under the short name some callers use. */
    public String i() {
        return getId();
    }

    /** getTags() under the short name some callers use. */
    public Set<String> j() {
        return getTags();
    }
}
