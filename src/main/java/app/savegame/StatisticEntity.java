/*
 * Accumulates the figures of one difficulty and board size: total and best time, started and
 * finished counts, and a short history of finished games per day. applyParams is the update path
 * for a finished game. It adds the time, keeps the minimum, and either raises today's count or
 * appends a new day through addDay, which caps the history at MAX_DAYS.
 */
package app.savegame;

import java.util.Arrays;
import java.util.Calendar;

import app.game.BoardSize;
import app.game.Difficulty;
import kotlin.Pair;
import params.GameParams;

/**
 * One row of StatisticAll: the figures of one level and size (EASY / SIZE_EMPTY holds the totals).
 * Times are in seconds; days holds (day of year, games finished that day), oldest first.
 */
public final class StatisticEntity {
    /** How many days the per-day graph keeps. */
    public static final int MAX_DAYS = 7;

    public final Difficulty difficulty;
    public final BoardSize boardSize;
    public int timeAll;
    /**
     * Zero means no game has finished yet, so the first finished time always replaces it.
     */
    public int bestTime;
    public int countStarted;
    public int countFinished;
    public Pair<Integer, Integer>[] days;

    @SuppressWarnings("unchecked")
    public StatisticEntity(Difficulty difficulty, BoardSize boardSize) {
        this.difficulty = difficulty;
        this.boardSize = boardSize;
        // Two days from the start (yesterday at 0), as StatisticGraph spaces its points by days - 1.
        this.days = new Pair[]{new Pair<>(today() - 1, 0), new Pair<>(today(), 0)};
    }

    public static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    /** Appends a day, dropping the oldest beyond MAX_DAYS. */
    public final void addDay(int day, int count) {
        // With seven days stored, the copy holds eight entries and the oldest is dropped, which
        // keeps the newest seven in order.
        Pair<Integer, Integer>[] grown = Arrays.copyOf(days, days.length + 1);
        grown[days.length] = new Pair<>(day, count);
        days = grown.length > MAX_DAYS ? Arrays.copyOfRange(grown, grown.length - MAX_DAYS, grown.length) : grown;
    }

    /** Records one finished game: its time, the best time, the finished count and today's count. */
    public final void applyParams(GameParams params) {
        timeAll += params.time;
        if (bestTime == 0 || params.time < bestTime) {
            bestTime = params.time;
        }
        countFinished++;
        int day = today();
        // Only the last entry is compared with today, and after a new year begins the day number
        // restarts at 1, so a new entry is appended.
        if (days.length > 0 && days[days.length - 1].getFirst() == day) {
            days[days.length - 1] = new Pair<>(day, days[days.length - 1].getSecond() + 1);
        } else {
            addDay(day, 1);
        }
    }
}
