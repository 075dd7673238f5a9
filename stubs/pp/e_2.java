// Stands for RxJava 2's functional interface io.reactivex.functions.Consumer under the short name the
// map SDK's (Pangea's) code implements; it is that interface, so instances go to RxJava as they are.
package pp;

public interface e_2<T> extends io.reactivex.functions.Consumer<T> {
}
