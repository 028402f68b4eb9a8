/*
 * Lazy factory whose index picks between the default SharedPreferences and one of three animated
 * vector drawables.
 */
package app.savegame;

import android.content.Context;

import com.miratix.stud.sudoku10.R;

import androidx.preference.PreferenceManager;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResourceFactory extends Lambda implements Function0 {

    /**
     * Through invoke, 0 gives preferences and 1 or 2 give the pause animations. Every other value,
     * including negatives, gives ic_watch_ad_anim.
     */
    public final int index;
    public final Context context;

    public ResourceFactory(Context context, int i) {
        super(0);
        this.index = i;
        this.context = context;
    }

    /**
     * When called directly with index 0 this returns ic_watch_ad_anim, because only invoke treats
     * 0 as preferences.
     */
    public final AnimatedVectorDrawableCompat createAnimation() {
        int i = this.index;
        Context context = this.context;
        switch (i) {
            case 1:
                return AnimatedVectorDrawableCompat.create(context, R.drawable.drw_pause_anim_revers);
            case 2:
                return AnimatedVectorDrawableCompat.create(context, R.drawable.drw_pause_anim);
            default:
                return AnimatedVectorDrawableCompat.create(context, R.drawable.ic_watch_ad_anim);
        }
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Context context = this.context;
        switch (i) {
            case 0:
                // Any context from the same app resolves to the same default preferences file, so
                // every caller sees the same values.
                return PreferenceManager.getDefaultSharedPreferences(context);

            default:
                return createAnimation();
        }
    }
}
