/*
 * Declares a view of one regex match: its range, group values, groups and the next match.
 */
package text.regex;

import java.util.List;

import kotlin.text.MatcherMatchResult;
import kotlin.text.MatcherMatchResult$groups$1;
import ranges.Byline;

public interface MatchResultView {

    Byline getRange();

    List<String> getGroupValues();

    MatcherMatchResult$groups$1 getGroups();

    MatcherMatchResult next();
}
