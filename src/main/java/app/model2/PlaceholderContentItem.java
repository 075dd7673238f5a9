/*
 * Article subtype that adds no members; only its class sets it apart.
 */
package app.model2;

public final class PlaceholderContentItem extends Article {
}
