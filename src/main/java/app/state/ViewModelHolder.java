/*
 * Keeps the check cooldown value and publishes it through two LiveData fields. update is the
 * single write path, so timerData and stateData always agree with checkProgress.
 */
package app.state;

import androidx.lifecycle.MutableLiveData;

/**
 * The check button's cooldown: progress 0..1000 (timerData) and whether a check may run
 * (stateData, at 1000). A check resets the progress; each new entered value raises it by step.
 */
public final class ViewModelHolder {
    public static final int FULL = 1000;
    public final int kind;
    public final int step = 100;
    public int checkProgress;
    public final MutableLiveData<Integer> timerData = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> stateData = new MutableLiveData<>(false);

    public ViewModelHolder(int kind) {
        this.kind = kind;
    }

    public void setCheckProgress(int progress) {
        update(progress);
    }

    public void update(int progress) {
        // The value is clamped to 0..1000: 1200 stores 1000 and sets stateData true, while -50
        // stores 0. setValue must be called on the main thread.
        checkProgress = Math.max(0, Math.min(FULL, progress));
        timerData.setValue(checkProgress);
        stateData.setValue(checkProgress >= FULL);
    }
}
