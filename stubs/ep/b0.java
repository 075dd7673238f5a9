// Stands for a library's delegate type under the short name b0; l0_2 and c8.i_2 are its two kinds.
package ep;

public interface b0 {
}
