// Stand-in for Airship's short-named channel tag editor (urbanairship-core is not served): a holds
// the tags to add and b the tags to remove; a(toAdd, toRemove) applies both to the channel.
package com.urbanairship.channel;

import java.util.HashSet;
import java.util.Set;

public class c_2 {
    public final HashSet<String> a = new HashSet<>();
    public final HashSet<String> b = new HashSet<>();
    private final AirshipChannel channel;

    public c_2(AirshipChannel channel) {
        this.channel = channel;
    }

    public void a(Set<String> tagsToAdd, Set<String> tagsToRemove) {
        channel.applyTagChanges(tagsToAdd, tagsToRemove);
    }
}
