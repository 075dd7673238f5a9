package app.keyboard;

import java.util.regex.Pattern;

/**
 * A collection of useful patterns for number processing
 */
public final class NumberPatterns {
	/**
	 * Matches each character that is not a digit or '.'.
	 */
	public static final Pattern numericCharsPattern = Pattern.compile("[^\\d.]");
	/**
	 * The whole string must be one to three digits then %, so "100%" matches while "1000%" and "
	 * 5%" fail.
	 */
	public static final Pattern percentPattern = Pattern.compile("^\\d{1,3}%$");
}
