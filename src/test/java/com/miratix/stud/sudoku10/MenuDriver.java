/*
 * Test helpers that open the game's menu sheet through its button, find shown dialog fragments,
 * switch the menu's pager to a page, and force a layout so RecyclerView rows exist before a test
 * reads or clicks them. View searching is a depth-first walk over the tree (find and collect),
 * which list, texts and click all use. The usual order is openMenu, then page (which lays out the
 * menu), then click or texts on the page's view. Dialogs opened from the menu are fetched with
 * dialog and passed to lay before their rows are read.
 */
package com.miratix.stud.sudoku10;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.features.game.dialogs.menu_game.MenuFragment;

import java.util.ArrayList;
import java.util.List;

/** Opens the menu sheet as the app does (the game screen's menu button) and reaches its pages and dialogs. */
final class MenuDriver {
    private MenuDriver() {
    }

    static MenuFragment openMenu(MainActivity activity) throws InterruptedException {
        AppDriver.game(activity).binding.btMenu.performClick();
        // The lambda's result can't be handed out, so dialog is called once more below to return
        // the fragment that made the wait end.
        AppDriver.waitFor(() -> dialog(activity, MenuFragment.class) != null);
        return dialog(activity, MenuFragment.class);
    }

    /** The shown dialog of this class, from the navigation host or the activity, or null. */
    static <T extends DialogFragment> T dialog(MainActivity activity, Class<T> type) {
        // Both the activity's own fragments and the children of the fragment in fragmentContainer
        // are searched, since a dialog may be shown by either manager. The container must hold a
        // fragment here, or the chained call fails.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        all.addAll(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                .getChildFragmentManager().getFragments());
        for (Fragment f : all) {
            // A fragment counts only when it is added and holds a dialog. The first match wins,
            // and the activity's own fragments are listed first.
            if (type.isInstance(f) && f.isAdded() && ((DialogFragment) f).getDialog() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Shows the page and returns its fragment, laid out. */
    static <T extends Fragment> T page(MenuFragment menu, int index, Class<T> type) throws InterruptedException {
        ((ViewPager) root(menu).findViewById(R.id.vp_main_menu)).setCurrentItem(index, false);
        // The pager switches without animation, and the idle call gives it time to create the
        // page's fragment before the child manager is searched.
        AppDriver.idle();
        T page = null;
        // If several fragments match the type, the last one in the child manager's list wins. The
        // result is null when none matches, and the layout below still runs.
        for (Fragment f : menu.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                page = type.cast(f);
            }
        }
        lay(menu);
        return page;
    }

    static View root(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** Measures and lays out the dialog's window as a 400dp x 760dp screen would, so lists make their rows. */
    static View lay(DialogFragment dialog) throws InterruptedException {
        View root = root(dialog);
        // A second pass measures and lays out again after idling, so anything added during the
        // first layout is measured and placed too.
        for (int i = 0; i < 2; i++) {
            // 800 by 1520 pixels is 400dp by 760dp at xhdpi's factor of 2, matching the tests'
            // qualifiers. The width is fixed, and the height is capped at the screen.
            root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1520, View.MeasureSpec.AT_MOST));
            // The window is only as tall as the measure chose, which is at most 1520.
            root.layout(0, 0, 800, root.getMeasuredHeight());
            AppDriver.idle();
        }
        return root;
    }

    static RecyclerView list(View root) {
        return find(root, RecyclerView.class).get(0);
    }

    /** The texts of the row's TextViews, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : find(root, TextView.class)) {
            // Only the TextView's own visibility is checked, not its parents'. The texts come out
            // in depth-first order.
            if (t.getVisibility() == View.VISIBLE) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** Clicks the visible view that shows this text. */
    static void click(View root, String text) throws InterruptedException {
        for (TextView t : find(root, TextView.class)) {
            // The first TextView in tree order whose text matches exactly and that isShown,
            // meaning it and all its ancestors are visible, is the one clicked.
            if (t.getText().toString().equals(text) && t.isShown()) {
                View v = t;
                // The walk climbs to the nearest view with a click listener, since a row may set
                // its listener on a container rather than on the label. If no ancestor has one,
                // performClick goes to the topmost View parent.
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                AppDriver.idle();
                return;
            }
        }
        // The failure message lists the visible texts under root, so it shows what could have been
        // clicked.
        throw new AssertionError("no \"" + text + "\" in " + texts(root));
    }

    static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(view, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // Pre-order: a matching group is added before its children, so the root itself can be the
        // first result.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
