// Stand-in for the consent SDK's TV screen view holder (OneTrust native SDK UI, not served by the
// registry), under the name the focus observer calls: the three views that take focus on the screen.
package banner;

import android.view.View;

public class ArticleItemBindingBase {
    public final View firstFocusView;
    public final View secondFocusView;
    public final View thirdFocusView;

    public ArticleItemBindingBase(View firstFocusView, View secondFocusView, View thirdFocusView) {
        this.firstFocusView = firstFocusView;
        this.secondFocusView = secondFocusView;
        this.thirdFocusView = thirdFocusView;
    }
}
