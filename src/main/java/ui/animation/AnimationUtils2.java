package ui.animation;

import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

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

    /**
     * A translation from (fromX, fromY) to (toX, toY), in pixels, that lasts duration ms and tells
     * listener when it ends.
     */
    public static Animation createTranslate(float fromX, float toX, float fromY, float toY, long duration,
                                            AnimationEndListener listener) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        return animation;
    }

    /**
     * An animation listener that only hears the end: subclasses override animationEnd.
     */
    public static class AnimationEndListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            animationEnd();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        /** The animation has ended. */
        public void animationEnd() {
        }
    }
}
