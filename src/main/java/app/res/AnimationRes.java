package app.res;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AnimationRes {

    private AnimationRes() {
    }

    /** Anim resources. */
    public static final class AnimationStyles {
        public static final int pickerview_slide_in_bottom = R.anim.pickerview_slide_in_bottom;
        public static final int pickerview_slide_out_bottom = R.anim.pickerview_slide_out_bottom;
    }
}
