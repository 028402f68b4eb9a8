package app.prefs;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *
 * Диспетчер событий изменения настроек
 *
 * Функциональность:
 * - Прослушивание изменений в SharedPreferences
 * - Уведомление всех зарегистрированных наблюдателей
 * - Единая точка входа для всех изменений настроек
 *
 * Используется в:
 * - ObservablePreferences
 */
public final class PreferenceDispatcher implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ObservablePreferences owner;

    public PreferenceDispatcher(ObservablePreferences owner) {
        this.owner = owner;
    }

    /**
     * Forwards every change, null keys included, to all observers in registration order. Each
     * observer filters the keys it cares about. Adding an observer from inside a callback throws
     * ConcurrentModificationException.
     */
    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        ObservablePreferences observable = owner;

        ArrayList arrayList = observable.observers;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            ((PreferenceObserver) next).onSharedPreferenceChanged(sharedPreferences, key);
        }
    }
}
