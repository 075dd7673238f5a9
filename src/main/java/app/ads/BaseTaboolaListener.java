package app.ads;

import com.taboola.android.listeners.TBLClassicListener;

/**
 * Base {@code Taboola} listener.
 */
public abstract class BaseTaboolaListener
extends TBLClassicListener {
}
