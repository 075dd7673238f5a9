// Stands for Firebase components' Provider (com.google.firebase.inject.Provider: a lazily got
// dependency) under the name the first commit's code uses, handing on to it.
package lazy;

public interface ComponentProvider<T> extends com.google.firebase.inject.Provider<T> {
}
