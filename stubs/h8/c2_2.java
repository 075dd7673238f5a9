// Stands for a Google Play services measurement flag supplier under the short name c2_2: zza_3()
// returns the current value of one flag.
package h8;

public interface c2_2 {
    Object zza_3();
}
