// Stands for Airship's layout PagerView (urbanairship-layout is not served): only its scroll listener.
package com.urbanairship.android.layout.view;

public class PagerView {
    public interface OnScrollListener {
        void onScrollTo(int position, boolean isInternalScroll);
    }
}
