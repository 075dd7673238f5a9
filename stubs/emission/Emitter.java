// Stands for an Rx emitter (ObservableEmitter) as the map SDK's layer streams use it: values go out
// with onNext, and bind gives the action that unregisters the source when the stream is disposed.
package emission;

public interface Emitter {
    void onNext(Object value);

    void bind(Runnable cancel);
}
