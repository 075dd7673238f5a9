// Stands for an image library's sampling mode under the short name a_2: f doubles the sample size
// at each step (power-of-two sampling), e adds one.
package a;

public enum a_2 {
    e,
    f
}
