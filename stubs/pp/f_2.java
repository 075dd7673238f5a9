// Stands for RxJava 2's functional interface io.reactivex.functions.Function under the short name the
// map SDK's (Pangea's) code implements; it is that interface, so instances go to RxJava as they are.
package pp;

public interface f_2<T, R> extends io.reactivex.functions.Function<T, R> {
}
