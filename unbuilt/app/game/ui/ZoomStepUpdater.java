/*
 * Single-argument callback that scales a stored float. It reads source, multiplies it by the
 * argument and by 0.15, passes the product through MathUtils.roundStep and writes the result to
 * target. Both kinds run identical code.
 */
package app.game.ui;

import functions.CellLongClickListener;
import lambdas.ParamBase;
import numbers.MathUtils;
import state.snapshot.FloatConsumer;
import shared.Sentinel;
import state.ValueHolder;

public final class ZoomStepUpdater extends ParamBase implements CellLongClickListener {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final ValueHolder target;
    public final ValueHolder source;

    /**
     * source is stored as a FloatConsumer. target must also be a FloatConsumer when applyScale
     * runs, because that method casts it.
     */
    public ZoomStepUpdater(ValueHolder valueHolder, FloatConsumer floatConsumer, int i) {
        super(1);
        this.kind = i;
        this.target = valueHolder;
        this.source = floatConsumer;
    }

    public final void applyScale(float f) {
        int i = this.kind;
        ValueHolder target = this.target;
        ValueHolder source = this.source;
        switch (i) {
            case 0: {
                // With a source of 2.0 and an argument of 1.0, the product is 0.3 before roundStep
                // is applied.
                Float value = (float) MathUtils.roundStep(((Number) ((FloatConsumer) source).getValue()).floatValue() * f * 0.15F);
                ((FloatConsumer) target).accept(value);
                return;
            }
            default: {
                Float value = (float) MathUtils.roundStep(((Number) ((FloatConsumer) source).getValue()).floatValue() * f * 0.15F);
                ((FloatConsumer) target).accept(value);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                applyScale(((Number) obj).floatValue());
                return Sentinel.INSTANCE;
            default:
                applyScale(((Number) obj).floatValue());
                return Sentinel.INSTANCE;
        }
    }
}
