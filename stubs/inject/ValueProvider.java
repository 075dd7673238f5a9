// Stands for the component framework's provider of a value (a javax/Firebase Provider), under the
// short name the first commit's code uses.
package inject;

public interface ValueProvider {
    Object get();
}
