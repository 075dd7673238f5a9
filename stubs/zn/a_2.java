// Stands for Hilt's GeneratedComponent marker (dagger.hilt.internal.GeneratedComponent) under the
// short name the code checks for: a component itself, as opposed to a holder of one (zn.b_2).
package zn;

public interface a_2 extends dagger.hilt.internal.GeneratedComponent {
}
