// Stands for Google Play services measurement's flag value supplier (not served under this name):
// zza_3() gives the current value of one flag.
package measurement;

public interface FlagValueSupplier {
    Object zza_3();
}
