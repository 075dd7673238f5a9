/*
 * Pushes the user's alert tag choices to the Airship channel once the SDK reports it is ready.
 * onAirshipReady splits the manager's tags into two name sets: tags that are enabled and switched
 * on by the user, and tags that are enabled but switched off by the user. Tags that are not
 * enabled fall into neither set. It merges both sets into a tag editor built on the channel, then
 * records in the default shared preferences that custom tags are in use.
 */
package app.alerts;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.media.Tag;

import com.cylara.news.news.notifications.PushNotificationTagsManager;
import com.urbanairship.UAirship;
import com.urbanairship.channel.AirshipChannel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class AirshipTagUpdater implements UAirship.OnReadyCallback {
    public final PushNotificationTagsManager tagsManager;

    public AirshipTagUpdater(PushNotificationTagsManager pushNotificationTagsManager) {
        this.tagsManager = pushNotificationTagsManager;
    }

    @Override
    public final void onAirshipReady(UAirship airship) {
        PushNotificationTagsManager pushNotificationTagsManager = this.tagsManager;
        Context context = pushNotificationTagsManager.context;
        Iterable<Tag> tags = pushNotificationTagsManager.getTags();
        ArrayList<Tag> arrayList = new ArrayList<>();
        for (Tag tag : tags) {
            boolean isActive = true;
            // A tag counts only if both flags are true, so a tag that is enabled but has the user
            // preference off is left out here and picked up by the second pass.
            if (!tag.getEnabled() || !tag.isUserPreferenceEnable()) {
                isActive = false;
            }
            if (isActive) {
                arrayList.add(tag);
            }
        }
        HashSet<String> enabledNames = new HashSet<>();
        Iterator<Tag> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            String name = iterator.next().getName();
            // Null names are stored as the empty string, so several null-named tags collapse into
            // one entry.
            enabledNames.add(name == null ? "" : name);
        }
        // getTags is called again here instead of reusing the first result.
        Iterable<Tag> tags2 = this.tagsManager.getTags();
        ArrayList<Tag> arrayList2 = new ArrayList<>();
        for (Tag tag2 : tags2) {
            if (tag2.getEnabled() && !tag2.isUserPreferenceEnable()) {
                arrayList2.add(tag2);
            }
        }
        HashSet<String> disabledNames = new HashSet<>();
        Iterator<Tag> iterator2 = arrayList2.iterator();
        while (iterator2.hasNext()) {
            String name = iterator2.next().getName();
            disabledNames.add(name == null ? "" : name);
        }
        AirshipChannel channel = airship.i;
        com.urbanairship.channel.c_2 tagEditor = new com.urbanairship.channel.c_2(channel);
        // Add the tags the user enabled and remove the ones the user turned off.
        HashSet tagsToRemove = tagEditor.b;
        // Each name is dropped from the opposite set before it is added, so it ends in one set
        // only. With enabled {sports} and disabled {weather}, tagsToAdd ends as {sports} and
        // tagsToRemove as {weather}.
        tagsToRemove.removeAll(enabledNames);
        HashSet tagsToAdd = tagEditor.a;
        tagsToAdd.addAll(enabledNames);
        tagsToAdd.removeAll(disabledNames);
        tagsToRemove.addAll(disabledNames);
        tagEditor.a(tagsToAdd, tagsToRemove);
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putBoolean("UA_custom_tags_enabled", true);
        // apply writes asynchronously, so the flag may reach disk after this method returns.
        edit.apply();
    }
}
