// Stands for Hilt's GeneratedComponentManager (dagger.hilt.internal.GeneratedComponentManager) under
// the short name the code's Hilt_* bases implement; f() is generatedComponent(). It extends the real
// interface, so Hilt's own managers, EntryPoints and DefaultViewModelFactories accept every holder.
package zn;

public interface b_2 extends dagger.hilt.internal.GeneratedComponentManager<Object> {
    Object f();

    @Override
    default Object generatedComponent() {
        return f();
    }
}
