/*
 * Packs many one-argument callbacks into one class. kind picks the body, and first, second and
 * third carry whatever objects that body casts them to. invoke is the single entry point. Kinds 1
 * and 2 go to onDisposableEffect, kinds 4 to 7 go to place, and kind 17 and every kind without its
 * own case go to handleCancellation. The inline bodies cover graphics-layer updates, scroll steps,
 * scroll-to-index requests, semantics, Android view attachment, back-stack navigation, fragment
 * lifecycle observing, adventure filtering that queries stored games, and opening a game.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.compose.material3.v1_2;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.fragment.app.h1_2;

import animation.DisposableHandle;

import app.adventure.AdventureFragment;
import app.game.BoardSize;
import app.game.Difficulty;
import app.layout.MeasureEntry;
import app.layout.MeasureScope;
import app.layout.Placeable;
import app.layout.PlacementScope;
import app.navigation.BackStackEntry;
import app.navigation.NavDestination;
import app.navigation.NavOptions;
import app.navigation.Navigator;
import app.sudoku.DelegatingAction;
import app.sudoku.DisposableCleanup;
import app.sudoku.StateUtils;

import base.ParamBase;
import base.ResultRef;

import callbacks.CellLongClickListener;

import channels.ChannelHolder;
import channels.Sentinels;

import collections.ListUtils;

import com.miratix.stud.sudoku10.share.App;
import com.google.android.gms.internal.ads.fu;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import core.Pair;
import core.Sentinel;

import coroutine.context.CoroutineContext;

import coroutines.Cancellable;
import coroutines.FlowUtils;
import coroutines.LaunchScope;

import database.RoomDatabase;
import database.SqlStatement;

import fragmentnav.ListHolder;

import game.GameSelection;
import game.GameState;
import game.GameViewModel;

import geometry.RecordCursor;

import graphics.ColorValue;
import graphics.GraphicsLayerScope;

import items.ItemProvider;

import lambdas.LiveDataCallback;

import layoutmodel.AlignLayoutData;
import layoutmodel.MeasureResult;
import layoutmodel.MeasuredChildren;
import layoutmodel.OffsetLayoutData;
import layoutmodel.ParentLayoutData;
import layoutmodel.SizeLayoutData;

import lazylist.ListState;
import lazylist.Releasable;
import lazylist.ScrollState;
import lazylist.ScrollToItemLambda;

import node.LayoutNode;
import node.Owner;

import reflect.PropertyDescriptor;

import repository.Repository;

import scrolling.LazyPosition;
import scrolling.ScrollConfig;
import scrolling.ScrollStep;

import semantics.AccessibilityAction;
import semantics.SemanticsAction;
import semantics.SemanticsActions;
import semantics.SemanticsProperties;
import semantics.SemanticsPropertyKeys;
import semantics.SemanticsReceiver;
import semantics.SemanticsScope;

import state.snapshot.DisposableEffectResult;
import state.snapshot.DisposableEffectScope;
import state.snapshot.FloatConsumer;
import state.snapshot.State;

import adventures.FragmentAdventuresBinding;
import adventures.QueryCallable;

import tasks.OpenGameTask;

import unit.Density;
import unit.IntOffset;
import unit.LayoutDirection;

import util.Coroutines;
import util.OmidInitializer;

import values.ValueHolder;

import viewinterop.ViewHolder;

import viewsupport.ViewCompat;
import viewsupport.ViewCompatHelper;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

/**
 * The fields are typed Object, so every body depends on its casts. Giving a kind the wrong objects
 * fails with ClassCastException only when invoke runs.
 */
