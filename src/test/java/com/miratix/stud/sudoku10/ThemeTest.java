/*
 * Runs under Robolectric with native graphics on a fixed 400x760dp xhdpi screen, and each test
 * starts the game activity through AppDriver.start. openPicker clicks the Theme button and then
 * looks for the ThemeChangeView in the open dialog's window, while attr reads one resolved theme
 * attribute. The first test checks the picker's items against the colours array; the second clicks
 * a dark item, waits for a new activity, and then checks the stored preferences, the new theme and
 * the settings screen.
 */
package com.miratix.stud.sudoku10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.util.TypedValue;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.theme.ThemeChangeView;
import app.ui.theme.ThemeItem;

import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.share.ChangeThemeButton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The theme picker, opened with the game screen's Theme button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-xhdpi")
public class ThemeTest {

    /**
     * DialogFragment.show commits its transaction later, so the dialog is looked up only after
     * AppDriver.idle. Its decor view is searched because the dialog has its own window, outside
     * the activity's view tree.
     */
    private static ThemeChangeView openPicker(MainActivity activity) throws InterruptedException {
        AppDriver.game(activity).binding.btTheme.performClick();
        AppDriver.idle();
        DialogFragment dialog = ScreenDriver.openDialog(activity);
        return ScreenDriver.find(dialog.getDialog().getWindow().getDecorView(), ThemeChangeView.class);
    }

    /**
     * With resolveRefs true, references are followed to the final value, so data is 0 for a false
     * boolean and the ARGB int for a colour. An attribute the theme lacks leaves data at 0.
     */
    private static int attr(MainActivity activity, int attr) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    @Test
    public void thePickerListsTheLeadingItemThenALightAndADarkItemPerColour() throws Exception {
        MainActivity activity = AppDriver.start().get();
        ThemeChangeView picker = openPicker(activity);
        int[] colors = activity.getResources().getIntArray(R.array.colors);
        List<ThemeItem> items = picker.getItems();
        // There is one leading item, then a light item and a dark item per colour, so 5 colours
        // would give 11 items. Every item after the first sits at list position id + 1.
        assertEquals(1 + 2 * colors.length, items.size());
        assertEquals(-2, items.get(0).id);
        for (int c = 0; c < colors.length; c++) {
            for (int dark = 0; dark < 2; dark++) {
                ThemeItem item = items.get(1 + 2 * c + dark);
                assertEquals(2 * c + dark, item.id);
                assertEquals(colors[c], item.color);
                assertEquals(dark == 0, item.light);
                assertEquals(item.id == 2, item.current); // the stored choice at first start: index 2
            }
        }
        RecyclerView list = picker.getBinding().rvThemeChange;
        // Position 3 holds id 2, which is colour 1, light. findViewHolderForAdapterPosition gives
        // null for a row that is not laid out, so this line needs four rows visible at this screen
        // size.
        ChangeThemeButton current = (ChangeThemeButton) list.findViewHolderForAdapterPosition(3).itemView;
        assertTrue(current.getActive());
        assertEquals(colors[1], current.getDrawableIcon().dotColor);
        AppDriver.draw(picker.getRootView(), "theme_picker");
    }

    @Test
    public void aDarkColourItemRecreatesTheGameDarkInThatColour() throws Exception {
        ActivityController<MainActivity> controller = AppDriver.start();
        MainActivity before = controller.get();
        ThemeChangeView picker = openPicker(before);
        int[] colors = before.getResources().getIntArray(R.array.colors);
        // id 7: colour 3, dark; list position 8
        picker.getBinding().rvThemeChange.findViewHolderForAdapterPosition(8).itemView.performClick();
        // The test waits on the controller holding a new instance rather than on a fixed delay.
        AppDriver.waitFor(() -> controller.get() != before);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(before);
        // The stored index is the item id 7, not colour 3. The read defaults 0 and true make a
        // missing key fail both asserts.
        assertEquals(7, prefs.getInt(before.getString(R.string.theme_color_index), 0));
        assertFalse(prefs.getBoolean(before.getString(R.string.theme_is_light), true));
        MainActivity after = controller.get();
        assertNotSame(before, after);
        assertNull(ScreenDriver.openDialog(after));
        // Item 7 is odd, so it is dark, and 7 / 2 = 3 picks colour 3.
        assertEquals(0, attr(after, R.attr.isLightTheme));
        assertEquals(colors[3], attr(after, R.attr.gameTintColor));
        AppDriver.waitFor(() -> AppDriver.game(after).binding.maxHeightView.getChildCount() > 0);
        AppDriver.draw(after.getWindow().getDecorView(), "game_dark");
        // The other screens open in the same theme.
        AppDriver.game(after).binding.btSettings.performClick();
        // The activity started by the Settings button is followed and built, so its resolved theme
        // can be read.
        android.app.Activity settings = ScreenDriver.follow(org.robolectric.Shadows.shadowOf(after).getNextStartedActivity()).get();
        TypedValue light = new TypedValue();
        settings.getTheme().resolveAttribute(R.attr.isLightTheme, light, true);
        assertEquals(0, light.data);
        AppDriver.draw(settings.getWindow().getDecorView(), "settings_dark");
    }
}
