package app.prefs;

import android.content.SharedPreferences;

/**
 * 
 * Интерфейс наблюдателя изменений настроек
 *
 * Расширяет:
 * - SharedPreferences.OnSharedPreferenceChangeListener
 *
 * Методы:
 * - onSettingsChanged() - вызывается ThemeSettings при изменении темы
 * - onSharedPreferenceChanged() - от родительского интерфейса
 *
 * Используется в:
 * - ObservablePreferences
 * - Классах настроек (GameSettings, ThemeSettings)
 */
public interface PreferenceObserver extends SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * ThemeSettings calls this on every registered observer after reloading isLight and
     * colorIndex, whenever either theme key changes.
     */
    void onSettingsChanged();
}
