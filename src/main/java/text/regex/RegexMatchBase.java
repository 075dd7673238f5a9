/*
 * Adds no members to its superclass; RegexMatcherImpl builds on it.
 */
package text.regex;

public class RegexMatchBase extends kotlin.text.a_2 {
}
