// Stand-in for Airship's layout view state (Airship's layout SDK is not served): a Snapshot is the
// layout's state (current pager page, form values) when an event is reported.
package state;

import java.util.Collections;
import java.util.Map;

public final class ViewState {
    private ViewState() {
    }

    public static final class Snapshot {
        public final Map<String, Object> values;

        public Snapshot(Map<String, Object> values) {
            this.values = values == null ? Collections.<String, Object>emptyMap() : Collections.unmodifiableMap(values);
        }
    }
}
