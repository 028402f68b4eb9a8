/*
 * Produces default values on demand. invoke switches on caseIndex and returns a constant, a shared
 * singleton, a newly built object or null, while two indices throw instead. The static fields are
 * ready-made instances for most indices, and createDefault supplies the layout nodes for indices
 * 25 and 27. Field names do not always describe what invoke returns, so go by the case table:
 * shapeDefault (10) yields an unspecified ColorValue, and layoutDefault (20) yields a
 * PathMeasurer.
 */
package app.sudoku;

import android.graphics.PathMeasure;
import android.os.Looper;

import androidx.compose.material3.b1_2;
import androidx.compose.material3.g3_2;
import androidx.compose.material3.n_2;
import androidx.compose.ui.platform.r0_2;

import app.layout.WebViewBridge;
import base.ParamBase;
import basics.Sentinel;
import defaults.StyleDefaults;
import fn.ValueProvider;
import graphics.ColorValue;
import graphics.PathMeasurer;
import layoutkit.LayoutDefaults;
import node.LayoutTreeNode;
import state.snapshot.FallbackFrameClock;
import state.snapshot.MainFrameClock;
import texts.TextDefaults;
import themes.ThemeDefaults;
import units.Dimension;

import java.util.LinkedHashMap;

// Supplies default values; caseIndex selects which one.
public final class DefaultValueFactory extends ParamBase implements ValueProvider {
    /**
     * These return null: nullDefault (0), emptyDefaultOne (5), emptyDefaultTwo (6),
     * emptyDefaultThree (12), pathMeasureDefault (18), emptyDefaultFour (19), and emptyDefaultFive
     * to emptyDefaultSeven (22 to 24).
     */
    public static final DefaultValueFactory nullDefault;

    public static final DefaultValueFactory configurationDefault;

    public static final DefaultValueFactory focusDefault;

    public static final DefaultValueFactory windowDefault;

    public static final DefaultValueFactory insetsDefault;

    public static final DefaultValueFactory emptyDefaultOne;

    public static final DefaultValueFactory emptyDefaultTwo;

    public static final DefaultValueFactory themeDefault;

    public static final DefaultValueFactory densityDefault;

    public static final DefaultValueFactory typographyDefault;

    public static final DefaultValueFactory shapeDefault;

    public static final DefaultValueFactory colorDefault;

    public static final DefaultValueFactory emptyDefaultThree;

    public static final DefaultValueFactory contextDefault;

    public static final DefaultValueFactory dimensionDefault;

    public static final DefaultValueFactory savedStateDefault;

    public static final DefaultValueFactory viewModelDefault;

    public static final DefaultValueFactory pathMeasureDefault;

    public static final DefaultValueFactory emptyDefaultFour;

    public static final DefaultValueFactory layoutDefault;

    public static final DefaultValueFactory unitDefault;

    public static final DefaultValueFactory emptyDefaultFive;

    public static final DefaultValueFactory emptyDefaultSix;

    public static final DefaultValueFactory emptyDefaultSeven;

    public static final DefaultValueFactory mapDefault;

    public static final DefaultValueFactory listDefault;

    public static final DefaultValueFactory configDefault;

    public static final DefaultValueFactory rootDefault;

    /**
     * Fixed at construction and read on every invoke. Indices 17 and 25 have no static field, and
     * 28 or any unlisted value, 29 included, takes a throwing branch.
     */
    public final int caseIndex;

    static {
        nullDefault = new DefaultValueFactory(0);
        configurationDefault = new DefaultValueFactory(1);
        focusDefault = new DefaultValueFactory(2);
        windowDefault = new DefaultValueFactory(3);
        insetsDefault = new DefaultValueFactory(4);
        emptyDefaultOne = new DefaultValueFactory(5);
        emptyDefaultTwo = new DefaultValueFactory(6);
        themeDefault = new DefaultValueFactory(7);
        densityDefault = new DefaultValueFactory(8);
        typographyDefault = new DefaultValueFactory(9);
        shapeDefault = new DefaultValueFactory(10);
        colorDefault = new DefaultValueFactory(11);
        emptyDefaultThree = new DefaultValueFactory(12);
        contextDefault = new DefaultValueFactory(13);
        dimensionDefault = new DefaultValueFactory(14);
        savedStateDefault = new DefaultValueFactory(15);
        viewModelDefault = new DefaultValueFactory(16);
        pathMeasureDefault = new DefaultValueFactory(18);
        emptyDefaultFour = new DefaultValueFactory(19);
        layoutDefault = new DefaultValueFactory(20);
        unitDefault = new DefaultValueFactory(21);
        emptyDefaultFive = new DefaultValueFactory(22);
        emptyDefaultSix = new DefaultValueFactory(23);
        emptyDefaultSeven = new DefaultValueFactory(24);
        mapDefault = new DefaultValueFactory(26);
        listDefault = new DefaultValueFactory(27);
        configDefault = new DefaultValueFactory(28);
        rootDefault = new DefaultValueFactory(29);
    }

    /**
     * super(0) matches the zero arguments invoke takes.
     */
    public DefaultValueFactory(int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
    }

    /**
     * Index 25 gets LayoutTreeNode(2, true, 0); any other caller, in practice index 27, gets
     * LayoutTreeNode(3, false, 0). Each call builds a new node.
     */
    public final LayoutTreeNode createDefault() {
        return this.caseIndex != 25 ? new LayoutTreeNode(3, false, 0) : new LayoutTreeNode(2, true, 0);
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return null;
            case 1:
                return WebViewBridge.fallback;
            case 2:
                // Cases 2, 4, 10, 13, 14, 16, 20 and 26 build a new object on every call, while
                // cases 1, 3, 7, 8, 11, 15, 17 and 21 return shared values.
                return new DefaultEntry();
            case 3:
                return Boolean.FALSE;
            case 4:
                return new LayoutDefaults();
            case 5:
                return null;
            case 6:
                return null;
            case 7:
                return StyleDefaults.DEFAULT;
            case 8:
                return ThemeDefaults.DEFAULT;
            case 9:
                // Passes twenty-two zero longs and one fixed int to n_2.c; the value returned
                // comes from that call.
                return n_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0x1FFFFFFF);
            case 10:
                return new ColorValue(ColorValue.UNSPECIFIED);
            case 11:
                return Boolean.TRUE;
            case 12:
                return null;
            case 13:
                return new b1_2();
            case 14:
                return new Dimension(0);
            case 15:
                return TextDefaults.DEFAULT;
            case 16:
                return new g3_2(null, 32767);
            case 17:
                // Returns MainFrameClock when a main Looper exists and FallbackFrameClock
                // otherwise; the check runs on every call, not once.
                Looper mainLooper = Looper.getMainLooper();
                if (mainLooper != null) {
                    return MainFrameClock.INSTANCE;
                }
                return FallbackFrameClock.INSTANCE;
            case 18:
                return null;
            case 19:
                return null;
            case 20:
                return new PathMeasurer(new PathMeasure());
            case 21:
                return Sentinel.INSTANCE;
            case 22:
                return null;
            case 23:
                return null;
            case 24:
                return null;
            case 25:
                // Cases 25 and 27 both go through createDefault, which tells them apart by
                // caseIndex.
                return createDefault();
            case 26:
                return new LinkedHashMap<>();
            case 27:
                return createDefault();
            case 28:
                // Case 28 and the default never return a value: after r0_2.b is called with a name
                // string, the throw ends the call.
                r0_2.b("LocalConfiguration");
                throw null;
            default:
                r0_2.b("LocalContext");
                throw null;
        }
    }

}
