/*
 * Shows a list of AppGame entries as rows built by AppViewHolder. f creates a holder from the
 * adapter's current providers and sends clicks on its root to an ActionClickListener. e fills a
 * holder: the name comes from a string resource for BombGame or from getName otherwise, and the
 * icon from an image request. For that request e finds the fragment or activity containing the
 * icon view and takes a request manager scoped to it or to the application context. It then picks
 * a transform from the icon's scale type and starts the load into an ImageTarget, while a reports
 * the size of games, which e reads by position.
 */
package app.games;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.y_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h0_2;
import androidx.recyclerview.widget.h1_2;

import bindings.ItemAppBinding;

import com.bumptech.glide.n_2;
import com.bumptech.glide.p_2;

import functions.Callback;
import functions.ValueProvider;

import io.github.pelritix.adsapp.AppGame;

import java.util.ArrayList;
import java.util.List;

import app.game.ui2.ActionClickListener;
import app.game.ui2.GameCallbackAdapter;

import lookup.LookupMap;

import request.RequestOptionsBase;

import retrieval.FrameWatcher;
import retrieval.ManagerRetriever;

import runtime.Checks;

import app.game.StartupStep;

import target.ImageTarget;

import threads.Threads;

import transform.CenterCropTransform;
import transform.CenterInsideTransform;
import transform.DownsampleMode;
import transform.FitCenterTransform;

public final class AppListAdapter extends h0_2 {
  public final Callback owner;
  /**
   * Replacing a provider affects only holders created after the change, since AppViewHolder reads
   * size, color and text size once when built.
   */
  public ValueProvider radiusPercent;
  public ValueProvider textSize;
  public ValueProvider textColor;
  public ValueProvider iconSize;
  /**
   * Holds AppGame items; e casts each element to AppGame, so anything else placed here fails when
   * its row is bound.
   */
  public final ArrayList games;

  public AppListAdapter(final GameCallbackAdapter gameCallbackAdapter) {
    // The four providers start from StartupStep defaults and can be replaced through the public
    // fields.
    owner = gameCallbackAdapter;
    radiusPercent = StartupStep.DEFAULT_FLOAT_17;
    textSize = StartupStep.DEFAULT_FLOAT_19;
    textColor = StartupStep.DEFAULT_INT_18;
    iconSize = StartupStep.DEFAULT_INT_16;
    games = new ArrayList();
  }

  @Override
  public final int a() {
    // The row count equals the number of games; e reads the item at each position from zero up to
    // this count minus one.
    return games.size();
  }

