/*
 * Single-argument callback with two behaviours fixed by the constructor used. Kind 0 draws an
 * image after the node's own content. Kind 1 launches a DelayedInvoke job, but only while a shared
 * ResultRef holds null. The four untyped fields mean different things per kind, and invoke always
 * returns Sentinel.INSTANCE.
 */
package app.sudoku;

import base.ParamBase;
import base.ResultRef;
import core.Sentinel;
import coroutines.LaunchScope;
import drawing.CanvasScope;
import drawing.DrawOps;
import drawing.Transform;
import fn.CellLongClickListener;
import graphics.BitmapImage;
import graphics.ColorFilterSpec;
import nodes.ContentDrawer;
import points.Translation;
import tasks.DelayedInvoke;
import util.Coroutines;

public final class CoroutineLambda extends ParamBase implements CellLongClickListener {
    public final int kind;
    /**
     * For kind 0 this holds the image to draw. For kind 1 it receives the launched job, and while
     * it is non-null no further job is launched.
     */
    public final ResultRef state;
    public final Object scope;
    public final Object callback;
    /**
     * Kind 0 passes this to drawImage as the image size; kind 1 hands it to the DelayedInvoke.
     */
    public final long startTime;

    public CoroutineLambda(Translation translation, ResultRef resultRef, long j, ColorFilterSpec colorFilterSpec) {
        super(1);
        this.kind = 0;
        this.scope = translation;
        this.state = resultRef;
        this.startTime = j;
        this.callback = colorFilterSpec;
    }

    public CoroutineLambda(ResultRef resultRef, LaunchScope launchScope, CellLongClickListener cellLongClickListener, long j) {
        super(1);
        this.kind = 1;
        this.state = resultRef;
        this.scope = launchScope;
        this.callback = cellLongClickListener;
        this.startTime = j;
    }

    @Override
    public final Object invoke(Object obj) {
        Sentinel sentinel = Sentinel.INSTANCE;
        switch (kind) {
            case 0:
                ContentDrawer drawWithContent = (ContentDrawer) obj;
                Coroutines.checkParam(drawWithContent, "$this$onDrawWithContent");
                drawWithContent.drawContent();
                float offsetX = ((Translation) scope).x;
                long size = this.startTime;
                ColorFilterSpec colorFilter = (ColorFilterSpec) this.callback;
                CanvasScope canvasScope = drawWithContent.canvasScope;
                Transform transform = canvasScope.drawContext.transform;
                float offsetY = ((Translation) scope).y;
                // The canvas is shifted by the Translation offset before drawing, so an offset of
                // (12, 8) places the image 12 right and 8 down.
                transform.translate(offsetX, offsetY);
                DrawOps.drawImage(drawWithContent, (BitmapImage) state.value, 0L, size, 0L, 0.0f, colorFilter, 0, 890);
                // Translating by the negated offsets undoes the shift, so anything drawn after
                // this callback is not displaced.
                canvasScope.drawContext.transform.translate(-offsetX, -offsetY);
                return sentinel;
            default:
                // The launched job is stored in state, so a second invoke while it is still set
                // returns without launching another.
                if (state.value == null) {
                    state.value = Coroutines.launch((LaunchScope) scope, null, 0, new DelayedInvoke((CellLongClickListener) callback, obj, startTime, state, null), 3);
                    return sentinel;
                }
                return sentinel;
        }
    }
}
