package app.binding.click;

import android.view.View;

/**
 * Click listener the bindings create per clickable view (the data-binding generated callback):
 * it forwards a click to its binding together with the source id the binding was built with, so
 * one binding can tell its clickable views apart.
 */
public final class ClickHandler implements View.OnClickListener {

  /**
   * Receives the clicks. The bindings name the receiving method in different ways; each binding
   * overrides the one it uses and the others stay no-ops.
   */
  public interface Callback {
    default void _internalCallbackOnClick(int sourceId) {}
    default void _internalCallbackOnItemClick(int sourceId) {}
    default void onClick(int sourceId) {}
    default void handleClick(int sourceId) {}
    default void onPlayClicked(int sourceId) {}
  }

  public interface ClickCallback extends Callback {}

  public interface Listener extends Callback {}

  public interface ClickListener extends Callback {}

  final Callback mListener;
  final int mSourceId;

  public ClickHandler(Callback listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    mListener._internalCallbackOnClick(mSourceId);
    mListener._internalCallbackOnItemClick(mSourceId);
    mListener.onClick(mSourceId);
    mListener.handleClick(mSourceId);
    mListener.onPlayClicked(mSourceId);
  }
}
