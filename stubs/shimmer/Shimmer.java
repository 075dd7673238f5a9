// Stand-in for Facebook Shimmer's Shimmer under the short name the app uses; its DefaultBuilder is
// the library's alpha-highlight builder. Hands on to the real library.
package shimmer;

public final class Shimmer {
    private Shimmer() {}

    public static class DefaultBuilder extends com.facebook.shimmer.Shimmer.AlphaHighlightBuilder {
    }
}