public final class MultiLambda extends ParamBase implements CellLongClickListener {
   // Selects which of the merged lambda bodies runs.
   public final int kind;
   /**
    * The meaning of these three fields depends on kind. In kind 0, for example, first is the alpha
    * state, second the scale state and third the colour state.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   public MultiLambda(int kind, Object first, Object second, Object third) {
      super(1);
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   /**
    * This constructor fixes kind at 10. Its argument order differs from the field order: the State
    * goes to first, the scope to second and the position to third, which is how kind 10 reads
    * them.
    */
   public MultiLambda(LaunchScope scope, LazyPosition position, State state) {
      super(1);
      this.kind = 10;
      this.second = scope;
      this.third = position;
      this.first = state;
   }

   /**
    * Kind 1 returns a DisposableCleanup of tag 0 built from all three fields. Every other kind
    * that reaches here (invoke sends only 2) may hand a released object on, then returns a
    * DisposableHandle of tag 1 over third.
    */
   public final DisposableEffectResult onDisposableEffect(DisposableEffectScope scope) {
      switch(this.kind) {
      case 1:
         Coroutines.checkParam(scope, "$this$DisposableEffect");
         return (DisposableEffectResult)(new DisposableCleanup(0, (ValueHolder)this.first, (Map)this.second, (ItemProvider)this.third));
      default:
         Coroutines.checkParam(scope, "$this$DisposableEffect");
         // If the flag read from second is false, nothing is released or passed on, and only the
         // handle is created.
         if(StateUtils.readFlag((ValueHolder)this.second)) {
            // third is used as a ValueHolder for the handle and as a FloatConsumer for accept, so
            // it must implement both.
            ValueHolder holder = (ValueHolder)this.third;
            Releasable releasable = (Releasable)this.first;
            // A null Releasable is passed on as null. Otherwise release runs first, so the
            // consumer receives an object that has already been released.
            if(releasable != null) {
               releasable.release();
            } else {
               releasable = null;
            }

            ((FloatConsumer)holder).accept(releasable);
         }

         return (DisposableEffectResult)(new DisposableHandle(1, (ValueHolder)this.third));
      }
   }

