package events;

/** Receives the consent screens' {@link UiEvent}s. */
public interface UiEventListener {
    void onUiEvent(UiEvent event);
}
