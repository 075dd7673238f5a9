// Stands for the push SDK's layout toggle row (Airship layout, not served): only its checked-state
// listener, under the name the code casts to (widgets.ToggleView's listener is the same one).
package toggle;

public class ToggleRow {
    public interface ConsentHolder {
        void onChanged(boolean isChecked);
    }
}
