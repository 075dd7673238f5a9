// Stands for RxJava 2's functional interface io.reactivex.functions.Action under the short name the
// map SDK's (Pangea's) code implements; it is that interface, so instances go to RxJava as they are.
package pp;

public interface a_2 extends io.reactivex.functions.Action {
}
