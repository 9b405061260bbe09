/*
 * Wraps one platform Animation behind the Animation2 interface, so callers can start it on a view,
 * stop it, and attach a listener through one handle.
 */
package animation;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import animbase.Animation2;

/**
 * Desc: 动画内部封装类
 */

public class AnimationHandle implements Animation2 {

    public Animation animation;

    public AnimationHandle(@NonNull Animation animation) {
        this.animation = animation;
    }


    @Override
    public void show(View view) {
        // Starting is skipped for a null view or one not attached to a window, so nothing runs on
        // a detached view.
        if (view != null && view.isAttachedToWindow()) {
            view.startAnimation(animation);
        }
    }

    @Override
    public void clear(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    @Override
    public void setListener(Animation.AnimationListener animListener) {
        animation.setAnimationListener(animListener);
    }

    public Animation getAnimation() {
        return animation;
    }
}
