/*
 * Backs a RecyclerView of promoted games. games holds the rows and is read by position.
 * onCreateViewHolder builds each holder from the four style providers and attaches an
 * ActionClickListener of kind 7 bound to this adapter. onBindViewHolder writes one game's name and
 * icon into that holder's binding. The providers start as StartupStep defaults and can be replaced
 * later.
 */
package app.games;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemAppBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import io.github.pelritix.adsapp.AppGame;

import java.util.ArrayList;

import app.game.ui2.ActionClickListener;
import app.game.ui2.GameCallbackAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.game.StartupStep;

/**
 * List adapter for the cross-promo games. Each row shows a game's name and icon, styled from the
 * four providers.
 */
public final class GameListAdapter extends RecyclerView.Adapter {
  public final Function1 owner;
  public Function0 radiusPercent;
  /**
   * The style providers are read when a holder is created, so replacing one affects only holders
   * made afterwards, not rows already built.
   */
  public Function0 textSize;
  public Function0 textColor;
  public Function0 iconSize;
  /**
   * The list is raw and only cast at bind time. getItemCount reads its size directly, so any
   * change to it must be followed by a notify call before the list shows it.
   */
  public final ArrayList games;

  public GameListAdapter(final GameCallbackAdapter gameCallbackAdapter) {
    owner = gameCallbackAdapter;
    // Every adapter starts from the same StartupStep defaults.
    radiusPercent = StartupStep.DEFAULT_FLOAT_17;
    textSize = StartupStep.DEFAULT_FLOAT_19;
    textColor = StartupStep.DEFAULT_INT_18;
    iconSize = StartupStep.DEFAULT_INT_16;
    games = new ArrayList();
  }

  @Override
  public final int getItemCount() {
    return games.size();
  }

  /**
   * Fills the row at position with the name and icon of games.get(position); entries that are not
   * AppGame fail the cast.
   */
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    AppViewHolder appViewHolder = (AppViewHolder) holder;
    // RecyclerView binds only positions below getItemCount, so position is within games.
    AppGame game = (AppGame) games.get(position);
    Intrinsics.checkNotNullParameter(game, "app");
    ItemAppBinding binding = appViewHolder.binding;
    TextView nameView = binding.nameView;
    // BombGame rows take their name and icon from resources; every other game uses getName and
    // getIcon.
    boolean isBombGame = game instanceof BombGame;
    nameView.setText(
        isBombGame
            ? appViewHolder.itemView.getContext().getString(((BombGame) game).nameRes)
            : game.getName());
    ImageView iconView = binding.iconView;
    // BombGame rows show their drawable; other rows show the icon given by getIcon (no image
    // loader here, so only local content and file URIs draw).
    if (isBombGame) {
      iconView.setImageResource(((BombGame) game).iconRes);
    } else {
      // A null icon clears the image, so a recycled row does not keep the previous game's icon.
      iconView.setImageURI(game.getIcon() != null ? Uri.parse(game.getIcon()) : null);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // RecyclerView passes itself as the parent here, so the cast holds.
    RecyclerView recyclerView = (RecyclerView) parent;
    Intrinsics.checkNotNullParameter(recyclerView, "parent");
    AppViewHolder appViewHolder =
        new AppViewHolder(
            recyclerView, radiusPercent, textSize, textColor, iconSize
            );
    // The listener is set once per holder, not on each bind, so a recycled row keeps the same
    // listener.
    ActionClickListener clickListener =
        new ActionClickListener(this, 7, appViewHolder);
    View root = appViewHolder.itemView;
    root.setOnClickListener(clickListener);
    return appViewHolder;
  }
}
