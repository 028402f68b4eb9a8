/*
 * Produces start-up values on demand: each StartupStep is a no-argument Kotlin function, and
 * invoke picks its result by the kind number fixed at construction. Depending on kind, a call
 * returns fixed arrays of numbers, a grid handed to SudokuSolver, the app service, a weekday
 * formatter, an unshown Toast, the shared FirebaseAnalytics object, a one-game BombGame list, a
 * number default, or Unit. Arrays, formatters, toasts and lists are built anew on every call, so a
 * caller that wants one shared value must keep the first result. Kind 11 writes to App.appFlags
 * and kind 12 fills AnalyticsHolder.instance, both of which are static state shared with the rest
 * of the app. Kinds 9 and 10 need App.appHolder to supply a context, and kind 12 needs a default
 * FirebaseApp to exist.
 */
package app.game;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.miratix.stud.sudoku10.share.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;

import analytics.AnalyticsHolder;
import app.games.BombGame;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.FirebaseApp;

public final class StartupStep extends Lambda implements Function0 {
    /**
     * Constant names do not always describe the result. Only UPDATE_CHECK (kind 11) posts to
     * App.appFlags. UPDATE_CHECK_13, _14, _24, _25 and _26 return Unit with no effect,
     * UPDATE_CHECK_15 returns the BombGame list, and ADS_CONFIG returns
     * App.Companion.getAppService().
     */
    public static final StartupStep ADS_CONFIG;
    public static final StartupStep ANALYTICS_INSTANCE;
    public static final StartupStep DATE_FORMATTER;
    /**
     * DEFAULT_FLOAT_17 yields 0.2f, but DEFAULT_FLOAT_19 falls to the 20.0f branch. DEFAULT_INT_16
     * yields 50, and DEFAULT_INT_18 yields Color.DKGRAY.
     */
    public static final StartupStep DEFAULT_FLOAT_17;
    public static final StartupStep DEFAULT_FLOAT_19;
    public static final StartupStep DEFAULT_INT_16;
    public static final StartupStep DEFAULT_INT_18;
    /**
     * Kind 7 takes the 81-cell path of emptyGrid. The 64-cell path needs kind 2, which has no
     * constant and must be built with new StartupStep(2).
     */
    public static final StartupStep EMPTY_GRID_7;
    public static final StartupStep TEMPLATE_LAYOUT_0;
    public static final StartupStep TEMPLATE_LAYOUT_1;
    public static final StartupStep TEMPLATE_LAYOUT_3;
    public static final StartupStep TEMPLATE_LAYOUT_4;
    public static final StartupStep TEMPLATE_LAYOUT_5;
    /**
     * Kind 6 has no case of its own in templateLayouts and is served by that method's default
     * branch.
     */
    public static final StartupStep TEMPLATE_LAYOUT_6;
    public static final StartupStep TOAST_MESSAGE;
    public static final StartupStep UPDATE_CHECK;
    public static final StartupStep UPDATE_CHECK_13;
    public static final StartupStep UPDATE_CHECK_14;
    public static final StartupStep UPDATE_CHECK_15;
    public static final StartupStep UPDATE_CHECK_24;
    public static final StartupStep UPDATE_CHECK_25;
    public static final StartupStep UPDATE_CHECK_26;
    /**
     * Chooses the branch in every switch below and never changes after construction. Kinds 0 to 25
     * have explicit cases in invoke, and any other value reaches the default branches.
     */
    public final int kind;

    static {
        // Each constant is a single instance reused by every caller. Kinds 2 and 20 to 23 have no
        // constant, so those results are reachable only through new instances.
        StartupStep layout0 = new StartupStep(0);
        TEMPLATE_LAYOUT_0 = layout0;
        StartupStep layout1 = new StartupStep(1);
        TEMPLATE_LAYOUT_1 = layout1;
        TEMPLATE_LAYOUT_3 = new StartupStep(3);
        TEMPLATE_LAYOUT_4 = new StartupStep(4);
        TEMPLATE_LAYOUT_5 = new StartupStep(5);
        TEMPLATE_LAYOUT_6 = new StartupStep(6);
        EMPTY_GRID_7 = new StartupStep(7);
        ADS_CONFIG = new StartupStep(8);
        DATE_FORMATTER = new StartupStep(9);
        TOAST_MESSAGE = new StartupStep(10);
        UPDATE_CHECK = new StartupStep(11);
        ANALYTICS_INSTANCE = new StartupStep(12);
        UPDATE_CHECK_13 = new StartupStep(13);
        UPDATE_CHECK_14 = new StartupStep(14);
        UPDATE_CHECK_15 = new StartupStep(15);
        DEFAULT_INT_16 = new StartupStep(16);
        DEFAULT_FLOAT_17 = new StartupStep(17);
        DEFAULT_INT_18 = new StartupStep(18);
        DEFAULT_FLOAT_19 = new StartupStep(19);
        UPDATE_CHECK_24 = new StartupStep(24);
        UPDATE_CHECK_25 = new StartupStep(25);
        UPDATE_CHECK_26 = new StartupStep(26);
    }

