// Stands for the push SDK's channel cache: channels and lists loaded per key through loader, kept in
// maps guarded by lock.
package channels;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelCache {
    /** Loads a key's lists and channels. */
    public interface Loader {
        Object loadLists(String key);

        List<Object> loadChannels(List<String> keys);
    }

    public final Object lock = new Object();
    public final Map<String, Object> channels = new HashMap<>();
    public final Map<String, Object> lists = new HashMap<>();
    public final Loader loader;

    public ChannelCache(Loader loader) {
        this.loader = loader;
    }
}
