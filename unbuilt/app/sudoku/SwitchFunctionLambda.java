/*
 * Bundles many one-argument callbacks into one class. invoke casts its single argument to the type
 * caseIndex expects, then returns a converted value or a flag, or returns the shared Sentinel
 * after a side effect. The static fields give shared instances for most indices, and
 * DelegatingAction passes variantTwentyTwo when asking a focus handle for a target. Several cases
 * only pass the argument to checkParam and return Sentinel, and cases 18 to 21 return
 * FocusRequestHandle.DEFAULT.
 */
package app.sudoku;

import androidx.compose.ui.focus.a_2;

import app.layout.PlaceScope;
import base.ParamBase;
import basics.Sentinel;
import extensions.AdLoadListener;
import fn.CellLongClickListener;
import focus.FocusDirectionBox;
import focus.FocusNode;
import focus.FocusRequestHandle;
import geometry.RecordCursor;
import graphics.LayerScope;
import helpers.TimeFormatter;
import listing.ListPosition;
import modifier.ChainedElement;
import modifier.ModifierElement;
import node.AlignmentOwner;
import node.CompatNode;
import node.LayoutTreeNode;
import node.PassDelegate;
import pointer.StatisticRecord;
import saveable.SavedStateHolder;
import semantics.SemanticsScope;
import snapshots.SnapshotEntry;
import util.Coroutines;

import java.util.List;
import java.util.Map;

// Single-argument lambda; caseIndex selects which body runs.
public final class SwitchFunctionLambda extends ParamBase implements CellLongClickListener {
    /**
     * Indices 9, 11, 18 and 19 have no static field. Indices 0 and 11, 29 (which variantTwentyNine
     * uses) and any other unlisted value take the default branch.
     */
    public static final SwitchFunctionLambda variantOne;

    public static final SwitchFunctionLambda variantTwo;

    public static final SwitchFunctionLambda variantThree;

    public static final SwitchFunctionLambda variantFour;

    public static final SwitchFunctionLambda variantFive;

    public static final SwitchFunctionLambda variantSix;

    public static final SwitchFunctionLambda variantSeven;

    public static final SwitchFunctionLambda variantEight;

    public static final SwitchFunctionLambda variantTen;

    public static final SwitchFunctionLambda variantTwelve;

    public static final SwitchFunctionLambda variantThirteen;

    public static final SwitchFunctionLambda variantFourteen;

    public static final SwitchFunctionLambda variantFifteen;

    public static final SwitchFunctionLambda variantSixteen;

    public static final SwitchFunctionLambda variantSeventeen;

    public static final SwitchFunctionLambda variantTwenty;

    public static final SwitchFunctionLambda variantTwentyOne;

    public static final SwitchFunctionLambda variantTwentyTwo;

    public static final SwitchFunctionLambda variantTwentyThree;

    public static final SwitchFunctionLambda variantTwentyFour;

    public static final SwitchFunctionLambda variantTwentyFive;

    public static final SwitchFunctionLambda variantTwentySix;

    public static final SwitchFunctionLambda variantTwentySeven;

    public static final SwitchFunctionLambda variantTwentyEight;

    public static final SwitchFunctionLambda variantTwentyNine;

    public final int caseIndex;

    static {
        variantOne = new SwitchFunctionLambda(1);
        variantTwo = new SwitchFunctionLambda(2);
        variantThree = new SwitchFunctionLambda(3);
        variantFour = new SwitchFunctionLambda(4);
        variantFive = new SwitchFunctionLambda(5);
        variantSix = new SwitchFunctionLambda(6);
        variantSeven = new SwitchFunctionLambda(7);
        variantEight = new SwitchFunctionLambda(8);
        variantTen = new SwitchFunctionLambda(10);
        variantTwelve = new SwitchFunctionLambda(12);
        variantThirteen = new SwitchFunctionLambda(13);
        variantFourteen = new SwitchFunctionLambda(14);
        variantFifteen = new SwitchFunctionLambda(15);
        variantSixteen = new SwitchFunctionLambda(16);
        variantSeventeen = new SwitchFunctionLambda(17);
        variantTwenty = new SwitchFunctionLambda(20);
        variantTwentyOne = new SwitchFunctionLambda(21);
        variantTwentyTwo = new SwitchFunctionLambda(22);
        variantTwentyThree = new SwitchFunctionLambda(23);
        variantTwentyFour = new SwitchFunctionLambda(24);
        variantTwentyFive = new SwitchFunctionLambda(25);
        variantTwentySix = new SwitchFunctionLambda(26);
        variantTwentySeven = new SwitchFunctionLambda(27);
        variantTwentyEight = new SwitchFunctionLambda(28);
        variantTwentyNine = new SwitchFunctionLambda(29);
    }