    public StartupStep(int i) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.kind = i;
    }

    /**
     * Only kind 11 has any effect. Every other kind returns at once, which is why invoke can send
     * kinds 13, 14, 24, 25 and unlisted kinds here harmlessly.
     */
    public final void checkForUpdate() {
        switch (this.kind) {
            case 11:
                MutableLiveData mutableLiveData = App.appFlags;
                // App.appFlags must be assigned before kind 11 runs. While it is still null, this
                // throws an uninitialised-property exception that names checkUpdate.
                if (mutableLiveData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("checkUpdate");
                    throw null;
                }
                // postValue hands the value over to the main thread, so this line may run on any
                // thread. If several posts arrive before observers are dispatched, only the last
                // one is delivered.
                mutableLiveData.postValue(Boolean.TRUE);
                return;
            default:
                return;
        }
    }

    /**
     * Kind 2 gets a 64-cell array and every other kind gets an 81-cell one. invoke calls this
     * method only for kinds 2 and 7.
     */
    public final int[] emptyGrid() {
        switch (this.kind) {
            default:
                int[] grid = new int[81];
                for (int i = 0; i < 81; i++) {
                    grid[i] = 0;
                }
                // The solver is built around this array and started at index 0, and then the same
                // array is returned. Any values solveCell writes into it are therefore what the
                // caller receives, and an exception from the solver propagates out of invoke.
                new SudokuSolver(grid).solveCell(0);
                return grid;
            case 2:
                // Here the array has 64 cells, against 81 in the default branch. The rest of the
                // steps are the same.
                int[] smallGrid = new int[64];
                for (int i = 0; i < 64; i++) {
                    smallGrid[i] = 0;
                }
                new SudokuSolver(smallGrid).solveCell(0);
                return smallGrid;
        }
    }

    /**
     * Returns a fixed two-dimensional table chosen by kind. Kinds 0, 1, 3, 4 and 5 each have their
     * own table, and every other kind gets the default one. A fresh outer array and fresh rows are
     * allocated on each call, so a caller may modify the result without affecting later calls.
     */
    public final int[][] templateLayouts() {
        switch (this.kind) {
            // The first row for kind 0 holds 64 values, the same count as the 64-cell grid built
            // for kind 2.
            case 0:
                return new int[][]{new int[]{110, 120, 131, 140, 150, 160, 170, 181, 151, 161, 171, 180, 110, 120, 130, 140, 121, 110, 140, 130, 160, 151, 180, 170, 161, 150, 180, 170, 121, 110, 141, 131, 130, 141, 110, 120, 171, 180, 151, 160, 170, 181, 150, 160, 131, 140, 110, 121, 140, 131, 120, 111, 180, 170, 161, 150, 180, 170, 160, 151, 141, 131, 120, 110}, new int[]{111, 121, 130, 140, 150, 160, 170, 180, 151, 160, 170, 181, 110, 121, 131, 140, 120, 111, 141, 131, 161, 150, 181, 170, 160, 150, 180, 170, 120, 110, 140, 130, 130, 140, 110, 120, 171, 181, 150, 160, 170, 180, 151, 161, 131, 140, 111, 120, 140, 131, 121, 110, 180, 171, 160, 151, 181, 171, 160, 150, 140, 130, 121, 111}, new int[]{110, 121, 130, 141, 150, 160, 170, 181, 150, 161, 170, 180, 111, 120, 131, 140, 120, 110, 141, 130, 161, 150, 180, 170, 160, 150, 180, 171, 120, 111, 140, 130, 131, 140, 110, 120, 171, 181, 150, 161, 170, 180, 151, 160, 130, 140, 110, 121, 140, 130, 120, 111, 180, 171, 160, 150, 181, 170, 161, 151, 141, 130, 120, 110}, new int[]{111, 121, 130, 141, 151, 160, 171, 180, 150, 160, 170, 180, 110, 120, 131, 140, 120, 110, 141, 130, 160, 150, 181, 171, 160, 151, 181, 170, 121, 111, 140, 131, 130, 140, 110, 121, 170, 181, 151, 160, 171, 181, 150, 160, 130, 140, 110, 121, 140, 131, 120, 110, 180, 170, 160, 150, 180, 170, 161, 151, 141, 130, 120, 110}, new int[]{110, 121, 130, 140, 151, 160, 170, 180, 150, 161, 170, 181, 110, 120, 131, 141, 120, 110, 140, 131, 160, 150, 181, 170, 160, 151, 180, 170, 121, 110, 140, 131, 131, 140, 111, 120, 170, 181, 150, 161, 171, 180, 150, 160, 130, 140, 111, 120, 141, 130, 120, 110, 180, 171, 160, 150, 180, 170, 161, 151, 141, 130, 120, 110}};
            case 1:
                return new int[][]{new int[]{110, 120, 131, 141, 150, 160, 170, 181, 151, 160, 171, 180, 111, 121, 130, 140, 120, 111, 141, 130, 161, 151, 180, 170, 161, 151, 180, 170, 121, 110, 140, 131, 130, 141, 110, 121, 171, 180, 150, 160, 171, 180, 151, 161, 130, 141, 110, 120, 140, 131, 120, 110, 181, 170, 161, 150, 180, 170, 161, 150, 140, 130, 120, 111}, new int[]{111, 121, 130, 140, 151, 161, 170, 181, 150, 160, 171, 180, 110, 121, 130, 140, 120, 110, 140, 131, 161, 150, 181, 170, 160, 151, 181, 171, 120, 110, 141, 131, 131, 141, 110, 121, 170, 180, 150, 161, 170, 181, 150, 160, 130, 140, 111, 120, 141, 130, 120, 110, 180, 171, 160, 150, 180, 171, 160, 151, 141, 130, 121, 111}, new int[]{110, 121, 131, 141, 151, 160, 171, 180, 150, 161, 171, 180, 110, 120, 131, 140, 121, 110, 141, 131, 161, 150, 181, 171, 160, 151, 180, 170, 121, 110, 140, 131, 130, 141, 111, 120, 170, 180, 150, 161, 171, 180, 151, 160, 130, 140, 111, 121, 140, 131, 120, 111, 181, 170, 161, 150, 181, 170, 160, 150, 141, 130, 120, 110}, new int[]{110, 120, 130, 140, 150, 161, 171, 180, 150, 161, 170, 181, 111, 120, 131, 140, 120, 111, 141, 130, 160, 150, 181, 170, 160, 150, 180, 171, 121, 110, 141, 131, 131, 140, 110, 121, 170, 181, 150, 161, 170, 181, 151, 160, 130, 141, 110, 120, 140, 130, 121, 111, 180, 171, 160, 151, 181, 170, 160, 150, 140, 130, 121, 110}, new int[]{111, 121, 130, 140, 150, 160, 171, 180, 151, 160, 171, 180, 111, 120, 130, 141, 121, 110, 140, 131, 160, 151, 180, 170, 161, 151, 180, 170, 120, 110, 141, 131, 130, 141, 110, 120, 171, 180, 150, 161, 171, 181, 150, 160, 130, 140, 111, 120, 141, 130, 121, 110, 181, 170, 160, 150, 180, 171, 160, 151, 140, 131, 121, 111}};
            // The first row for kind 3 holds 81 values, the same count as the default 81-cell
            // grid.
            case 3:
                return new int[][]{new int[]{110, 121, 130, 141, 150, 161, 171, 180, 190, 140, 150, 160, 171, 181, 190, 111, 121, 131, 171, 180, 190, 110, 121, 130, 140, 151, 161, 120, 111, 140, 130, 161, 151, 180, 191, 170, 131, 160, 151, 181, 190, 171, 120, 110, 140, 180, 191, 171, 120, 111, 140, 131, 160, 150, 151, 131, 111, 160, 140, 120, 190, 170, 180, 160, 141, 121, 190, 170, 181, 150, 130, 111, 191, 171, 181, 151, 130, 110, 160, 141, 120}, new int[]{110, 120, 130, 141, 150, 160, 170, 181, 190, 141, 150, 160, 171, 180, 191, 110, 120, 130, 170, 181, 191, 110, 121, 130, 140, 150, 161, 121, 110, 141, 130, 161, 150, 180, 191, 170, 131, 160, 151, 181, 191, 171, 120, 111, 140, 181, 190, 170, 120, 111, 140, 130, 161, 151, 151, 131, 111, 160, 140, 120, 191, 171, 181, 160, 140, 121, 191, 170, 180, 151, 131, 110, 190, 170, 181, 151, 131, 110, 160, 140, 120}, new int[]{111, 120, 130, 140, 150, 161, 171, 181, 191, 141, 151, 160, 170, 180, 190, 111, 121, 130, 170, 180, 191, 111, 120, 131, 140, 150, 160, 120, 110, 140, 131, 160, 151, 181, 190, 170, 130, 161, 151, 180, 191, 170, 121, 111, 141, 180, 190, 170, 120, 110, 140, 130, 161, 150, 150, 130, 110, 160, 140, 121, 190, 171, 181, 161, 141, 121, 191, 170, 181, 150, 131, 110, 191, 171, 181, 151, 130, 111, 160, 141, 120}, new int[]{111, 120, 130, 140, 150, 160, 171, 180, 191, 141, 150, 161, 170, 181, 191, 110, 120, 130, 170, 181, 191, 110, 121, 130, 140, 150, 160, 120, 110, 140, 130, 161, 151, 181, 190, 170, 130, 160, 151, 181, 190, 171, 120, 111, 140, 181, 190, 171, 121, 110, 140, 130, 161, 150, 150, 131, 111, 161, 140, 121, 190, 171, 181, 160, 141, 121, 190, 170, 181, 150, 130, 111, 191, 171, 180, 150, 131, 111, 161, 140, 120}, new int[]{110, 121, 131, 141, 151, 160, 170, 180, 190, 140, 150, 161, 171, 180, 190, 110, 121, 130, 171, 180, 190, 111, 120, 130, 140, 151, 161, 120, 110, 140, 131, 160, 151, 180, 191, 171, 130, 160, 150, 181, 190, 171, 120, 111, 140, 180, 190, 170, 120, 111, 141, 131, 161, 150, 151, 130, 111, 161, 141, 120, 191, 171, 180, 161, 141, 120, 190, 170, 180, 151, 131, 111, 190, 170, 181, 150, 130, 110, 161, 140, 120}};
            case 4:
                return new int[][]{new int[]{110, 120, 130, 141, 151, 160, 171, 180, 190, 141, 151, 160, 170, 180, 191, 110, 120, 130, 170, 181, 190, 110, 120, 130, 140, 150, 161, 121, 110, 140, 130, 160, 151, 180, 191, 170, 130, 160, 150, 180, 190, 170, 120, 111, 140, 180, 190, 171, 120, 111, 140, 131, 160, 150, 151, 130, 111, 160, 141, 120, 190, 170, 180, 160, 140, 120, 191, 170, 181, 150, 131, 110, 190, 170, 180, 150, 130, 110, 160, 140, 120}, new int[]{110, 120, 130, 141, 150, 161, 170, 180, 190, 140, 150, 160, 170, 180, 190, 111, 121, 130, 170, 181, 191, 110, 120, 130, 140, 150, 160, 121, 110, 140, 131, 160, 150, 180, 190, 171, 130, 160, 151, 180, 191, 170, 120, 110, 141, 181, 190, 170, 120, 111, 140, 130, 161, 150, 150, 130, 111, 160, 141, 120, 191, 171, 180, 161, 140, 120, 190, 171, 181, 150, 130, 110, 190, 170, 180, 150, 130, 110, 160, 140, 120}, new int[]{110, 120, 131, 140, 151, 160, 171, 180, 190, 141, 150, 160, 170, 180, 191, 110, 121, 130, 170, 180, 190, 110, 120, 130, 140, 150, 160, 121, 110, 140, 130, 160, 150, 181, 190, 171, 130, 160, 151, 180, 190, 170, 120, 111, 141, 180, 191, 170, 121, 110, 140, 130, 161, 150, 150, 130, 110, 160, 140, 120, 191, 170, 180, 160, 140, 120, 190, 171, 180, 150, 130, 111, 190, 170, 181, 151, 131, 110, 160, 141, 120}, new int[]{110, 120, 130, 141, 150, 160, 170, 180, 191, 140, 150, 161, 170, 181, 190, 110, 121, 130, 171, 180, 190, 110, 121, 131, 140, 150, 160, 121, 110, 141, 130, 161, 150, 181, 190, 170, 130, 160, 150, 181, 190, 170, 120, 110, 140, 180, 191, 170, 120, 110, 140, 130, 160, 151, 150, 131, 111, 160, 141, 120, 190, 170, 180, 161, 140, 120, 191, 170, 180, 150, 130, 110, 190, 171, 180, 150, 130, 110, 161, 140, 121}, new int[]{110, 120, 130, 141, 151, 160, 171, 180, 190, 141, 151, 160, 170, 180, 191, 110, 120, 130, 170, 181, 190, 110, 120, 130, 140, 150, 161, 121, 110, 140, 130, 160, 151, 180, 191, 170, 130, 160, 150, 180, 190, 170, 120, 111, 140, 180, 190, 171, 120, 111, 140, 131, 160, 150, 151, 130, 111, 160, 141, 120, 190, 170, 180, 160, 140, 120, 191, 170, 181, 150, 131, 110, 190, 170, 180, 150, 130, 110, 160, 140, 120}};
            case 5:
                return new int[][]{new int[]{110, 121, 131, 141, 151, 160, 170, 180, 190, 140, 150, 160, 170, 180, 190, 111, 120, 130, 170, 180, 191, 110, 121, 130, 140, 150, 161, 120, 110, 140, 130, 161, 150, 180, 190, 171, 131, 160, 151, 181, 190, 170, 120, 111, 140, 180, 190, 170, 120, 110, 140, 131, 160, 150, 151, 130, 110, 160, 140, 120, 191, 170, 180, 160, 141, 121, 190, 171, 181, 150, 130, 110, 190, 171, 180, 151, 130, 111, 160, 140, 120}, new int[]{111, 120, 131, 141, 151, 160, 171, 180, 190, 140, 151, 160, 170, 180, 191, 110, 121, 130, 170, 180, 190, 110, 120, 130, 141, 150, 160, 120, 110, 140, 131, 160, 150, 180, 191, 171, 131, 160, 150, 181, 190, 170, 120, 110, 140, 180, 191, 171, 120, 111, 140, 130, 160, 151, 150, 130, 110, 160, 141, 121, 190, 170, 180, 161, 140, 120, 190, 170, 180, 150, 130, 110, 190, 170, 181, 151, 131, 110, 161, 141, 120}, new int[]{110, 120, 131, 140, 151, 160, 171, 181, 190, 141, 150, 160, 170, 181, 190, 110, 120, 130, 170, 180, 190, 110, 120, 130, 140, 150, 161, 120, 111, 140, 130, 160, 150, 181, 190, 170, 130, 161, 150, 180, 190, 171, 121, 110, 141, 180, 191, 170, 121, 110, 141, 130, 161, 150, 150, 130, 110, 160, 140, 120, 190, 171, 180, 160, 141, 120, 191, 170, 180, 151, 130, 111, 190, 170, 181, 151, 130, 110, 161, 140, 120}, new int[]{110, 120, 130, 141, 151, 161, 171, 180, 190, 140, 150, 160, 170, 180, 190, 111, 120, 131, 170, 181, 190, 111, 120, 130, 140, 150, 160, 121, 110, 140, 131, 160, 150, 180, 190, 170, 131, 161, 150, 180, 191, 170, 120, 110, 141, 180, 190, 171, 120, 110, 140, 130, 161, 150, 150, 130, 110, 160, 140, 120, 191, 171, 181, 160, 141, 120, 191, 171, 180, 150, 130, 110, 190, 170, 180, 151, 131, 111, 160, 140, 120}, new int[]{110, 121, 131, 140, 151, 160, 170, 180, 190, 141, 150, 160, 170, 181, 191, 110, 120, 130, 171, 180, 190, 110, 120, 130, 141, 150, 160, 120, 110, 141, 130, 160, 150, 180, 190, 171, 130, 161, 150, 180, 190, 171, 121, 111, 140, 180, 190, 170, 121, 110, 141, 131, 161, 150, 150, 131, 110, 160, 140, 120, 191, 171, 180, 160, 140, 120, 190, 170, 180, 150, 131, 111, 191, 170, 181, 151, 130, 110, 160, 140, 120}};
            // invoke sends only kind 6 here, but any kind without a case above would get this
            // table as well.
            default:
                return new int[][]{new int[]{111, 120, 130, 140, 151, 160, 170, 181, 191, 140, 150, 160, 171, 181, 190, 110, 120, 131, 171, 180, 191, 110, 120, 130, 140, 150, 161, 120, 110, 140, 130, 160, 151, 180, 190, 171, 130, 161, 150, 181, 191, 171, 120, 111, 140, 180, 190, 171, 121, 111, 140, 131, 160, 150, 150, 130, 111, 160, 141, 121, 190, 170, 181, 161, 140, 120, 191, 171, 180, 150, 130, 111, 191, 171, 181, 150, 130, 110, 160, 140, 120}, new int[]{110, 121, 130, 140, 150, 160, 170, 180, 191, 141, 150, 160, 170, 180, 190, 110, 121, 130, 170, 181, 191, 111, 121, 131, 140, 150, 160, 121, 110, 141, 130, 160, 151, 180, 191, 170, 130, 160, 151, 180, 190, 171, 121, 111, 140, 180, 190, 170, 120, 111, 141, 131, 161, 151, 150, 130, 111, 161, 140, 120, 191, 171, 180, 160, 140, 120, 191, 171, 181, 150, 131, 110, 190, 170, 181, 150, 130, 110, 161, 141, 120}, new int[]{110, 121, 131, 140, 151, 160, 170, 180, 190, 141, 150, 161, 170, 180, 191, 111, 121, 130, 170, 180, 190, 110, 120, 130, 141, 150, 160, 121, 110, 140, 130, 161, 150, 181, 190, 170, 131, 161, 150, 181, 190, 170, 121, 111, 141, 180, 190, 171, 121, 110, 141, 130, 161, 150, 151, 131, 111, 161, 141, 121, 191, 171, 180, 160, 141, 120, 190, 170, 180, 150, 130, 110, 191, 170, 180, 151, 130, 111, 160, 140, 120}, new int[]{111, 120, 130, 140, 150, 161, 170, 180, 191, 141, 151, 160, 170, 180, 191, 110, 120, 130, 170, 180, 190, 111, 121, 131, 140, 151, 160, 121, 110, 140, 130, 160, 150, 180, 191, 171, 131, 161, 150, 181, 190, 171, 120, 111, 141, 181, 190, 170, 121, 110, 141, 130, 160, 150, 151, 130, 111, 160, 140, 121, 190, 170, 180, 161, 140, 120, 190, 170, 180, 151, 131, 111, 190, 171, 180, 150, 131, 110, 160, 140, 120}, new int[]{111, 121, 130, 140, 150, 161, 170, 181, 191, 140, 151, 160, 170, 180, 190, 110, 120, 130, 170, 180, 190, 110, 121, 131, 141, 151, 160, 120, 110, 140, 131, 160, 151, 180, 191, 170, 130, 160, 150, 181, 191, 170, 121, 110, 140, 180, 191, 171, 120, 111, 140, 131, 161, 151, 150, 130, 110, 160, 141, 120, 191, 170, 180, 160, 141, 121, 191, 170, 181, 150, 131, 110, 191, 171, 181, 151, 130, 110, 161, 140, 120}};
        }
    }

    /**
     * Kinds 17 and 20 get 0.2f. invoke also sends kinds 19 and 21 here, and those fall through to
     * 20.0f. Both results are boxed as Float to fit invoke's Object return type.
     */
    public final Float getFloatDefault() {
        switch (this.kind) {
            case 17:
            case 20:
                return Float.valueOf(0.2f);
            default:
                return 20.0f;
        }
    }

    /**
     * Kinds 18 and 22 get android.graphics.Color.DKGRAY. The other kinds invoke routes here, 16
     * and 23, get 50.
     */
    public final Integer getIntDefault() {
        switch (this.kind) {
            case 18:
            case 22:
                return Color.DKGRAY;
            default:
                return 50;
        }
    }

    /**
     * The return type is Object, so each caller must cast to what its kind produces. For example,
     * kinds 0, 1 and 3 to 6 produce int[][], kinds 2 and 7 produce int[], kinds 16 to 23 produce
     * Integer or Float, and kinds 11, 13, 14, 24 and 25 produce Unit.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return templateLayouts();
            case 1:
                return templateLayouts();
            // Kinds 2 and 7 both reach emptyGrid, which sizes the array by kind: 64 cells for kind
            // 2 and 81 for kind 7.
            case 2:
                return emptyGrid();
            case 3:
                return templateLayouts();
            case 4:
                return templateLayouts();
            case 5:
                return templateLayouts();
            case 6:
                return templateLayouts();
            case 7:
                return emptyGrid();
            case 8:
                // The app service is returned as App.Companion gives it, with no caching in this
                // class.
                return App.Companion.getAppService();
            case 9:
                // Pattern "E" formats a Date as the short day-of-week name in the chosen locale.
                // From API 24 (N) the first entry of the configuration's locale list is used, and
                // older releases read the single deprecated locale field. A new formatter is
                // created on every call.
                return new SimpleDateFormat("E", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? App.appHolder.getAppContext().getResources().getConfiguration().getLocales().get(0) : App.appHolder.getAppContext().getResources().getConfiguration().locale);
            case 10:
                // The toast is created with empty text and a short duration, and nothing appears
                // until a caller calls show() on it.
                return Toast.makeText(App.appHolder.getAppContext(), "", Toast.LENGTH_SHORT);
            case 11:
                // Kinds 11, 13, 14, 24, 25 and any unlisted kind all return Unit.INSTANCE. Only
                // kind 11 changes state along the way.
                checkForUpdate();
                return Unit.INSTANCE;
            case 12:
                FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.instance;
                // The unlocked null test skips locking once the instance exists. The second test,
                // made under AnalyticsHolder.lock, stops two threads that both saw null from each
                // creating an instance.
                if (AnalyticsHolder.instance == null) {
                    synchronized (AnalyticsHolder.lock) {
                        if (AnalyticsHolder.instance == null) {
                            // FirebaseApp.getInstance() returns the default app and throws
                            // IllegalStateException if that app has not been initialised.
                            // ensureInitialized runs before the app's context is read.
                            FirebaseApp firebaseApp = FirebaseApp.getInstance();
                            firebaseApp.ensureInitialized();
                            AnalyticsHolder.instance = FirebaseAnalytics.getInstance(firebaseApp.appContext);
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics2 = AnalyticsHolder.instance;
                // The check turns an unexpected null into an exception, so kind 12 never returns
                // null to its caller.
                Intrinsics.checkNotNull(firebaseAnalytics2);
                return firebaseAnalytics2;
            case 13:
                checkForUpdate();
                return Unit.INSTANCE;
            case 14:
                checkForUpdate();
                return Unit.INSTANCE;
            case 15:
                Object bombGame = BombGame.defaults;
                // Each call builds a new BombGame from this fixed Uri and returns it in a
                // one-item list.
                Uri parse = Uri.parse("appads://sapper");
                // Uri.parse does not validate the string, so this check only guards against a null
                // return.
                Intrinsics.checkNotNullExpressionValue(parse, "parse(this)");
                return CollectionsKt.listOf(new BombGame(parse));
            // The results for kinds 16 to 23 are: 16 gives 50, 17 gives 0.2f, 18 gives DKGRAY, 19
            // gives 20.0f, 20 gives 0.2f, 21 gives 20.0f, 22 gives DKGRAY and 23 gives 50.
            case 16:
                return getIntDefault();
            case 17:
                return getFloatDefault();
            case 18:
                return getIntDefault();
            case 19:
                return getFloatDefault();
            case 20:
                return getFloatDefault();
            case 21:
                return getFloatDefault();
            case 22:
                return getIntDefault();
            case 23:
                return getIntDefault();
            case 24:
                checkForUpdate();
                return Unit.INSTANCE;
            case 25:
                checkForUpdate();
                return Unit.INSTANCE;
            default:
                // Kind 26 ends up here, and checkForUpdate ignores it.
                checkForUpdate();
                return Unit.INSTANCE;
        }
    }
}
