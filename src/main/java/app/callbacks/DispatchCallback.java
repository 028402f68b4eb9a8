/*
 * Stores the picked theme through ThemeSettings, which is reached lazily from the app service.
 * ThemeSettings supplies both the context used to resolve the preference keys and the preferences
 * they are written to. The owner's click listener runs afterwards.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;

import app.prefs.ThemeSettings;
import app.ui.theme.ThemeChangeView;
import app.ui.theme.ThemeItem;
import kotlin.jvm.functions.Function2;

/**
 * Click on a theme picker item (kind 9, owner ThemeChangeView): stores theme_color_index = item
 * id and theme_is_light = (id even), then runs the view's listenerOnClick (closes the dialog).
 * ThemeSettings sees the change and every open BaseThemeActivity re-creates in the new theme.
 * Returns true, so the clicked button shows as chosen.
 */
public final class DispatchCallback implements Function2<ThemeItem, Integer, Boolean> {
    public final int kind;
    public final Object owner;

    public DispatchCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Boolean invoke(ThemeItem item, Integer index) {
        ThemeChangeView view = (ThemeChangeView) owner;
        // fallbackCacheLazy is created on first access, and the cast assumes it holds a
        // ThemeSettings.
        ThemeSettings settings = (ThemeSettings) App.Companion.getAppService().fallbackCacheLazy.getValue();
        Context context = settings.context;
        SharedPreferences.Editor editor = settings.preferences.edit();
        editor.putInt(context.getString(R.string.theme_color_index), item.id);
        // Parity decides the flag: id 4 stores theme_is_light as true, id 5 stores false.
        editor.putBoolean(context.getString(R.string.theme_is_light), item.id % 2 == 0);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the listener below already sees the new values.
        editor.apply();
        view.getListenerOnClick().invoke();
        return Boolean.TRUE;
    }
}
