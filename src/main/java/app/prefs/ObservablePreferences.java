package app.prefs;

import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 *
 * Класс наблюдаемых настроек
 *
 * Функциональность:
 * - Управление списком наблюдателей изменений настроек
 * - Регистрация слушателя SharedPreferences при добавлении первого наблюдателя
 * - Единая точка доступа к SharedPreferences
 *
 * Используется в:
 * - GameSettings
 * - ThemeSettings
 */
public final class ObservablePreferences {
    public final SharedPreferences preferences;
    public final ArrayList observers;
    public final PreferenceDispatcher listener;

    public ObservablePreferences(SharedPreferences preferences) {
        this.preferences = preferences;
        this.observers = new ArrayList();
        // SharedPreferences holds its listeners only weakly, so this field keeps the dispatcher
        // alive as long as this object.
        this.listener = new PreferenceDispatcher(this);
    }

    /**
     * There is no removal. An observer added twice is called twice for each change.
     */
    public final void addObserver(PreferenceObserver observer) {
        ArrayList observers = this.observers;
        // Слушатель регистрируется только один раз, при первом наблюдателе
        if (observers.size() == 0) {
            PreferenceDispatcher dispatcher = this.listener;
            this.preferences.registerOnSharedPreferenceChangeListener(dispatcher);
        }
        observers.add(observer);
    }
}
