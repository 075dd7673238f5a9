// Stands for Facebook Shimmer's Shimmer under the name the code reads; DefaultBuilder is the
// library's alpha-highlight builder.
package shimmer

class Shimmer private constructor() {
    class DefaultBuilder : com.facebook.shimmer.Shimmer.AlphaHighlightBuilder()
}
