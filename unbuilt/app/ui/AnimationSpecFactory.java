/*
 * Picks the float animation spec for an enter/exit visibility transition. invoke receives a
 * transition, a composition scope and a change mask, and passes the first two to animationSpec.
 * For kind 0, moving from PreEnter to Visible uses the enter fade's spec and moving from Visible
 * to PostExit uses the exit fade's spec. It falls back to Specs.defaultSpec when that fade or its
 * spec is null, or when neither move is under way. Every other kind returns the default spec. Each
 * branch wraps its choice in one composer group that it opens and closes itself.
 */
package app.ui;

import animation.DefaultAnimationSpec;
import animation.FloatAnimationSpec;
import animation.Transition;

import base.ParamBase;

import callbacks.TernaryFunction;

import state.snapshot.ComposeScope;
import state.snapshot.Composer;

import util.Coroutines;

/**
 * kind is final, so an instance follows the same branch in both methods for its whole life.
 */
public final class AnimationSpecFactory extends ParamBase implements TernaryFunction {
   public final int kind;
   public final InitialSpecs enter;
   public final TargetSpecs exit;

   public AnimationSpecFactory(InitialSpecs enter, TargetSpecs exit, int kind) {
      // The 3 handed to ParamBase equals the number of arguments invoke takes.
      super(3);
      this.kind = kind;
      this.enter = enter;
      this.exit = exit;
   }

   public final FloatAnimationSpec animationSpec(Transition transition, ComposeScope scope) {
      EnterExitState postExit = EnterExitState.PostExit;
      EnterExitState visible = EnterExitState.Visible;
      EnterExitState preEnter = EnterExitState.PreEnter;
      switch(this.kind) {
      case 0: {
         Coroutines.checkParam(transition, "$this$animateFloat");
         Composer composer = (Composer)scope;
         // Each kind uses its own group key, and every path reaches endGroup before returning, so
         // the groups stay balanced.
         composer.startGroup(-57153604);
         FloatAnimationSpec spec;
         if(transition.isTransitioning(preEnter, visible)) {
            SpecHolder fade = this.enter.data.fade;
            // Example: while entering, a null enter.data.fade gives Specs.defaultSpec, and a fade
            // whose animationSpec is set gives that spec.
            if(fade == null || (spec = fade.animationSpec) == null) {
               spec = Specs.defaultSpec;
            }
         } else {
            SpecHolder fade;
            // The conditions are checked in order, so the exit fade is read only during a Visible
            // to PostExit move. If no move is under way, the default applies.
            if(!transition.isTransitioning(visible, postExit) || (fade = this.exit.data.fade) == null || (spec = fade.animationSpec) == null) {
               spec = Specs.defaultSpec;
            }
         }

         composer.endGroup(false);
         return spec;
      }
      default: {
         Coroutines.checkParam(transition, "$this$animateFloat");
         Composer composer = (Composer)scope;
         composer.startGroup(-53984035);
         TransitionData data;
         // The default kind always returns Specs.defaultSpec, but during an active move it still
         // dereferences enter.data or exit.data, so a null there throws.
         if(transition.isTransitioning(preEnter, visible)) {
            data = this.enter.data;
            data.getClass();
         } else if(transition.isTransitioning(visible, postExit)) {
            data = this.exit.data;
            data.getClass();
         }

         DefaultAnimationSpec spec = Specs.defaultSpec;
         composer.endGroup(false);
         return spec;
      }
      }
   }

   @Override
   public final Object invoke(Object receiver, Object composer, Object changed) {
      // Both kinds cast and delegate the same way. The choice between the two behaviours is made
      // only inside animationSpec.
      switch(this.kind) {
      case 0: {
         Transition transition = (Transition)receiver;
         ComposeScope scope = (ComposeScope)composer;
         ((Number)changed).intValue();
         return this.animationSpec(transition, scope);
      }
      default: {
         Transition transition = (Transition)receiver;
         ComposeScope scope = (ComposeScope)composer;
         ((Number)changed).intValue();
         return this.animationSpec(transition, scope);
      }
      }
   }
}
