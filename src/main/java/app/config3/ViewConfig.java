/*
 * Carries a label, value, kind and two further integers for a view, plus its own list of listeners
 * copied from the caller, and the constructor sets a different subset of fields depending on the
 * kind code it receives.
 */
package app.config3;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class ViewConfig {
    public final ArrayList<ViewConfigListener> listeners;
    public String label;
    public Integer value;
    public Integer kind;
    public Integer first;
    public Integer second;
    public Integer extra;

    /**
     * Sets only the fields that belong to kind i: 3 takes num2 and str, 5 takes num2, 7 takes str,
     * and 8 takes num and num3. Any other code leaves every field except listeners null, including
     * kind itself.
     */
    public ViewConfig(int i, String str, Integer num, Integer num2, Integer num3, ArrayList arrayList) {
        this.listeners = new ArrayList<>();
        this.listeners.addAll(arrayList);
        if (i != 3) {
            if (i != 5) {
                if (i != 7) {
                    if (i == 8) {
                        this.kind = 8;
                        this.first = num;
                        this.second = num3;
                        return;
                    }
                    return;
                }
                this.kind = 7;
                this.label = str;
                return;
            }
            this.kind = 5;
            this.extra = null;
            this.value = num2;
            return;
        }
        this.kind = 3;
        this.value = num2;
        this.label = str;
    }

}
