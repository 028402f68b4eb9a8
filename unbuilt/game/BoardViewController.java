/*
 * Holds the board's pan and zoom state between view bindings and connects a MinesGridView to the
 * board rows and cell callbacks. bind pushes the current rows into the view, then either restores
 * the saved scale and offsets or resets them, and only then points the three change callbacks at
 * the new view. resetTransform and updateAtDefault keep atDefaultFlow true only while scale is 1
 * and both offsets are 0.
 */
package game;

import common.Coroutines;
import common.OmidInitializer;
import functions.Action2;
import functions.ValueProvider;
import runtime.ParamBase;
import app.game.StartupStep;
import state.MutableValue;
import ui.GridViewCallback;
import app.game.ui.MinesGridView;

public final class BoardViewController {
    public final ValueProvider boardProvider;
    public final Action2 clickHandler;
    public final  Action2 longClickHandler;
    public final MutableValue atDefaultFlow;
    public float scale;
    public float offsetY;
    public float offsetX;
    /**
     * Holds the view's isReversed value from the last bind; it is null before the first bind.
     */
    public Boolean lastViewKey;
    public ParamBase onOffsetXChanged;
    public ParamBase onScaleChanged;
    public ParamBase onOffsetYChanged;

    public BoardViewController(BoardProvider boardProvider, CellClickHandler clickHandler, CellClickHandler longClickHandler) {
        this.boardProvider = boardProvider;
        this.clickHandler = clickHandler;
        this.longClickHandler = longClickHandler;
        this.scale = 1F;
        this.atDefaultFlow = OmidInitializer.mutableStateOf(Boolean.TRUE);
        // Until bind runs, the callbacks hold StartupStep constants; bind replaces them with
        // GridViewCallback objects tied to the bound view.
        this.onOffsetXChanged = StartupStep.UPDATE_CHECK_24;
        this.onScaleChanged = StartupStep.UPDATE_CHECK_25;
        this.onOffsetYChanged = StartupStep.UPDATE_CHECK_26;
    }

    // Restores the saved transform only if the view has the same orientation as before
    public final void bind(MinesGridView view) {
        Coroutines.checkNotNullParameter(view, "view");

        view.setRows((RowTile[]) boardProvider.invoke());


    float savedOffsetX    = this.offsetX;
        float savedOffsetY = this.offsetY;
        boolean sameKey = Coroutines.areEqual(this.lastViewKey, view.isReversed());

        if (sameKey) {
            view.setScale(this.scale);
            view.setOffsetX(savedOffsetX);
            view.setOffsetY(savedOffsetY);
        } else {
            resetTransform();
        }

        this.lastViewKey = view.isReversed();
        // The callbacks are swapped only after the restore-or-reset decision, so a reset during
        // this bind still calls the previous onScaleChanged.
        this.onScaleChanged = new GridViewCallback(view, 7);

        this.onOffsetXChanged = new GridViewCallback(view, 8);

        this.onOffsetYChanged = new GridViewCallback(view, 9);
    }

    public final void resetTransform() {
        this.scale = 1F;
        // Called after each field change; the first calls can publish false while an offset is
        // still non-zero, and only the last call sees all three defaults.
        this.updateAtDefault();
        this.offsetY = 0F;
        this.updateAtDefault();
        this.offsetX = 0F;
        this.updateAtDefault();
        // The cast requires that whatever is stored in onScaleChanged also implements
        // ValueProvider.
        ValueProvider callback = (ValueProvider) this. onScaleChanged;
        callback.invoke();
    }

    // Publishes whether scale and offsets are at their default values
public final void updateAtDefault() {
        float value = this.scale;

        boolean atDefault;
        boolean scaleAndYDefault;
        label25: {
            if (value == 1F) {

                value = this.offsetY;

                if (value == 0F) {
                    scaleAndYDefault = true;
                    break label25;
                }
            }

            scaleAndYDefault = false;
        }

                if (scaleAndYDefault) {


                    value = this.offsetX;


                    // Example: scale 1 and offsetY 0 with offsetX 3.5 give false; floats are
                    // compared exactly, so a scale of 0.9999 also counts as off default.
                    atDefault = value == 0F;

        } else {
                    atDefault = false;
        }

        this.atDefaultFlow.setValue(atDefault);
    }
}
