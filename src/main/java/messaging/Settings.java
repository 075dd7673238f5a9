package messaging;

/** The in-app messaging data-collection settings; the display controller's factory asks for it. */
public final class Settings {
}
