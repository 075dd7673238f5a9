/*
 * Adds no members, so it behaves exactly as RegexMatchBase.
 */
package text.regex;

public class RegexMatcherImpl extends RegexMatchBase {
}
