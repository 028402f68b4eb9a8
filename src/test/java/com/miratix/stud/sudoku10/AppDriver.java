/*
 * Shared helpers for the Robolectric tests. start builds the manifest's launcher activity and
 * waits until the game is ready. game finds the game screen inside the navigation host. waitFor,
 * idle and db advance the main looper or run database work on another thread, and draw renders a
 * view to a PNG file. Tests call start first, then use game and waitFor to reach and settle the
 * screens.
 */
package com.miratix.stud.sudoku10;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.miratix.stud.sudoku10.features.game.GameFragment;
import com.miratix.stud.sudoku10.features.game.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app from its launcher activity and reaches its screens, as a person would. */
final class AppDriver {
    private AppDriver() {
    }

    /**
     * The manifest's launcher activity, created, started and resumed, with its game loaded. Robolectric
     * has already created the manifest's Application (App).
     */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> start() throws Exception {
        // The launch intent comes from the package manager, so the tests follow whatever launcher
        // the manifest names.
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<MainActivity> controller =
                (ActivityController<MainActivity>) Robolectric.buildActivity(launcher, launch).setup();
        GameFragment game = game(controller.get());
        // The digit pad is laid out by a runnable GridViewsMaxHeight posts 300 ms after it gets its size.
        waitFor(() -> !game.getGameViewModel().isEmpty() && game.binding.maxHeightView.getChildCount() > 0);
        return controller;
    }

    static GameFragment game(MainActivity activity) {
        // get(0) takes the first child of the navigation host, so the game must be the bottom
        // destination, beneath any dialog.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        return (GameFragment) host.getChildFragmentManager().getFragments().get(0);
    }

    /** Runs the main looper (and lets the database threads work) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds, each 100 ms of looper time plus 30 ms of real sleep. If the
        // condition never holds it returns quietly, so callers assert afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
        }
    }

    /** Runs the query off the main thread, as Room wants, and returns its result. */
    static <T> T db(Supplier<T> query) throws InterruptedException {
        AtomicReference<T> out = new AtomicReference<>();
        // join makes the call blocking. If the query throws, the thread ends and out stays null,
        // so the caller gets null.
        Thread thread = new Thread(() -> out.set(query.get()));
        thread.start();
        thread.join();
        return out.get();
    }

    static void idle() throws InterruptedException {
        // Advances the main looper's clock by 100 ms, running what falls due, then sleeps so other
        // threads can post back.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(30);
    }

    /** Draws the view (Robolectric's native graphics) to app/target/screens/NAME.png. */
    static File draw(View view, String name) throws IOException {
        // Math.max(1, ...) keeps a view with no size from making createBitmap throw on a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The screens.dir system property overrides the folder; the default is relative to the
        // working directory.
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
