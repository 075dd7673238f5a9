package app.ui.snap

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Method

/**
 * A [LinearSnapHelper] that snaps items to their start edge.
 * It snaps to the last item when that item is more than half visible, otherwise to the first
 * visible item, or to the item after it when the first one is not more than half visible.
 * The orientation helpers of [LinearSnapHelper] are private, so they are reached via reflection.
 */
class PageSnapHelper() : LinearSnapHelper() {
  /**
   * The private helpers are looked up once per instance. If the library lacks these signatures,
   * construction throws NoSuchMethodException.
   */
  private val horizontalHelperMethod = LinearSnapHelper::class.java
    .getDeclaredMethod("getHorizontalHelper", RecyclerView.LayoutManager::class.java)
    .apply { isAccessible = true }

  private val verticalHelperMethod = LinearSnapHelper::class.java
    .getDeclaredMethod("getVerticalHelper", RecyclerView.LayoutManager::class.java)
    .apply { isAccessible = true }

  private var nextPosition = 0

  override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
    // An axis stays zero unless the layout manager scrolls along it. For example, a decorated
    // start of 40 with start padding 16 scrolls by 24.
    val distances = intArrayOf(0, 0)
    if (layoutManager.canScrollHorizontally()) {
      val orientationHelper = horizontalHelperMethod.invoke(this, layoutManager) as OrientationHelper
      distances[0] = orientationHelper.getDecoratedStart(targetView) - orientationHelper.startAfterPadding
    }
    if (layoutManager.canScrollVertically()) {
      val orientationHelper = verticalHelperMethod.invoke(this, layoutManager) as OrientationHelper
      distances[1] = orientationHelper.getDecoratedStart(targetView) - orientationHelper.startAfterPadding
    }
    return distances
  }

  override fun findSnapView(manager: RecyclerView.LayoutManager): View? {
    if (manager is LinearLayoutManager) {
      // Try to find last item & if it's more than half visible, snap to it
      val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
      // nextPosition equals itemCount only when the last visible view is the adapter's final item.
      nextPosition = lastVisibleItemPosition + 1
      val lastVisibleView = manager.findViewByPosition(lastVisibleItemPosition)
      if (nextPosition == manager.itemCount && lastVisibleView != null &&
        lastVisibleView.isMostlyVisible()
      ) {
        return lastVisibleView
      }

      // Try to snap to the first top item (first partial item or next item)
      val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
      nextPosition = firstVisibleItemPosition + 1
      val firstVisibleView = manager.findViewByPosition(firstVisibleItemPosition)
      // A first view that is half or less visible gives way to the next item. If that item is not
      // laid out, the result is null and nothing snaps.
      return if (firstVisibleView != null && !firstVisibleView.isMostlyVisible()) {
        manager.findViewByPosition(nextPosition)
      } else {
        firstVisibleView
      }
    }
    return super.findSnapView(manager)
  }

  private fun View.isMostlyVisible(): Boolean {
    val visibleRect = Rect()
    getGlobalVisibleRect(visibleRect)

    // This is the on-screen share of the width. For example, 300 of 400 pixels gives 0.75.
    val percentVisible = (visibleRect.right - visibleRect.left).toFloat().div(width)
    return percentVisible > 0.5f
  }
}
