// Stands for the module marker interface (short name iq.a_2) that the hand-written preference module
// implements; it has no members.
package iq;

public interface a_2 {
}
