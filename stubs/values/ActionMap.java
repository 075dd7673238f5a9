// Stand-in for Airship's JsonMap as the actions framework hands it on (urbanairship-core is not
// served): named values; opt(key) gives JSON null for a missing key.
package values;

import java.util.Collections;
import java.util.Map;

public final class ActionMap {
    private final Map<String, Action> map;

    public ActionMap(Map<String, Action> map) {
        this.map = map;
    }

    public Map<String, Action> getMap() {
        return Collections.unmodifiableMap(map);
    }

    public Action opt(String key) {
        Action value = map.get(key);
        return value != null ? value : Action.NULL;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ActionMap && ((ActionMap) o).map.equals(map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
