// Stand-in for Airship's JsonList as the actions framework hands it on (urbanairship-core is not
// served): a list of values.
package values;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ActionList implements Iterable<Action> {
    private final List<Action> values;

    public ActionList(List<Action> values) {
        this.values = values;
    }

    public List<Action> getValues() {
        return Collections.unmodifiableList(values);
    }

    @Override
    public Iterator<Action> iterator() {
        return getValues().iterator();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ActionList && ((ActionList) o).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