  @Override
  public final void e(h1_2 holder, int position) {
    // Holders come from f, so the cast to AppViewHolder holds for every row this adapter creates.
    AppViewHolder appViewHolder = (AppViewHolder) holder;
    AppGame game = (AppGame) games.get(position);
    Checks.checkParameter(game, "app");
    ItemAppBinding binding = appViewHolder.binding;
    TextView nameView = binding.nameView;
    // BombGame entries carry resource ids: the name is resolved with the row's context, and the
    // icon model below becomes an Integer drawable id, while other games supply getName and
    // getIcon directly.
    boolean isBombGame = game instanceof BombGame;
    nameView.setText(
        isBombGame
            ? appViewHolder.a.getContext().getString(((BombGame) game).nameRes)
            : game.getName());
    ImageView iconView = binding.iconView;
    Context context = iconView.getContext();
    // Fails before any manager lookup when the icon view has no context.
    if (context == null) {
      throw new NullPointerException(
          "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
    }
    ManagerRetriever retriever = com.bumptech.glide.b_2.b(context).G;
    // getClass() here only forces a NullPointerException if retriever is null; the same pattern is
    // used on requestManager and request below.
    retriever.getClass();
    // Picks the request manager of the fragment or activity that holds the view.
    p_2 requestManager;
    // When Threads.isBackgroundThread() is true, the fragment lookup is skipped and the manager
    // comes from forContext with the application context.
    if (!Threads.isBackgroundThread()) {
      if (iconView.getContext() == null) {
        throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
      }
      // Without an activity behind the view's context, the application context is used instead.
      Activity activity = ManagerRetriever.findActivity(iconView.getContext());
      if (activity != null) {
        // b0_2 activities are searched through their support fragments and any other activity
        // through getFragmentManager(); both searches use the same ancestor walk.
        boolean isFragmentActivity = activity instanceof b0_2;
        FrameWatcher frameWatcher = retriever.frameWatcher;
        if (isFragmentActivity) {
          b0_2 fragmentActivity = (b0_2) activity;
          LookupMap supportViews = retriever.supportFragmentViews;
          // The map is cleared before collecting so entries from an earlier bind cannot match, and
          // cleared again after the walk so no views or fragments stay referenced between binds.
          supportViews.clear();
          ManagerRetriever.collectSupportFragments((List) fragmentActivity.m().c.v(), supportViews);
          View content = fragmentActivity.findViewById(android.R.id.content);
          y_2 fragment = null;
          // Walks up from the icon toward the content view and keeps the first ancestor that is a
          // collected fragment's view, stopping early when a parent is not a View. If the
          // RecyclerView sits inside a fragment's view, that view is the match. The content view
          // itself is never looked up.
          for (View current = iconView; !current.equals(content); current = (View) current.getParent()) {
            fragment = (y_2) supportViews.getOrDefault(current, null);
            if (fragment != null || !(current.getParent() instanceof View)) {
              break;
            }
          }
          supportViews.clear();
          if (fragment != null) {
            if (fragment.v() == null) {
              throw new NullPointerException(
                  "You cannot start a load on a fragment before it is attached or after it is destroyed");
            }
            if (Threads.isBackgroundThread()) {
              requestManager = retriever.forContext(fragment.v().getApplicationContext());
            } else {
              if (fragment.s() != null) {
                fragment.s();
                frameWatcher.register();
              }
              q0_2 childManager = fragment.u();
              Context fragmentContext = fragment.v();
              View fragmentView;
              boolean visible;
              // visible needs N() true, O() false, and a view h0 attached to a window (non-null
              // token) with visibility 0, which is View.VISIBLE.
              if (fragment.N() && !fragment.O() && (fragmentView = fragment.h0) != null
                  && fragmentView.getWindowToken() != null
                  && fragment.h0.getVisibility() == 0) {
                visible = true;
              } else {
                visible = false;
              }
              requestManager = retriever.forSupportFragment(fragmentContext, childManager, fragment, visible);
            }
          } else {
            // No fragment contains the icon, so the manager is scoped to the activity.
            requestManager = retriever.forFragmentActivity(fragmentActivity);
          }
        } else {
          LookupMap fragmentViews = retriever.fragmentViews;
          fragmentViews.clear();
          // Collects platform fragments into fragmentViews for the same ancestor walk as the
          // support branch.
          retriever.collectFragments(activity.getFragmentManager(), fragmentViews);
          View content = activity.findViewById(android.R.id.content);
          Fragment fragment = null;
          for (View current = iconView; !current.equals(content); current = (View) current.getParent()) {
            fragment = (Fragment) fragmentViews.getOrDefault(current, null);
            if (fragment != null || !(current.getParent() instanceof View)) {
              break;
            }
          }
          fragmentViews.clear();
          if (fragment == null) {
            requestManager = retriever.forActivity(activity);
          } else {
            // A fragment found without an activity throws rather than falling back to the
            // application context.
            if (fragment.getActivity() == null) {
              throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
            }
            if (!Threads.isBackgroundThread()) {
              if (fragment.getActivity() != null) {
                fragment.getActivity();
                frameWatcher.register();
              }
              FragmentManager childFragmentManager = fragment.getChildFragmentManager();
              requestManager =
                  retriever.forFragment(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
            } else {
              requestManager = retriever.forContext(fragment.getActivity().getApplicationContext());
            }
          }
        }
      } else {
        requestManager = retriever.forContext(iconView.getContext().getApplicationContext());
      }
    } else {
      requestManager = retriever.forContext(iconView.getContext().getApplicationContext());
    }
    // The model is either an Integer drawable id or whatever getIcon returns; the request below is
    // built for Drawable.class with it.
    Object model = isBombGame ? Integer.valueOf(((BombGame) game).iconRes) : game.getIcon();
    requestManager.getClass();
    n_2 request = new n_2(requestManager.B, requestManager, Drawable.class, requestManager.C).u(model);
    request.getClass();
    Threads.assertMainThread();
    // Applies the transformation that matches the view's scale type.
    RequestOptionsBase options;
    // A transform is chosen only when bit 2048 of request.fields is clear, transformationAllowed
    // is true and the scale type is non-null. CENTER_CROP crops. CENTER_INSIDE and FIT_XY use
    // CenterInsideTransform, and FIT_CENTER, FIT_START and FIT_END use FitCenterTransform, both
    // with scaleOnly set. CENTER and MATRIX reach the default branch and keep request as it is.
    if (!RequestOptionsBase.isSet(request.fields, 2048) && request.transformationAllowed
        && iconView.getScaleType() != null) {
      switch (iconView.getScaleType()) {
        case CENTER_CROP:
          options = request.clone().optionalTransform(DownsampleMode.CENTER_OUTSIDE, new CenterCropTransform());
          break;
        case CENTER_INSIDE:
        case FIT_XY:
          options = request.clone().optionalTransform(DownsampleMode.CENTER_INSIDE, new CenterInsideTransform());
          options.scaleOnly = true;
          break;
        case FIT_CENTER:
        case FIT_START:
        case FIT_END:
          options = request.clone().optionalTransform(DownsampleMode.FIT_CENTER, new FitCenterTransform());
          options.scaleOnly = true;
          break;
        default:
          options = request;
          break;
      }
    } else {
      options = request;
    }
    request.e0.c.getClass();
    Class<Bitmap> bitmapClass = Bitmap.class;
    Class transcodeClass = request.d0;
    ImageTarget target;
    // The target kind follows request.d0: Bitmap gets kind 0, any Drawable subclass kind 1, and
    // any other class throws IllegalArgumentException.
    if (bitmapClass.equals(transcodeClass)) {
      target = new ImageTarget(iconView, 0);
    } else {
      if (!Drawable.class.isAssignableFrom(transcodeClass)) {
        throw new IllegalArgumentException("Unhandled class: " + transcodeClass
            + ", try .as*(Class).transcode(ResourceTranscoder)");
      }
      target = new ImageTarget(iconView, 1);
    }
    request.t(target, options);
  }

  @Override
  public final h1_2 f(RecyclerView recyclerView, int i) {
    Checks.checkParameter(recyclerView, "parent");
    // Each new holder gets the four providers current at this moment.
    AppViewHolder appViewHolder =
        new AppViewHolder(
            recyclerView, radiusPercent, textSize, textColor, iconSize
            );
    // One listener is built per holder with this adapter and the holder, and it receives clicks
    // anywhere on the row root.
    ActionClickListener clickListener =
        new ActionClickListener(this, 7, appViewHolder);
    View root = appViewHolder.a;
    root.setOnClickListener(clickListener);
    return appViewHolder;
  }
}
