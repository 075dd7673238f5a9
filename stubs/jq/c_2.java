// Stands for Kotlin's Lazy (kotlin.Lazy) under the short name the Java preference module declares
// its default preferences with.
package jq;

public interface c_2<T> extends kotlin.Lazy<T> {
}
