/*
 * Wraps a compiled java.util.regex.Pattern and splits text with it, keeping empty pieces,
 * including trailing ones.
 */
package app.text;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lists.ListFactory;

import runtime.Checks;

public final class RegexPattern implements Serializable {
    public final Pattern pattern;

    public RegexPattern(final String pattern) {
        Pattern compile = Pattern.compile(pattern);
        Checks.checkExpression(compile, "compile(pattern)");
        this.pattern = compile;
    }

    public final List split(final int limit, final CharSequence input) {
        Checks.checkParameter(input, "input");
        StringUtils.checkLimit(limit);
        Matcher matcher = pattern.matcher(input);
        // A limit of 1, or no match at all, gives a one-element list holding the whole input.
        if (limit != 1 && matcher.find()) {
            ArrayList parts = new ArrayList(
                (limit <= 0 || limit > 10) ? 10 : limit
                );
            // The loop stops once limit - 1 pieces exist, so the final add makes exactly limit
            // pieces, while a limit of 0 or below gives a negative lastSplit and splits at every
            // match. With pattern "," and input "a,b,c", limit 2 gives [a, b,c]. Trailing empty
            // text is kept, so "a," gives [a, ].
            int lastSplit = limit - 1;
            int index = 0;
            do {
                parts.add(input.subSequence(index, matcher.start()).toString());
                index = matcher.end();
            } while ((lastSplit < 0 || parts.size() != lastSplit) && matcher.find());
            parts.add(input.subSequence(index, input.length()).toString());
            return parts;
        }
        return ListFactory.singletonList(input.toString());
    }

    @Override
    public final String toString() {
        String string = pattern.toString();
        Checks.checkExpression(string, "nativePattern.toString()");
        return string;
    }
}
