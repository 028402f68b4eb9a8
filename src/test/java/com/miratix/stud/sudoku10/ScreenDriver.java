/*
 * Test helpers that drive the app's screens the way a tap would. fromMenu opens the game's menu
 * dialog and finds it through openDialog's search of the fragment tree. It then taps the dialog's
 * Main page and a row by visible text through click, returning the Intent the tap started, and
 * follow builds and brings up the activity that Intent names. find and findText walk a view tree
 * depth first, and click climbs from the found text to the view that handles the tap.
 */
package com.miratix.stud.sudoku10;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miratix.stud.sudoku10.features.game.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Reaches the screens started from the game: the menu's Main page rows and the game's buttons. */
final class ScreenDriver {
    private ScreenDriver() {
    }

    /** Opens the menu with the game's menu button, goes to its Main page and taps the row; the started Intent. */
    static Intent fromMenu(MainActivity activity, int rowTitle) throws InterruptedException {
        // Each tap is followed by AppDriver.idle so the dialog and its page exist before the next
        // text search.
        AppDriver.game(activity).binding.btMenu.performClick();
        AppDriver.idle();
        // The dialog's decor view is searched so rows inside it are found; a null from openDialog
        // fails here.
        View sheet = openDialog(activity).getDialog().getWindow().getDecorView();
        click(sheet, activity.getString(R.string.t_main));
        AppDriver.idle();
        click(sheet, activity.getString(rowTitle));
        AppDriver.idle();
        // The Intent is only returned, not started; follow brings up its activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The activity the Intent names, built from that Intent and brought up as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> follow(Intent intent) throws Exception {
        // The class comes from the Intent's component name, so the Intent must name its target
        // explicitly.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs the usual create, start and resume steps with the Intent attached.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        AppDriver.waitFor(() -> false);
        return controller;
    }

    static DialogFragment openDialog(MainActivity activity) {
        return openDialog(activity.getSupportFragmentManager());
    }

    private static DialogFragment openDialog(FragmentManager fm) {
        // Depth first: each fragment is checked before its children, and a DialogFragment counts
        // only while its dialog exists, so a dismissed one is skipped.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
            DialogFragment inner = openDialog(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The first view of this type under root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        // The root itself is checked first, then children in order, so the match nearest the top
        // of the tree wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown TextView with this text, or null. */
    static TextView findText(View root, CharSequence text) {
        // Hidden views with matching text are skipped and the search goes on, so text on a page
        // that is not shown cannot be picked.
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())
                && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the nearest clickable view holding the text. */
    static void click(View root, CharSequence text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        // Text often sits in a child that is not clickable; the walk climbs to the first clickable
        // ancestor, or stops at a view whose parent is a list.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        // A row in an AdapterView is tapped through the list's item click with its position and
        // id, because list rows report taps through the list's item listener.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }
}
