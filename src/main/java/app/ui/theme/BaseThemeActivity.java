package app.ui.theme;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.ObservablePreferences;
import app.prefs.PreferenceDispatcher;
import app.prefs.PreferenceObserver;
import app.prefs.ThemeSettings;

import com.miratix.stud.sudoku10.share.App;

import java.util.ArrayList;

/**
 * The theme and colour overlay must be applied before super.onCreate so that inflated views pick
 * them up.
 */
public abstract class BaseThemeActivity extends AppCompatActivity implements PreferenceObserver {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    ThemeSettings settings = (ThemeSettings) App.Companion.getAppService().fallbackCacheLazy.getValue();
    ArrayList themeStyles = settings.themeIds;
    // Dark mode uses entry 0 and light mode uses entry 1. A list that is too short falls back to
    // LightTheme.
    int themeIndex = settings.isLight ? 1 : 0;
    setTheme(((Number) (themeIndex >= 0 && themeIndex <= themeStyles.size() - 1
        ? themeStyles.get(themeIndex)
        : Integer.valueOf(com.miratix.stud.sudoku10.R.style.LightTheme))).intValue());
    Resources.Theme theme = this.getTheme();
    ArrayList colorStyles = settings.themeColorIds;
    // The theme list holds two entries per colour, so the index is halved. For example, 5 maps to
    // style 2, while -2 maps to -1, which is out of range and gives 0.
    int colorIndex = settings.colorIndex / 2;
    int colorStyle = ((Number) (colorIndex >= 0 && colorIndex <= colorStyles.size() - 1
        ? colorStyles.get(colorIndex)
        : Integer.valueOf(0))).intValue();
    // 0 means no overlay (the leading picker item, id -2).
    if (colorStyle != 0) theme.applyStyle(colorStyle, true);
    super.onCreate(savedInstanceState);
    ((ObservablePreferences) App.Companion.getAppService().settingsLazy.getValue()).addObserver(this);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Undoes the registration made in onCreate.
    ObservablePreferences preferences = (ObservablePreferences) App.Companion.getAppService().settingsLazy.getValue();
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

  /** True from a theme change until the re-creation runs (both theme keys report a change). */
  private boolean recreatePending;

  /**
   * ThemeSettings reports a new theme or colour: build the screen again in it. The re-creation is
   * posted, so it runs after the preference listeners have all been called, and only once.
   */
  @Override
  public void onSettingsChanged() {
    if (recreatePending) {
      return;
    }
    recreatePending = true;
    new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
      if (!isFinishing() && !isDestroyed()) {
        recreate();
      }
    });
  }
}
