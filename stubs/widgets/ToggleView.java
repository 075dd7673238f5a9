// Stands for the push SDK's layout toggle view (Airship layout, not served): only its checked-state
// listener, under the name the code implements.
package widgets;

public class ToggleView {
    public interface ConsentHolder {
        void onChanged(boolean isChecked);
    }
}
