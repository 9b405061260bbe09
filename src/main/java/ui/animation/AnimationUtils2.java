package ui.animation;

import android.view.Gravity;

import app.res.ResourceIds;

public class AnimationUtils2 {
    public static final int NO_ANIMATION = -1;

    /**
     * Only Gravity.BOTTOM has a slide; true picks slide-in, false slide-out, and any other gravity
     * gives NO_ANIMATION.
     */
    public static int getSlideAnimation(int gravity, boolean anim) {
        int animRes = NO_ANIMATION;
        switch (gravity) {
            case Gravity.BOTTOM:
                animRes = anim ? ResourceIds.AnimResIds.pickerview_slide_in_bottom : ResourceIds.AnimResIds.pickerview_slide_out_bottom;
                break;
        }
        return animRes;
    }

}
