package app.map.overlay;

import com.weather.pangea.mapbox.renderer.overlay.OverlaySearchUnit;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates search units one step ahead: subclasses produce them in {@link #getNext()}, which
 * returns null once there are no more.
 */
public abstract class OverlaySearchIterator implements Iterator<OverlaySearchUnit> {
  private OverlaySearchUnit nextUnit;
  private boolean fetched;

  public abstract OverlaySearchUnit getNext();

  @Override public boolean hasNext() {
    if (!fetched) {
      nextUnit = getNext();
      fetched = true;
    }
    return nextUnit != null;
  }

  @Override public OverlaySearchUnit next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    fetched = false;
    OverlaySearchUnit unit = nextUnit;
    nextUnit = null;
    return unit;
  }
}
