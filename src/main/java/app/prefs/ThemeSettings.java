/*
 * Loads theme resource IDs and a color table from resources, then reads the light flag and color
 * index from preferences and writes them straight back so both keys are stored. It registers with
 * ObservablePreferences. When either theme key changes, it rereads both values and calls
 * onSettingsChanged on every observer in the shared list, this object included.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;

import com.miratix.stud.sudoku10.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Реализация настроек темы
 *
 * Функциональность:
 * - Управление цветовой темой приложения
 * - Поддержка светлой и тёмной тем
 * - Хранение индекса выбранного цвета
 * - Сохранение состояния в SharedPreferences
 */
public final class ThemeSettings implements PreferenceObserver {
    public final Context context;
    public final SharedPreferences preferences;
    /**
     * Holds the shared observer list, which is used both to register and to broadcast theme
     * changes.
     */
    public final ObservablePreferences observable;

    // Цветовые ресурсы
    public final ArrayList themeColorIds;
    /**
     * Holds the raw color ints from R.array.colors; colorIndex is not checked against this array
     * or the ID lists here.
     */
    public final int[] themeColors;
    public final ArrayList themeIds;

    // Состояние темы
    public boolean isLight;
    public int colorIndex;

    public ThemeSettings(SharedPreferences preferences,
                        Context context,
                        ObservablePreferences observablePreferenceChange) {
        this.preferences = preferences;
        this.context = context;
        this.observable = observablePreferenceChange;

        // Инициализация состояния
        this.isLight = true;
        // Matches the fallback used when the color index key is read.
        this.colorIndex = 2;

        // Загрузка ID ресурсов
        ArrayList a = new ArrayList();
        TypedArray ta = context.getResources().obtainTypedArray(R.array.theme_id);
        int len = ta.length();
        for (int i = 0; i < len; i++) {
            a.add(Integer.valueOf(ta.getResourceId(i, 0)));
        }
        ta.recycle();
        this.themeIds = a;

        // Uses the same copy-then-recycle steps for the color resource IDs.
        ArrayList b = new ArrayList();
        TypedArray tb = this.context.getResources().obtainTypedArray(R.array.theme_color_id);
        int count = tb.length();
        for (int c = 0; c < count; c++) {
            b.add(Integer.valueOf(tb.getResourceId(c, 0)));
        }
        tb.recycle();
        this.themeColorIds = b;

        // Загрузка цветов
        this.themeColors = this.context.getResources().getIntArray(R.array.colors);

        // Загрузка сохранённых настроек
        this.isLight = this.preferences.getBoolean(this.context.getString(R.string.theme_is_light), true);
        // Writing the value just read stores the default true when the key was absent, so later
        // reads see an explicit value.
        this.preferences.edit().putBoolean(this.context.getString(R.string.theme_is_light), this.isLight).apply();

        // The fallback index is 2, and it is written back for the same reason as the light flag.
        this.colorIndex = this.preferences.getInt(this.context.getString(R.string.theme_color_index), 2);
        this.preferences.edit().putInt(this.context.getString(R.string.theme_color_index), this.colorIndex).apply();

        // Регистрация слушателя
        this.observable.addObserver(this);
    }

    /**
     * Receives the theme broadcast sent from onSharedPreferenceChanged; the state was already
     * updated there, so nothing remains to do.
     */
    @Override
    public final void onSettingsChanged() {
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (preferences == null) {
            return;
        }

        if (key == null) {
            return;
        }
        // The ternary acts as a logical OR, so a change to either key rereads both values
        // together.
        if (Intrinsics.areEqual(key, context.getString(R.string.theme_color_index))
                ? true :
                Intrinsics.areEqual(key, context.getString(R.string.theme_is_light))) {
            isLight = preferences.getBoolean(
                    this.context.getString(R.string.theme_is_light),
                    true);
            // The value read from the passed-in preferences is written back through the field
            // instance.
            this.preferences.edit().putBoolean(this.context.getString(R.string.theme_is_light), this.isLight).apply();

            this.colorIndex = preferences.getInt(
                    this.context.getString(R.string.theme_color_index),
                    2);
            this.preferences.edit().putInt(this.context.getString(R.string.theme_color_index), this.colorIndex).apply();

            // Оповещаем всех наблюдателей о смене темы
            ArrayList arrayList = observable.observers;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                ((PreferenceObserver) next).onSettingsChanged();
            }
        }
    }
}
