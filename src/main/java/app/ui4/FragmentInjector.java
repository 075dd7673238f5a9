/*
 * This is the type a fragment's generated component is cast to before inject() is called.
 */
package app.ui4;

public interface FragmentInjector {
    void inject();
}
