package messaging;

/** The registry of the triggers that can show a message; the display controller's factory asks for it. */
public final class Registry {
}