   /**
    * Kind 4 places at an offset computed from the measure scope, kind 5 at a fixed x and y rounded
    * to pixels, and kind 6 at the padding's left and top. Every other kind places a range of
    * measured children along a main axis.
    */
   public final void place(PlacementScope scope) {
      switch(this.kind) {
      case 4: {
         Coroutines.checkParam(scope, "$this$layout");
         OffsetLayoutData data = (OffsetLayoutData)this.first;
         // The offset lambda runs against the measure scope in second. x is the high 32 bits of
         // the packed result, so (5L << 32) | 7 gives x = 5. y comes from IntOffset.getY.
         long offset = ((IntOffset)data.offset.invoke((MeasureScope)this.second)).packedValue;
         Placeable placeable = (Placeable)this.third;
         int x = (int)(offset >> 32);
         int y = IntOffset.getY(offset);
         // rtlAware picks the relative placement call over the absolute one. The absolute call
         // passes a null layer block and 12 as its last argument.
         if(data.rtlAware) {
            PlacementScope.placeRelativeWithLayer(scope, placeable, x, y);
         } else {
            PlacementScope.placeWithLayer(scope, placeable, x, y, null, 12);
         }

         return;
      }
      case 5: {
         Coroutines.checkParam(scope, "$this$layout");
         SizeLayoutData data = (SizeLayoutData)this.first;
         boolean rtlAware = data.rtlAware;
         Placeable placeable = (Placeable)this.second;
         // The MeasureScope in third serves only as a Density, turning the stored x and y into
         // whole pixels.
         Density density = (MeasureScope)this.third;
         float y = data.y;
         float x = data.x;
         if(rtlAware) {
            PlacementScope.placeRelative(scope, placeable, density.roundToPx(x), density.roundToPx(y));
         } else {
            PlacementScope.place(scope, placeable, density.roundToPx(x), density.roundToPx(y));
         }

         return;
      }
      case 6: {
         Coroutines.checkParam(scope, "$this$layout");
         Placeable placeable = (Placeable)this.first;
         MeasureScope measureScope = (MeasureScope)this.second;
         AlignLayoutData data = (AlignLayoutData)this.third;
         // The left padding is resolved using the scope's layout direction, while the top needs
         // none. Both are rounded to pixels before placing.
         PlacementScope.place(scope, placeable, measureScope.roundToPx(data.padding.calculateLeft(measureScope.getLayoutDirection())), measureScope.roundToPx(data.padding.calculateTop()));
         return;
      }
      default: {
         Coroutines.checkParam(scope, "$this$layout");
         MeasuredChildren children = (MeasuredChildren)this.first;
         MeasureResult result = (MeasureResult)this.second;
         LayoutDirection layoutDirection = ((MeasureScope)this.third).getLayoutDirection();
         children.getClass();
         Coroutines.checkParam(result, "measureResult");
         Coroutines.checkParam(layoutDirection, "layoutDirection");
         // Children from startIndex up to but not including endIndex are placed, and
         // mainAxisPositions is indexed from startIndex. Example: start 2 and end 5 place children
         // 2, 3 and 4 using positions[0], [1] and [2].
         int index = result.startIndex;
         int end = result.endIndex;

         for(; index < end; index++) {
            Placeable placeable = children.placeables[index];
            // Every child in the range must already have a placeable; a null one fails this check.
            Coroutines.checkNotNull(placeable);
            int[] positions = (int[])result.mainAxisPositions;
            Object parentData = ((MeasureEntry)children.measurables.get(index)).getParentData();
            ParentLayoutData layoutData;
            // A child's own cross-axis alignment from its ParentLayoutData wins. Children without
            // that data, or without an alignment in it, use the container's alignment.
            if(parentData instanceof ParentLayoutData) {
               layoutData = (ParentLayoutData)parentData;
            } else {
               layoutData = null;
            }

            int crossAxisSize = result.crossAxisSize;
            com.bumptech.glide.d_2 alignment;
            if(layoutData == null || (alignment = layoutData.crossAxisAlignment) == null) {
               alignment = children.crossAxisAlignment;
            }

            // remaining is the free cross-axis space left for the alignment. Example: a cross size
            // of 100 and a child cross size of 40 leave 60.
            int remaining = crossAxisSize - children.crossAxisSize(placeable);
            int orientation = children.orientation;
            // When orientation is 1, the alignment is always computed left-to-right. Otherwise it
            // uses the scope's actual layout direction.
            int x = alignment.g(remaining, orientation == 1 ? LayoutDirection.Ltr : layoutDirection, placeable) + 0;
            int y;
            // With orientation 1, the alignment result becomes y and the main-axis position
            // becomes x. For any other orientation, the alignment result stays x and the main-axis
            // position is y.
            if(orientation == 1) {
               int mainPosition = positions[index - result.startIndex];
               y = x;
               x = mainPosition;
            } else {
               y = positions[index - result.startIndex];
            }

            PlacementScope.place(scope, placeable, x, y);
         }

         return;
      }
      }
   }

   /**
    * Kind 17 does nothing when first is Sentinels.NO_VALUE. Every other kind calls the listener in
    * first with second, through callCatching.
    */
   public final void handleCancellation(Throwable cause) {
      switch(this.kind) {
      case 17:
         if(this.first != Sentinels.NO_VALUE) {
            CellLongClickListener onUndelivered = ((ChannelHolder)this.second).onUndelivered;
            androidx.activity.f_2.u(this.third);
            throw null;
         }

         return;
      default: {
         CellLongClickListener listener = (CellLongClickListener)this.first;
         CoroutineContext context = (CoroutineContext)this.third;
         // A non-null result from callCatching is passed to handleException along with the context
         // in third, instead of being thrown here.
         androidx.fragment.app.x_2 exception = Coroutines.callCatching(listener, this.second, null);
         if(exception != null) {
            OmidInitializer.handleException(context, exception);
         }

         return;
      }
      }
   }

