// Stand-in for Airship's TagEditor (urbanairship-core is not served): collects tags to add and to
// remove, and applies them to the channel in one go (a tag both added and removed is removed).
package com.urbanairship.channel;

import java.util.HashSet;
import java.util.Set;

public class TagEditor {
    private final AirshipChannel channel;
    private final Set<String> tagsToAdd = new HashSet<>();
    private final Set<String> tagsToRemove = new HashSet<>();

    TagEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    public TagEditor addTag(String tag) {
        tagsToRemove.remove(tag);
        tagsToAdd.add(tag);
        return this;
    }

    public TagEditor removeTag(String tag) {
        tagsToAdd.remove(tag);
        tagsToRemove.add(tag);
        return this;
    }

    public void apply() {
        channel.applyTagChanges(tagsToAdd, tagsToRemove);
    }
}
