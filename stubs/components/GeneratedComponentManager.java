// Stands for Hilt's GeneratedComponentManager (dagger.hilt.internal.GeneratedComponentManager) under the
// name the Hilt fragment bases implement: generatedComponent() gives the holder's component.
package components;

public interface GeneratedComponentManager extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
