/*
 * Picks a slide-in or slide-out animation style resource from AnimationRes for a given gravity.
 */
package app.picker;

import android.view.Gravity;

import app.res.AnimationRes;

/**
 * 滑动动画资源
 */
public class PickerAnimations {

    public static final int NONE = -1;

    /**
     * Only Gravity.BOTTOM has styles. Any other gravity returns NONE (-1), which callers can check
     * for.
     */
    public static int slideAnimation(int gravity, boolean isInAnimation) {
        if (gravity == Gravity.BOTTOM) {
            return isInAnimation ? AnimationRes.AnimationStyles.pickerview_slide_in_bottom : AnimationRes.AnimationStyles.pickerview_slide_out_bottom;
        } else {
            return NONE;
        }
    }
}
