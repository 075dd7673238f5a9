// Stands for the event-transport SDK's event-store query (work whose result is read back), under the
// short name the first commit's code uses.
package eventstore;

public interface ResultSource<T> {
    T fetchResult();
}
