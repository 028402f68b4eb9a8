/*
 * Shows the adventure screen as a dialog fragment with three parts: a row of board-size buttons, a
 * row of difficulty buttons and a grid of levels. onCreateView inflates the layout, checks every
 * required view, builds nested bindings for the levels and sizes rows, and stores the result in
 * binding. onViewCreated then reads that binding and wires both button groups to ModeClickListener
 * instances. It also marks the buttons that match the cached settings and attaches the grid
 * adapter and layout manager. Last, it observes the cached board settings through switchMap with
 * AdventureLevels, so the grid follows later changes while the view lifecycle is active.
 */
package app.adventure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import kotlin.collections.MapsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import databinding.LevelsBinding;
import ui.dialog.BaseDialogFragment;
import app.game.BoardSize;
import app.game.Difficulty;
import app.game.ui2.GameCallbackAdapter;
import callbacks.LiveDataCallback;
import observers.ObserverAdapter;
import app.prefs.GameSettings;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;
import com.miratix.stud.sudoku10.share.RecyclerViewWithEmpty;
import com.miratix.stud.sudoku10.views.MyGridLayoutManager;
import android.widget.ProgressBar;

import java.util.Map;

public final class AdventureFragment extends BaseDialogFragment {

    /**
     * Created on the first getValue call in onViewCreated and reused afterwards. Because it lives
     * on the fragment rather than on the view, a recreated view gets the same adapter instance.
     */
    public final Lazy adapter;
    /**
     * Set only by onCreateView, after every required view has been found; onViewCreated does
     * nothing while it is still null.
     */
    public FragmenyAdventuresBinding binding;

