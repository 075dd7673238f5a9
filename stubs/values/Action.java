// Stand-in for Airship's JsonValue as the actions framework hands it on (urbanairship-core is not
// served), under the name the first commit's code uses: a string, a map (ActionMap), a list
// (ActionList), another plain value or JSON null. wrap() turns Java maps and lists into those.
package values;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Action {
    public static final Action NULL = new Action(null);

    private final Object value;

    private Action(Object value) {
        this.value = value;
    }

    public static Action wrap(Object value) {
        if (value == null) {
            return NULL;
        }
        if (value instanceof Action) {
            return (Action) value;
        }
        if (value instanceof Map) {
            Map<String, Action> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
            }
            return new Action(new ActionMap(map));
        }
        if (value instanceof Collection) {
            List<Action> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(wrap(item));
            }
            return new Action(new ActionList(list));
        }
        return new Action(value);
    }

    public boolean isNull() {
        return value == null;
    }

    public String getString() {
        return value instanceof String ? (String) value : null;
    }

    public ActionMap getMap() {
        return value instanceof ActionMap ? (ActionMap) value : null;
    }

    public ActionList getList() {
        return value instanceof ActionList ? (ActionList) value : null;
    }

    public ActionMap optMap() {
        ActionMap map = getMap();
        return map != null ? map : new ActionMap(new LinkedHashMap<>());
    }

    public ActionList optList() {
        ActionList list = getList();
        return list != null ? list : new ActionList(new ArrayList<>());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Action && Objects.equals(((Action) o).value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
