/*
 * Shows the theme picker. It inflates a layout holding a RecyclerView and fills the list with one
 * leading entry plus a light and a dark entry for each theme colour in ThemeSettings. ThemeAdapter
 * reads the entries through getItems and gives each holder the DispatchCallback built here as its
 * click listener. The entry whose id equals ThemeSettings.colorIndex starts selected.
 */
package app.ui.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;

import app.callbacks.DispatchCallback;
import app.databinding.ViewChangeThemeBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.game.StartupStep;
import app.prefs.ThemeSettings;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class ThemeChangeView extends LinearLayout {
  /**
   * Built with this view; ThemeAdapter hands it to every ThemeViewHolder.
   */
  public final DispatchCallback clickItemListener = new DispatchCallback(9, this);
  public final ViewChangeThemeBinding binding;
  public final ArrayList items;
  public final ThemeAdapter adapter;
  public Function0 listenerOnClick;

   public final ThemeAdapter getAdapter() {
      return this.adapter;
   }

   public final ViewChangeThemeBinding getBinding() {
      return this.binding;
   }

   public final Function2 getClickItemListener() {
      return this.clickItemListener;
   }

   public final ArrayList<ThemeItem> getItems() {
      return this.items;
   }

   public final Function0 getListenerOnClick() {
      return this.listenerOnClick;
   }

   public final void setListenerOnClick(Function0 listener) {
      Intrinsics.checkNotNullParameter(listener, "<set-?>");
      this.listenerOnClick = listener;
   }

   public ThemeChangeView(Context context) {
      super(context, null);
      View view = LayoutInflater.from(context).inflate(R.layout.view_change_theme, this, false);
      this.addView(view);
      RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_theme_change);
      // Throws with the resource name when the inflated layout lacks the RecyclerView.
      if (recyclerView == null) {
         String message = "Missing required view with ID: "
               .concat(view.getResources().getResourceName(R.id.rv_theme_change));
         throw new NullPointerException(message);
      }
      this.binding = new ViewChangeThemeBinding(recyclerView);
      int[] themeColors = ((ThemeSettings) App.Companion.getAppService().fallbackCacheLazy.getValue()).themeColors;
      int colorIndex = ((ThemeSettings) App.Companion.getAppService().fallbackCacheLazy.getValue()).colorIndex;
      // Three colours give six entries with ids 0 to 5, and id 3 is the dark entry for
      // themeColors[1].
      int size = themeColors.length * 2;
      ThemeItem[] themeItems = new ThemeItem[size];

      // Two entries per color: even positions are the light variant.
      for (int i = 0; i < size; ++i) {
         final boolean light = (i % 2 == 0);
         int color = themeColors[i / 2];
         // Selection compares colorIndex with the entry id, and the ids are distinct, so at most
         // one entry starts selected; -2 selects the leading entry.
         boolean selected = colorIndex == i;

         themeItems[i] = new ThemeItem(color, i, light, selected);
      }

      this.items = new ArrayList();
      // The leading entry, id -2, sits at list position 0, so each colour entry's list position is
      // its id plus one.
      this.items.add(0, new ThemeItem(-1118482, -2, true, colorIndex == -2));
      this.items.addAll((Collection) ArraysKt.asList(themeItems));
      this.adapter = new ThemeAdapter(this);
      binding.rvThemeChange.setAdapter(this.adapter);
      // Default callback until setListenerOnClick replaces it; that setter rejects null.
      this.listenerOnClick = StartupStep.UPDATE_CHECK_14;
   }
}
