// Stands for a library's marker interface under the short name a_2 (it declares nothing the first
// commit's code calls).
package pj;

public interface a_2 {
}
