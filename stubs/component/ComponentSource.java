// Stands for Hilt's GeneratedComponentManager (dagger.hilt.internal.GeneratedComponentManager) under the
// name the map layer settings fragment base implements; getComponentManager() is generatedComponent().
package component;

public interface ComponentSource extends dagger.hilt.internal.GeneratedComponentManager<Object> {
    Object getComponentManager();

    @Override
    default Object generatedComponent() {
        return getComponentManager();
    }
}
