// Stand-in for the shrunk layout-change lambda androidx.media3.ui.f_2 (Media3's control view
// registers its own onLayoutChange; the real library has no class of this name). Kind 1 is the
// app's player control view: when its size changes, its controls are refreshed for the new size
// (PlayerControlView.updateAll).
package androidx.media3.ui;

import android.view.View;

import com.cylara.news.videoplayer.view.PlayerControlView;

public final class f_2 implements View.OnLayoutChangeListener {
    private final Object target;
    private final int kind;

    public f_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (kind != 1) {
            return;
        }
        boolean resized = (right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop);
        if (resized) {
            PlayerControlView view = (PlayerControlView) target;
            // Posted so the refresh runs after this layout pass, not inside it.
            view.post(view::updateAll);
        }
    }
}
