package app.imagecache;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.bumptech.glide.manager.g_2;

import app.images.ImageLoader;
import app.images.ImageUtils;
import sdk.SdkInitializer;

/**
 * In-memory bitmap cache bounded by total bytes; a bitmap larger than the whole cache is never
 * kept.
 */
public final class BitmapCache {

    /** Set a constant TAG so it can be used in logging. */
    public static final String TAG = ImageLoader.class.getSimpleName() + '$' + BitmapCache.class.getSimpleName();

    /** Bitmaps keyed by string, bounded by their size in bytes. */
    public final LruCache memoryCache = new LruCache<String, Bitmap>(g_2.n())
    {
        /** Gets the size of one cache entry. */
        @Override
        public final int sizeOf(String url, Bitmap bitmap) {
            // The cache size is measured in bytes rather than number of items;
            // a missing bitmap counts as larger than the whole cache.
            if (bitmap == null) {
                // LruCache.put rejects null values, so this only guards against a null reaching
                // sizeOf.
                return memoryCache.maxSize() + 1;
            }
            int stabilityParameters = ImageUtils.stabilityParameters;
            // The full allocation is counted, not just the pixels in use; for example, a 100x100
            // ARGB_8888 bitmap is 100*100*4 = 40,000 bytes.
            return bitmap.getAllocationByteCount();
        }
    };

    {
        // Runs after memoryCache's initializer because it comes later in the source, so maxSize is
        // already set.
        SdkInitializer.debug(TAG, new StringBuilder()
            .append("Blicacho() | ")
            .append("Cache built with size: ")
            .append(memoryCache.maxSize())
            .toString());
    }

    /**
     * Stores the bitmap under the given key unless either is missing or the bitmap is larger than the cache.
     *
     * @param url  key of the bitmap
     * @param bitmap bitmap to store
     */
    public final void saveBitmap(String url, Bitmap bitmap) {
        // Both null and "" are rejected, because LruCache.put throws on a null key.
        if (TextUtils.isEmpty(url)) {
            SdkInitializer.error(TAG, "saveBitmapInCache() | Cache cannot save null key.");

        } else if (bitmap == null) {
            SdkInitializer.error(TAG, "saveBitmapInCache() | Cache cannot save null Bitmap.");

        } else {
            int stabilityParameters = ImageUtils.stabilityParameters;
            int bitmapSize = bitmap.getAllocationByteCount();
            // Storing this would evict every entry and then itself. The old entry under this key
            // is also dropped, so an earlier bitmap is not served for it.
            if (bitmapSize > memoryCache.maxSize()) {
                memoryCache.remove(url);
                SdkInitializer.debug(TAG, new StringBuilder()
                    .append("saveBitmapInCache() | ")
                    .append("Bitmap mem size larger than cache, not saving. (Shortened: ")
                    .append(ImageUtils.shorten(url))
                    .append(')')
                    .toString());

            } else {
                // Replaces any entry for url and evicts least recently used entries until the
                // total is within maxSize.
                memoryCache.put(url, bitmap);
                SdkInitializer.debug(TAG, new StringBuilder()
                    .append("saveBitmapInCache() | ")
                    .append("Saved bitmap in cache (Shortened: ")
                    .append(ImageUtils.shorten(url))
                    .append(')')
                    .toString());

            }
        }
    }
}