    public AdventureFragment() {
        // The adapter's host function is a GameCallbackAdapter bound to this fragment.
        this.adapter = LazyKt.lazy(() -> new GridAdapter(new GameCallbackAdapter(2, this)));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment system adds the returned view to its
        // container itself.
        View parentView = inflater.inflate(R.layout.fragmeny_adventures, parent, false);

        // Each lookup first records its id in missingId, so a null result leaves behind the id of
        // the view that failed. For example, if dv2 is absent the checks stop with missingId equal
        // to R.id.dv2, and the final exception names that resource.
        int missingId = R.id.dv1;
        ImageView divider1 = (ImageView) parentView.findViewById(R.id.dv1);
        // Left by a missing view of the root layout; the message then names missingId.
        missing:
        {
            if (divider1 != null) {
                missingId = R.id.dv2;
                ImageView divider2 = (ImageView) parentView.findViewById(R.id.dv2);
                if (divider2 != null) {
                    missingId = R.id.levels;
                    View levelsRoot = parentView.findViewById(R.id.levels);
                    if (levelsRoot != null) {

                        // Children of the levels row are looked up inside levelsRoot and tracked
                        // in a separate missingChildId. A missing child is therefore reported
                        // through levelsRoot's resources at the levels-row throw, not as a
                        // root-level id.
                        int missingChildId = R.id.bt_easy;
                        AppCompatImageView btEasy = (AppCompatImageView) levelsRoot.findViewById(R.id.bt_easy);
                        if (btEasy != null) {
                            missingChildId = R.id.bt_expert;
                            AppCompatImageView btExpert = (AppCompatImageView) levelsRoot.findViewById(R.id.bt_expert);
                            if (btExpert != null) {
                                missingChildId = R.id.bt_hard;
                                AppCompatImageView btHard = (AppCompatImageView) levelsRoot.findViewById(R.id.bt_hard);
                                if (btHard != null) {
                                    missingChildId = R.id.bt_normal;
                                    AppCompatImageView btNormal = (AppCompatImageView) levelsRoot.findViewById(R.id.bt_normal);
                                    if (btNormal != null) {
                                        // textView2 also exists in the sizes row. Scoping each
                                        // lookup to its own sub-root finds the label inside that
                                        // row rather than whichever one comes first in the whole
                                        // layout.
                                        missingChildId = R.id.textView2;
                                        TextView label2 = (TextView) levelsRoot.findViewById(R.id.textView2);
                                        if (label2 != null) {
                                            // Built only once all five children exist; the cast
                                            // requires the levels root to be a ConstraintLayout.
                                            LevelsBinding levelsBinding = new LevelsBinding((ConstraintLayout) levelsRoot, btEasy, btExpert, btHard, btNormal, label2);

                                            // Back at root level: progress, rv_grid and sizes
                                            // reuse missingId. If any of them is null, control
                                            // reaches break missing and the root-level throw, not
                                            // the levels-row throw.
                                            missingId = R.id.progress;
                                            ProgressBar progress = (ProgressBar) parentView.findViewById(R.id.progress);
                                            if (progress != null) {
                                                missingId = R.id.rv_grid;
                                                RecyclerViewWithEmpty rvGrid = (RecyclerViewWithEmpty) parentView.findViewById(R.id.rv_grid);
                                                if (rvGrid != null) {
                                                    missingId = R.id.sizes;
                                                    View sizesRoot = parentView.findViewById(R.id.sizes);
                                                    if (sizesRoot != null) {

                                                        // The sizes row reuses missingChildId; a missing
                                                        // button here is reported with sizesRoot's resource
                                                        // name by the throw after these checks.
                                                        missingChildId = R.id.bt10x10;
                                                        AppCompatImageView bt10x10 = (AppCompatImageView) sizesRoot.findViewById(R.id.bt10x10);
                                                        if (bt10x10 != null) {
                                                            missingChildId = R.id.bt16x16;
                                                            AppCompatImageView bt16x16 = (AppCompatImageView) sizesRoot.findViewById(R.id.bt16x16);
                                                            if (bt16x16 != null) {
                                                                missingChildId = R.id.bt4x4;
                                                                AppCompatImageView bt4x4 = (AppCompatImageView) sizesRoot.findViewById(R.id.bt4x4);
                                                                if (bt4x4 != null) {
                                                                    missingChildId = R.id.bt6x6;
                                                                    AppCompatImageView bt6x6 = (AppCompatImageView) sizesRoot.findViewById(R.id.bt6x6);
                                                                    if (bt6x6 != null) {
                                                                        missingChildId = R.id.bt8x8;
                                                                        AppCompatImageView bt8x8 = (AppCompatImageView) sizesRoot.findViewById(R.id.bt8x8);
                                                                        if (bt8x8 != null) {
                                                                            missingChildId = R.id.bt9x9;
                                                                            AppCompatImageView bt9x9 = (AppCompatImageView) sizesRoot.findViewById(R.id.bt9x9);
                                                                            if (bt9x9 != null) {
                                                                                missingChildId = R.id.textView2;
                                                                                TextView label2x = (TextView) sizesRoot.findViewById(R.id.textView2);
                                                                                if (label2x != null) {
                                                                                    SizesBinding sizesBinding =
                                                                                            new SizesBinding(
                                                                                                    (ConstraintLayout) sizesRoot,
                                                                                                    bt10x10,
                                                                                                    bt16x16,
                                                                                                    bt4x4,
                                                                                                    bt6x6,
                                                                                                    bt8x8,
                                                                                                    bt9x9,
                                                                                                    label2x);

                                                                                    // Bundles all views into one binding whose root is
                                                                                    // the inflated parentView, which is the view the
                                                                                    // fragment returns.
                                                                                    this.binding = new FragmenyAdventuresBinding(
                                                                                            parentView,
                                                                                            divider1,
                                                                                            divider2,
                                                                                            levelsBinding,
                                                                                            progress,
                                                                                            rvGrid,
                                                                                            sizesBinding);
                                                                                    return (View) this.binding.root;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        // Reached only when a child of the sizes row is
                                                        // missing, since the path where every view is found
                                                        // has already returned.
                                                        String missingIdName = sizesRoot.getResources().getResourceName(missingChildId);
                                                        throw new NullPointerException(
                                                                "Missing required view with ID: "
                                                                        .concat(missingIdName));
                                                    }
                                                }
                                            }
                                            // Reached when the levels row was complete but
                                            // progress, rv_grid or sizes is missing. Leaving the
                                            // labelled block skips the levels-row throw, so the
                                            // message names the root-level missingId.
                                            break missing;
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a child of the levels row is missing; the resource
                        // name is resolved through levelsRoot.
                        String missingIdName = levelsRoot.getResources().getResourceName(missingChildId);
                        throw new NullPointerException(
                                "Missing required view with ID: ".concat(missingIdName));
                    }
                }
            }
        }

        // Reached when dv1, dv2 or levels is missing, or through break missing. getResourceName
        // turns the recorded id into its full resource name for the message.
        String missingIdName = parentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Copies the field into a local; if onCreateView has not set it, the whole setup below is
        // skipped.
        FragmenyAdventuresBinding binding = this.binding;
        if (binding != null) {
            SizesBinding sizes = binding.sizes;
            // Kotlin mapOf keeps insertion order, so iterating this map visits the buttons from
            // 4x4 up to 16x16.
            Map<View, BoardSize> map = MapsKt.mapOf(new Pair[] {
                    new Pair(sizes.bt4x4, BoardSize.SIZE4),
                    new Pair(sizes.bt6x6, BoardSize.SIZE6),
                    new Pair(sizes.bt8x8, BoardSize.SIZE8),
                    new Pair(sizes.bt9x9, BoardSize.SIZE9),
                    new Pair(sizes.bt10x10, BoardSize.SIZE10),
                    new Pair(sizes.bt16x16, BoardSize.SIZE16)});

            // One listener serves all six buttons. Mode 0 makes it store a board size, which it
            // finds by looking up the clicked view in map.
            ModeClickListener sizeListener = new ModeClickListener(0, map);
            for (Map.Entry<View, BoardSize> entry : map.entrySet()) {
                entry.getKey().setOnClickListener(sizeListener);
            }

            // Only the button whose size equals the cached board size starts activated; if none
            // matches, no size button is activated.
            BoardSize currentBoardSize = App.Companion.getAppService().getCache().getBoardSize();

            for (Map.Entry<View, BoardSize> entry : map.entrySet()) {
                entry.getKey().setActivated(entry.getValue() == currentBoardSize);
            }

            LevelsBinding levels = binding.levels;
            Map<View, Difficulty> map2 = MapsKt.mapOf(new Pair[] {
                    new Pair(levels.btEasy, Difficulty.EASY),
                    new Pair(levels.btNormal, Difficulty.NORMAL),
                    new Pair(levels.btHard, Difficulty.HARD),
                    new Pair(levels.btExpert, Difficulty.EXPERT)});

            // Mode 1 takes the listener's difficulty branch, which stores the chosen level's
            // ordinal in preferences.
            ModeClickListener difficultyListener = new ModeClickListener(1, map2);
            for (Map.Entry<View, Difficulty> entry : map2.entrySet()) {
                entry.getKey().setOnClickListener(difficultyListener);
            }

            GameSettings settings = App.Companion.getAppService().getCache();
            // boardLevel may not hold a value yet; in that case the settings' defaultLevel decides
            // which difficulty button starts activated.
            Difficulty currentLevel = (Difficulty) settings.boardLevel.getValue();
            if (currentLevel == null) {
                currentLevel = settings.defaultLevel;
            }

            for (Map.Entry<View, Difficulty> entry : map2.entrySet()) {
                entry.getKey().setActivated(entry.getValue() == currentLevel);
            }

            ((RecyclerViewWithEmpty) binding.rvGrid).setAdapter((GridAdapter) this.adapter.getValue());
            ((RecyclerViewWithEmpty) binding.rvGrid)
                    .setLayoutManager(
                            new MyGridLayoutManager(view.getContext(),
                                    view.getContext()
                                            .getResources()
                                            .getInteger(com.miratix.stud
                                                    .sudoku10
                                                    .R.integer.span_count_adv)));

            LiveData live =
                    App.Companion.getAppService().getCache().boardSettings;
            // AdventureLevels receives both button maps and the fragment, and serves as the
            // switchMap function below.
            AdventureLevels observer = new AdventureLevels(map, map2, this);

            Intrinsics.checkNotNullParameter(live, "<this>");
            // Each time boardSettings emits, AdventureLevels returns a new LiveData and switchMap
            // stops following the previous one. Only the result for the latest settings reaches
            // the observer.
            LiveData mediatorLiveData = Transformations.switchMap(
                    live,
                            observer);
            // Receives each emitted value; it is wrapped in ObserverAdapter because observe takes
            // an Observer.
            LiveDataCallback callback =
                    new LiveDataCallback(7, this);
            // Passes the view lifecycle owner, tying this to the view from onCreateView rather than
            // to the fragment.
            mediatorLiveData.observe(this.getViewLifecycleOwner(), new ObserverAdapter(4, callback));
        }
    }
}
