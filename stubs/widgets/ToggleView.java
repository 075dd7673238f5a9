// Stands for the push SDK's layout toggle view (Airship layout, not served): only its checked-state
// listener, under the name the code implements.
package widgets;

public class ToggleView {
    /** The toggle row's listener (toggle.ToggleRow.ConsentHolder) under this view's name. */
    public interface ConsentHolder extends toggle.ToggleRow.ConsentHolder {
    }
}
