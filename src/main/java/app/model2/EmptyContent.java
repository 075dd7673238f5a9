package app.model2;

/**
 * Adds nothing to ContentNode; callers can only tell it apart by its type.
 */
public final class EmptyContent extends ContentNode {
    /** The podcast carousel's title (null when the feed gives none). */
    @json.JsonKey("title")
    private String title;

    public final String getTitle() {
        return title;
    }
}
