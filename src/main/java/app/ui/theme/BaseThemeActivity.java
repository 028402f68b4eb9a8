package app.ui.theme;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.activity.v_2;

import app.ads.AdLoadListener;
import app.base.CompatActivity;
import app.prefs.ObservablePreferences;
import app.prefs.PreferenceDispatcher;
import app.prefs.PreferenceObserver;
import app.prefs.ThemeSettings;

import com.google.android.gms.internal.ads.fu;

import java.util.ArrayList;

/**
 * The theme and colour overlay must be applied before super.onCreate so that inflated views pick
 * them up.
 */
public abstract class BaseThemeActivity extends CompatActivity implements PreferenceObserver {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    ThemeSettings settings = (ThemeSettings) fu.F().F.getValue();
    ArrayList themeStyles = settings.themeStyles;
    // Dark mode uses entry 0 and light mode uses entry 1. A list that is too short falls back to
    // LightTheme.
    int themeIndex = !settings.darkTheme ? 1 : 0;
    setTheme(((Number) (themeIndex >= 0 && themeIndex <= AdLoadListener.lastIndex(themeStyles)
        ? themeStyles.get(themeIndex)
        : Integer.valueOf(com.miratix.stud.sudoku10.R.style.LightTheme))).intValue());
    Resources.Theme theme = this.getTheme();
    ArrayList colorStyles = settings.colorStyles;
    // The theme list holds two entries per colour, so the index is halved. For example, 5 maps to
    // style 2, while -2 maps to -1, which is out of range and gives 0.
    int colorIndex = settings.colorIndex / 2;
    theme.applyStyle(((Number) (colorIndex >= 0 && colorIndex <= AdLoadListener.lastIndex(colorStyles)
        ? colorStyles.get(colorIndex)
        : Integer.valueOf(0))).intValue(), true);
    super.onCreate(savedInstanceState);
    ((ObservablePreferences) fu.F().D.getValue()).addObserver(this);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Undoes the registration made in onCreate.
    ObservablePreferences preferences = (ObservablePreferences) fu.F().D.getValue();
    ArrayList observers = preferences.observers;
    observers.remove(this);
    // Stop listening once the last observer is gone.
    if (observers.size() == 0) {
      PreferenceDispatcher listener = preferences.listener;
      preferences.preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
  }

  {
    I.b(new v_2(this, 4));
  }
}
