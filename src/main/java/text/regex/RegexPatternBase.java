/*
 * Adds no members, so it behaves exactly as its superclass.
 */
package text.regex;

public class RegexPatternBase extends kotlin.text.b_2 {
}
