/*
 * Cast target for the gallery fragment's component; inject receives the fragment itself.
 */
package app.ui4;

import com.cylara.news.gallery.GalleryFragment;

public interface GalleryFragmentInjector {
    void inject(GalleryFragment fragment);
}
