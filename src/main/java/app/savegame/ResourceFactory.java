package app.savegame;

import android.content.Context;

import com.miratix.stud.sudoku10.R;

import u3.a0_2;

/**
 * Index 0 supplies the repository's SharedPreferences. Any other index supplies an animation.
 */
public final class ResourceFactory extends sd.i_2 implements rd.a_2 {

    public final int index;
    public final Context context;

    public ResourceFactory(Context context, int i) {
        super(0);
        this.index = i;
        this.context = context;
    }

    /**
     * 1 gives the reversed pause animation and 2 the forward one. Every other index, 0 included
     * when called directly, gives the ad animation.
     */
    public final n4.e_2 createAnimation() {
        int i = this.index;
        Context context = this.context;
        switch (i) {
            case 1:
                return n4.e_2.a(context, R.drawable.drw_pause_anim_revers);
            case 2:
                return n4.e_2.a(context, R.drawable.drw_pause_anim);
            default:
                return n4.e_2.a(context, R.drawable.ic_watch_ad_anim);
        }
    }

    @Override
    public final Object f() {
        int i = this.index;
        Context context = this.context;
        switch (i) {
            case 0:
                // Mode 0 is Context.MODE_PRIVATE.
                return context.getSharedPreferences(a0_2.a(context), 0);

            default:
                return createAnimation();
        }
    }
}
