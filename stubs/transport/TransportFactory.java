// Stands for Google's data transport TransportFactory (com.google.android.datatransport) under the
// name the first commit's code uses, handing on to it.
package transport;

public interface TransportFactory extends com.google.android.datatransport.TransportFactory {
}
