package app.images;

/**
 * The image loader whose in-memory cache is {@link app.imagecache.BitmapCache}; its name leads
 * the cache's log tag.
 */
public final class ImageLoader {
    private ImageLoader() {
    }
}
