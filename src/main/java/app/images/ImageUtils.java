package app.images;

/** Helpers the image loader's cache uses for logging. */
public final class ImageUtils {
    /** Read before a bitmap's size is taken; it carries no value. */
    public static final int stabilityParameters = 0;

    /** Longest url text written to the log as it is. */
    private static final int MAX_LOGGED_LENGTH = 50;

    private ImageUtils() {
    }

    /**
     * Shortens a url for the log: a long one keeps its last {@link #MAX_LOGGED_LENGTH} characters
     * (where the file name is) after "...".
     */
    public static String shorten(String url) {
        if (url == null || url.length() <= MAX_LOGGED_LENGTH) {
            return url;
        }
        return "..." + url.substring(url.length() - MAX_LOGGED_LENGTH);
    }
}
