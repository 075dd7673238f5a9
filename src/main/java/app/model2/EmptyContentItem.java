/*
 * Article subtype with no members of its own; only its class sets it apart.
 */
package app.model2;

public final class EmptyContentItem extends Article {
}