    public SwitchFunctionLambda(int caseIndex) {
        // super(1) matches the single argument invoke takes.
        super(1);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object permission) {
        final Sentinel sentinel = Sentinel.INSTANCE;
        switch (caseIndex) {
            case 1:
                Coroutines.checkParam((StatisticRecord) permission, "it");
                return Boolean.TRUE;
            case 2:
                // Cases 2 and 3 read the y and the x of the same movement value of the record,
                // boxed as Float.
                return Float.valueOf(RecordCursor.yOf(AdLoadListener.movement((StatisticRecord) permission, true)));
            case 3:
                return Float.valueOf(RecordCursor.xOf(AdLoadListener.movement((StatisticRecord) permission, true)));
            case 4:
                // Cases 4 to 7 only pass the scope to checkParam and place nothing.
                Coroutines.checkParam((PlaceScope) permission, "$this$layout");
                return sentinel;
            case 5:
                Coroutines.checkParam((PlaceScope) permission, "$this$layout");
                return sentinel;
            case 6:
                Coroutines.checkParam((PlaceScope) permission, "$this$layout");
                return sentinel;
            case 7:
                Coroutines.checkParam((PlaceScope) permission, "$this$invoke");
                return sentinel;
            case 8:
                List list = (List) permission;
                Coroutines.checkParam(list, "it");

                // Needs a list of at least two Numbers: [3, 120] becomes ListPosition(3, 120), and
                // a shorter list throws IndexOutOfBoundsException.
                return new ListPosition(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            case 9:
                // Any Number is converted with longValue, so a Double of 7.9 gives 7.
                return Long.valueOf(((Number) permission).longValue());
            case 10:
                Coroutines.checkParam((SemanticsScope) permission, "it");
                return sentinel;
            case 12:
                Map map2 = (Map) permission;
                Coroutines.checkParam(map2, "it");
                return new SavedStateHolder(map2);
            case 13:
                Coroutines.checkParam(permission, "it");
                return permission;
            case 14:
            case 15:
                SnapshotEntry entry = (SnapshotEntry) permission;
                // Both inner branches do the same, so cases 14 and 15 behave alike.
                switch (this.caseIndex) {
                    case 14:
                        Coroutines.checkParam(entry, "it");
                        break;
                    default:
                        Coroutines.checkParam(entry, "it");
                        break;
                }
                return sentinel;
            case 16:
                ModifierElement element = (ModifierElement) permission;
                Coroutines.checkParam(element, "it");
                // True for any element that is not a ChainedElement, and false for a
                // ChainedElement.
                return Boolean.valueOf(!(element instanceof ChainedElement));
            case 17:
                Coroutines.checkParam((FocusNode) permission, "it");
                // Cases 17, 22 and 23 all return a_2.y of the focus node.
                return a_2.y((FocusNode) permission);
            case 18:
                // Cases 18 to 21 read the direction value but return FocusRequestHandle.DEFAULT
                // whatever it is.
                int value = ((FocusDirectionBox) permission).value;
                return FocusRequestHandle.DEFAULT;
            case 19:
                int value2 = ((FocusDirectionBox) permission).value;
                return FocusRequestHandle.DEFAULT;
            case 20:
                int value3 = ((FocusDirectionBox) permission).value;
                return FocusRequestHandle.DEFAULT;
            case 21:
                int value4 = ((FocusDirectionBox) permission).value;
                return FocusRequestHandle.DEFAULT;
            case 22:
                Coroutines.checkParam((FocusNode) permission, "it");
                return a_2.y((FocusNode) permission);
            case 23:
                Coroutines.checkParam((FocusNode) permission, "it");
                return a_2.y((FocusNode) permission);
            case 24:
                Coroutines.checkParam((LayerScope) permission, "$this$null");
                return sentinel;
            case 25:
                // Case 25 breaks instead of returning and reaches the Sentinel return at the end,
                // as cases 26 and 27 do.
                Coroutines.checkParam((PlaceScope) permission, "$this$layout");
                break;
            case 26:
                // Sets needsRefresh on the node before passing the same node to
                // TimeFormatter.invalidate.
                Coroutines.checkParam((CompatNode) permission, "it");
                ((CompatNode) permission).needsRefresh = true;
                TimeFormatter.invalidate((CompatNode) permission);
                break;
            case 27:
                Coroutines.checkParam((CompatNode) permission, "it");
                ((CompatNode) permission).onUpdate();
                break;
            case 28:
                Coroutines.checkParam((LayoutTreeNode) permission, "it");
                // Takes the pass delegate from the node's delegate and passes it to checkValue
                // before returning it.
                PassDelegate passDelegate = ((LayoutTreeNode) permission).delegate.passDelegate;
                Coroutines.checkValue(passDelegate);
                return passDelegate;
            default:
                // Default: clears usedByParent on the child's alignment lines and returns
                // Sentinel.
                Coroutines.checkParam((AlignmentOwner) permission, "child");
                ((AlignmentOwner) permission).alignmentLines().usedByParent = false;
                return sentinel;
        }
        return sentinel;
    }

}
