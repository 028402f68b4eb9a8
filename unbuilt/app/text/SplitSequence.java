/*
 * A lazy sequence of pieces of input: it only stores the input, a start index, a limit and the
 * match finder. Each iterator() call returns a new SplitIterator over this object, so the sequence
 * can be walked more than once.
 */
package app.text;

import functions.MatchFinder;

import java.util.Iterator;

import runtime.Checks;

import sequences.Sequence;

public final class SplitSequence implements Sequence {
    public final CharSequence input;
    public final int startIndex;
    public final int limit;
    public final MatchFinder nextMatch;

    public SplitSequence(
        final CharSequence input,
        final int startIndex,
        final int limit,
        final SplitMatcher nextMatch
    ) {
        Checks.checkParameter(input, "input");
        this.input = input;
        this.startIndex = startIndex;
        this.limit = limit;
        this.nextMatch = nextMatch;
    }

    @Override
    public final Iterator iterator() {
        return new SplitIterator(this);
    }
}
