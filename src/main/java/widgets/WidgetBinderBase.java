package widgets;

/**
 * Base of app.news.WidgetBinder. Nothing in the app calls a member of either class, so the base
 * holds no members.
 */
public abstract class WidgetBinderBase {
}
