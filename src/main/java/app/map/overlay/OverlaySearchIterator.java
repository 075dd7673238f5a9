/*
 * Turns a single getNext method that returns null at the end into a standard Iterator by buffering
 * one look-ahead unit. hasNext fetches and holds the unit. next hands it out and clears the
 * buffer, or fetches directly if hasNext was not called, and throws NoSuchElementException at the
 * end.
 */
package app.map.overlay;

import com.weather.pangea.mapbox.renderer.overlay.OverlaySearchUnit;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class OverlaySearchIterator implements Iterator<OverlaySearchUnit> {

  /**
   * hasNext fills this; null means nothing is buffered, so repeated hasNext calls don't consume
   * units.
   */
  private OverlaySearchUnit nextSearchUnit;

  @Override public boolean hasNext() {
    if (nextSearchUnit == null) {
      nextSearchUnit = getNext();
    }
    return nextSearchUnit != null;
  }

  @Override public OverlaySearchUnit next() {
    OverlaySearchUnit next = nextSearchUnit;
    nextSearchUnit = null;
    if (next == null) {
      next = getNext();
    }
    if (next == null) {
      throw new NoSuchElementException("No more overlays to search");
    }
    return next;
  }

  /** Returns the next group of overlays to search or null when there are no more */
  public abstract OverlaySearchUnit getNext();
}