   @Override
   public final Object invoke(Object value) {
      // unit is returned by every body that has no value of its own. one serves as the true value
      // in the int flags that kinds 8, 9 and 14 compute.
      Sentinel unit = Sentinel.INSTANCE;
      int one = 1;
      LinearProgressIndicator indicator = null;
      AndroidComposeView view = null;
      Object result = null;
      switch(this.kind) {
      case 0: {
         GraphicsLayerScope layer = (GraphicsLayerScope)value;
         Coroutines.checkParam(layer, "$this$graphicsLayer");
         // All three states are read on each call. The value of second sets both scaleX and
         // scaleY, and third must hold a ColorValue whose packed value is copied.
         layer.alpha = ((Number)((State)this.first).getValue()).floatValue();
         State scale = (State)this.second;
         layer.scaleX = ((Number)scale.getValue()).floatValue();
         layer.scaleY = ((Number)scale.getValue()).floatValue();
         layer.colorValue = ((ColorValue)((State)this.third).getValue()).packedValue;
         return unit;
      }
      case 1:
         return this.onDisposableEffect((DisposableEffectScope)value);
      case 2:
         return this.onDisposableEffect((DisposableEffectScope)value);
      case 3: {
         float delta = ((Number)value).floatValue();
         float sign;
         // sign is -1 unless reverseDirection is set. Example: delta 10 without reversal scrolls
         // by -10. If scrollBy returns -4, consumed is 4, which is below 10, so the job in third
         // is cancelled.
         if(((ScrollConfig)this.first).reverseDirection) {
            sign = 1.0F;
         } else {
            sign = -1.0F;
         }

         float scaled = sign * delta;
         float consumed = ((ScrollStep)this.second).scrollBy(scaled) * sign;
         // The comparison is consumed < delta, and the CancellationException message quotes both
         // numbers.
         if(consumed < delta) {
            Cancellable job = (Cancellable)this.third;
            String message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < "
                  + delta + ")";
            CancellationException exception = new CancellationException(message);
            // Setting the cause to null fixes it, so no later initCause call on this exception can
            // attach one.
            exception.initCause(null);
            job.cancel(exception);
         }

         return unit;
      }
      case 4:
         this.place((PlacementScope)value);
         return unit;
      case 5:
         this.place((PlacementScope)value);
         return unit;
      case 6:
         this.place((PlacementScope)value);
         return unit;
      case 7:
         this.place((PlacementScope)value);
         return unit;
      case 8: {
         // An index below 0 or at or above getItemCount throws IllegalArgumentException before
         // anything is launched. With 10 items, index 10 fails with a message ending in "10)". A
         // valid index launches ScrollToItemLambda on the scope in second, and the call returns
         // true.
         int index = ((Number)value).intValue();
         int inBounds = index < 0 || index >= ((ScrollState)this.first).getItemCount() ? 0 : one;
         ScrollState state = (ScrollState)this.first;
         if(inBounds == 0) {
            String message = androidx.activity.f_2.q("Can't scroll to index ", index,
                  ", it is out of bounds [0, ").append(state.getItemCount()).append(')').toString();
            throw new IllegalArgumentException(message.toString());
         }

         Coroutines.launch((LaunchScope)this.second, null, 0, new ScrollToItemLambda((ListState)this.third, index, null), 3);
         return Boolean.TRUE;
      }
      case 9: {
         // The content description from first is always set. A dismiss action is added only when
         // the state in second currently equals Open.
         SemanticsScope semantics = (SemanticsScope)value;
         Coroutines.checkParam(semantics, "$this$semantics");
         String description = (String)this.first;
         PropertyDescriptor[] properties = SemanticsProperties.properties;
         Coroutines.checkParam(description, "<set-?>");
         SemanticsPropertyKeys.descriptionKey.setValue(semantics, SemanticsProperties.properties[2], description);
         androidx.compose.material3.u_2 drawer = (androidx.compose.material3.u_2)this.second;
         // The added AccessibilityAction has a null label and runs a DelegatingAction of tag 3,
         // bound to the state in second and the scope in third.
         if(((androidx.compose.material3.v_2)drawer.a.b() != androidx.compose.material3.v_2.Open ? 0 : one) != 0) {
            DelegatingAction action = new DelegatingAction(drawer, 3, (LaunchScope)this.third);
            SemanticsAction key = SemanticsActions.dismissAction;
            AccessibilityAction accessibilityAction = new AccessibilityAction(null, action);
            ((SemanticsReceiver)semantics).set(key, accessibilityAction);
         }

         return unit;
      }
      case 10: {
         // Launches a coroutine on the scope in second that works with the LazyPosition in third
         // and the State in first. It returns unit without waiting for that coroutine.
         long position = ((RecordCursor)value).packedValue;
         Coroutines.launch((LaunchScope)this.second, null, 0, new v1_2((LazyPosition)this.third, (State)this.first, null), 3);
         return unit;
      }
      case 12: {
         Owner owner = (Owner)value;
         Coroutines.checkParam(owner, "owner");
         if(owner instanceof AndroidComposeView) {
            view = (AndroidComposeView)owner;
            result = view;
         }

         // result is non-null only when the owner is an AndroidComposeView, so other owners skip
         // the attachment.
         if(result != null) {
            ViewHolder holder = (ViewHolder)this.first;
            LayoutNode layoutNode = (LayoutNode)this.second;
            Coroutines.checkParam(holder, "view");
            Coroutines.checkParam(layoutNode, "layoutNode");
            // The holder-to-node and node-to-holder maps are both filled, so lookups work from
            // either side. The holder is added as a child view between the two writes, then marked
            // important for accessibility with a delegate tied to the layout node.
            view.getAndroidViewsHandler$ui_release().getHolderToLayoutNode().put(holder, layoutNode);
            view.getAndroidViewsHandler$ui_release().addView(holder);
            view.getAndroidViewsHandler$ui_release().getLayoutNodeToHolder().put(layoutNode, holder);
            WeakHashMap viewMap = ViewCompat.viewMap;
            ViewCompatHelper.setImportantForAccessibility(holder, 1);
            ViewCompat.setAccessibilityDelegate(holder, new androidx.compose.ui.platform.t_2(layoutNode, view, view));
         }

         // Whatever the owner, a non-null value in the ResultRef of third is set as the holder's
         // view.
         Object attached = ((ResultRef)this.third).value;
         if(attached != null) {
            ((ViewHolder)this.first).setView$ui_release((View)attached);
         }

         return unit;
      }
      case 13: {
         // A null destination gives a null result. Otherwise the navigator receives the
         // destination with the entry's arguments and the options in second.
         BackStackEntry entry = (BackStackEntry)value;
         Coroutines.checkParam(entry, "backStackEntry");
         NavDestination destination = entry.destination;
         if(!(destination instanceof NavDestination)) {
            destination = null;
         }

         if(destination != null) {
            Navigator navigator = (Navigator)this.first;
            Bundle arguments = entry.getArguments();
            NavOptions options = (NavOptions)this.second;
            androidx.activity.f_2.u(this.third);
            NavDestination target = navigator.navigate(destination, arguments, options);
            // A null target returns null. A target equal to the destination keeps the original
            // entry. Any other target gets a new back-stack entry whose arguments include that
            // target's defaults.
            if(target != null) {
               if(Coroutines.areEqual(target, destination)) {
                  result = entry;
               } else {
                  result = navigator.getState().createBackStackEntry(target, target.addDefaultArguments(entry.getArguments()));
               }
            }
         }

         return result;
      }
      case 14:
         // Nothing happens for a null value.
         if((androidx.lifecycle.b0_2)value != null) {
            ListHolder holder = (ListHolder)this.first;
            Iterable entries = (Iterable)holder.getEntries();
            androidx.fragment.app.y_2 fragment = (androidx.fragment.app.y_2)this.second;
            // An observer is added only if the fragment in second is not already among the
            // holder's entries. The fragment's view lifecycle must also be at least CREATED.
            if(!ListUtils.contains(entries, fragment.a0)) {
               h1_2 viewLifecycleOwner = fragment.K();
               viewLifecycleOwner.b();
               androidx.lifecycle.d0_2 lifecycle = viewLifecycleOwner.E;
               // The observer is built by the holder's observerFactory from the back-stack entry
               // in third.
               if((lifecycle.s.compareTo(androidx.lifecycle.v_2.CREATED) < 0 ? 0 : one) != 0) {
                  lifecycle.g((androidx.lifecycle.a0_2)holder.observerFactory.invoke((BackStackEntry)this.third));
               }
            }
         }

         return unit;
      case 15: {
         // Highlights the chosen size and level, shows progress and loads the matching games.
         Pair selection = (Pair)value;
         // Views are compared by identity (==) with the selected size and level. Each view mapped
         // to the selected value is activated, and every other view is deactivated.
         for(Map.Entry entry : (Set<Map.Entry>)((Map)this.first).entrySet()) {
            ((View)entry.getKey()).setActivated(entry.getValue() == selection.first);
         }

         for(Map.Entry entry : (Set<Map.Entry>)((Map)this.second).entrySet()) {
            ((View)entry.getKey()).setActivated(entry.getValue() == selection.second);
         }

         FragmentAdventuresBinding binding = ((AdventureFragment)this.third).binding;
         // The progress indicator is shown only when the fragment still has a binding.
         if(binding != null) {
            indicator = (LinearProgressIndicator)binding.progressIndicator;
            result = indicator;
         }

         if(result != null) {
            indicator.setVisibility(View.VISIBLE);
         }

         fu appHolder = App.appHolder;
         Repository repository = fu.F();
         BoardSize size = (BoardSize)selection.first;
         Difficulty level = (Difficulty)selection.second;
         FragmentAdventuresBinding dao = repository.secondaryDao;
         dao.getClass();
         Coroutines.checkParam(size, "sizeGame");
         Coroutines.checkParam(level, "levelGame");
         // The statement has two parameters: level is bound at index 1 and size at index 2. Here
         // bindLong takes the value first and the index second.
         SqlStatement statement = SqlStatement.acquire(2,
               "Select * from GameBuilderDb  WHERE level LIKE ? AND sizeGame LIKE ? ORDER BY `order`");
         ((fu)dao.converters).getClass();
         // Each enum is stored by its ordinal. Example: a level with ordinal 2 and a size with
         // ordinal 0 bind 2 and 0.
         statement.bindLong(level.ordinal(), 1);
         ((fu)dao.converters).getClass();
         statement.bindLong(size.ordinal(), 2);
         // Returns a flow tied to the GameBuilderDb table through the database's tracker, with
         // results mapped by a LiveDataCallback of tag 12. The caller has to collect it.
         return FlowUtils.map(((RoomDatabase)dao.database).tracker.createFlow(new String[]{"GameBuilderDb"}, new QueryCallable(dao, statement, 0)),
               new LiveDataCallback(12, dao));
      }
      case 16: {
         // A non-null selection launches OpenGameTask on the scope in first, using the view model
         // in second. A null selection instead resets the view model's game state to Init.
         GameSelection gameSelection = (GameSelection)value;
         if(gameSelection != null) {
            Coroutines.launch((LaunchScope)this.first, null, 0,
                  new OpenGameTask((androidx.compose.material3.u_2)this.third, (GameViewModel)this.second, gameSelection, null), 3);
         } else {
            GameViewModel viewModel = (GameViewModel)this.second;
            GameState state = GameState.Init;
            viewModel.gameState.setValue(state);
         }

         return unit;
      }
      // Kind 17 and every kind without its own case go to handleCancellation, so value must be a
      // Throwable for them.
      case 17:
         this.handleCancellation((Throwable)value);
         return unit;
      default:
         this.handleCancellation((Throwable)value);
         return unit;
      }
   }
}
