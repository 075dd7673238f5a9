/*
 * Positions the article's draggable panel once, after a layout pass has given the views their
 * sizes. In landscape mode, when the fragment is not floating, it refreshes scroll state and shows
 * the content instead.
 */
package article.webview

import android.view.ViewTreeObserver
import app.binding.ArticleDetailBinding
import com.cylara.news.news.detail.article.ArticleDetailFragment

class EmbedLayoutListener(
    val fragment: ArticleDetailFragment,
    val verticalBias: Float,
    val horizontalBias: Float
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        (fragment.binding!! as ArticleDetailBinding).run {
            // Removed first so the work runs only once; left registered, it would reposition the
            // panel on every later layout.
            motionRoot.viewTreeObserver.removeOnGlobalLayoutListener(this@EmbedLayoutListener)
            if (fragment.isLandscapeMode && !fragment.floating) {
                fragment.updateScrollState()
                fragment.setContentVisible(true)
            } else {
                val parentHeight = motionRoot.height
                val unoccupiedHeight = parentHeight - draggablePanel.height
                // With a root height of 1000, a panel of 400 and a bias of 0.5, y = 0.5 * 600 =
                // 300, which centers the panel vertically.
                draggablePanel.y = verticalBias * unoccupiedHeight
                // Any non-zero horizontal bias pins the panel to the right edge, so the bias value
                // is not used as a fraction here.
                if (horizontalBias != 0f) {
                    draggablePanel.x = (motionRoot.width - draggablePanel.width).toFloat()
                }
            }
        }
    }

}
