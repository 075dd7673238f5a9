// Stand-in for Glide's DiskCacheStrategy under the short name the widget code calls (ps.extractor.f_2):
// f_2.a is DiskCacheStrategy.ALL of the real Glide.
package ps.extractor;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class f_2 {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;

    private f_2() {
    }
}
