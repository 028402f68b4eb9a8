/*
 * Binds one State to a one-argument callback whose behaviour is fixed by kind. Kind 0 copies the
 * state's number into a graphics layer's alpha. Any other kind answers a disposable effect with a
 * DisposableHandle of tag 6 that wraps the same state.
 */
package app.ui;

import animation.DisposableHandle;

import base.ParamBase;

import callbacks.CellLongClickListener;

import core.Sentinel;

import graphics.GraphicsLayerScope;

import state.snapshot.DisposableEffectResult;
import state.snapshot.DisposableEffectScope;
import state.snapshot.State;

import util.Coroutines;

public final class GraphicsLambda extends ParamBase implements CellLongClickListener {
   public final int kind;
   public final State state;

   public GraphicsLambda(State state, int kind) {
      super(1);
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.kind) {
      case 0:
         GraphicsLayerScope layer = (GraphicsLayerScope)value;
         Coroutines.checkParam(layer, "$this$graphicsLayer");
         // The state is read on every call, so each run of the layer block takes its current
         // value. The state must hold a Number, or the cast fails.
         layer.alpha = ((Number)this.state.getValue()).floatValue();
         return Sentinel.INSTANCE;
      default:
         Coroutines.checkParam((DisposableEffectScope)value, "$this$DisposableEffect");
         return (DisposableEffectResult)(new DisposableHandle(6, this.state));
      }
   }
}
