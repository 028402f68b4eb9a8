/*
 * Supplies values or side effects tied to the main activity, one kind per instance. The kinds
 * cover a swipe detector, the navigation controller, turning keep-screen-on on or off, a delayed
 * review task, and a progress snackbar. Kinds 2 to 4 run performSideEffect and return Unit, and
 * the other kinds return the object they build.
 */
package app.game.ui2;

import android.os.Handler;
import android.os.Looper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.fragment.NavHostFragment;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.MainActivity;

import androidx.navigation.NavController;

import app.ui.theme.SwipeGestureDetector;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MainActivityProvider extends Lambda implements Function0 {
    public final int n;
    public final MainActivity activity;

    public MainActivityProvider(MainActivity mainActivity, int n) {
        super(0);
        this.n = n;
        this.activity = mainActivity;
    }

    /**
     * Only invoke calls this, and only for kinds 2, 3 and 4, so the default branch runs for kind 4
     * alone.
     */
    public final void performSideEffect() {
        switch (this.n) {
            case 2: {
                MainActivity.setKeepScreenOn(this.activity, false);
                return;
            }
            case 3: {
                MainActivity.setKeepScreenOn(this.activity, true);
                return;
            }
            default: {
                // Posts to the main looper whatever thread this runs on; one second later
                // MainActivityTask kind 1 starts the review request.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new MainActivityTask(this.activity, 1), 1000L);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        Unit sentinel = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.n) {
            case 0: {
                // The activity fills both constructor parameters.
                return new SwipeGestureDetector(mainActivity, mainActivity);
            }
            case 1: {
                NavController navHostController = null;
                // Returns null when the container view or its NavHostFragment is missing, so
                // callers must handle a null controller.
                FragmentContainerView fragmentContainerView = (FragmentContainerView) mainActivity.getBinding().fragmentContainer;
                if (fragmentContainerView != null) {
                    NavHostFragment navHostFragment = (NavHostFragment) mainActivity.getSupportFragmentManager().findFragmentById(fragmentContainerView.getId());
                    if (navHostFragment != null) {
                        navHostController = navHostFragment.getNavController();
                    }
                }
                return navHostController;
            }
            case 2: {
                this.performSideEffect();
                return sentinel;
            }
            case 3: {
                this.performSideEffect();
                return sentinel;
            }
            case 4: {
                this.performSideEffect();
                return sentinel;
            }
            default: {
                // Kinds 5 and above build a new snackbar on the activity's root view. Its text
                // starts at 0 progress, with % appended after the formatted string.
                return Snackbar.make((CoordinatorLayout) mainActivity.getBinding().rootView,
                        mainActivity.getString(R.string.t_update_downloading, "0") + "%", -2);
            }
        }
    }
}
