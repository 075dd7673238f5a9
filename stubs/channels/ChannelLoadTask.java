// Stands for the push SDK's result of a channel load: the cache and the keys that were loaded into it.
package channels;

import java.util.Collection;

public class ChannelLoadTask {
    public final ChannelCache cache;
    public final Collection<String> keys;

    public ChannelLoadTask(ChannelCache cache, Collection<String> keys) {
        this.cache = cache;
        this.keys = keys;
    }
}
