/*
 * Switches the player overlay between compact and regular layouts whenever the view's layout
 * changes. It compares the control view's inner size with the room that the centre controls, side
 * views and bottom bar need.
 */
package playerviews

import android.view.View

class PlayerLayoutListener : View.OnLayoutChangeListener {
  val overlay : ClickHandler
  override fun onLayoutChange(
    view : View,
    left : Int,
    top : Int,
    right : Int,
    bottom : Int,
    oldLeft : Int,
    oldTop : Int,
    oldRight : Int,
    oldBottom : Int
  ) {
    val contentWidth = overlay.controlView.width - overlay.controlView.getPaddingLeft() - overlay.controlView.paddingRight
    val contentHeight = overlay.controlView.height - overlay.controlView.paddingBottom - overlay.controlView.getPaddingTop()
    val closedWidth = ClickHandler.getViewWidth(overlay.centerControls) - (overlay.centerControls?.getPaddingLeft() ?: 0) - (overlay.centerControls?.getPaddingRight() ?: 0)
    val closedHeight = ClickHandler.getViewHeight(overlay.centerControls) - (overlay.centerControls?.getPaddingTop() ?: 0) - (overlay.centerControls?.getPaddingBottom() ?: 0)
    val peekWidth = ClickHandler.getViewWidth(overlay.leadingView) + ClickHandler.getViewWidth(overlay.trailingView)
    val closedMinWidth = maxOf(closedWidth, peekWidth)
    val closedMinHeight = closedHeight + ClickHandler.getViewHeight(overlay.bottomBar) * 2
    // Compact layout once the content no longer fits the regular controls
    val shouldOverlay = !(contentWidth > closedMinWidth && contentHeight > closedMinHeight)
    if (overlay.isCompactMode != shouldOverlay) {
      overlay.isCompactMode=shouldOverlay
      // Runs only when the mode flips, and is posted so the change happens after the current
      // layout pass.
      view.post(overlay::applySizeChange)
    }
    val frameResized = right - left != oldRight - oldLeft
    // Reads the mode just set above; only a change in the frame's width counts.
    if (!overlay.isCompactMode && frameResized) {
      view.post(overlay::onWidthChanged)
    }
  }
  constructor(overlay : ClickHandler) {
    this.overlay = overlay
  }
}
