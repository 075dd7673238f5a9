// Stands for an Rx ObservableOnSubscribe as the map SDK uses it: wires a layer's callbacks to an
// emitter when the stream is subscribed.
package emission;

public interface EmitterSource {
    void subscribeLayer(Emitter emitter);
}
