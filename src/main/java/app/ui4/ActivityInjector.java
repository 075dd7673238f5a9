/*
 * This is the type an activity's generated component is cast to before inject() is called.
 */
package app.ui4;

public interface ActivityInjector {
    void inject();
}
