/*
 * Template for the animation factories: createHandle asks a subclass for a bare Animation, applies
 * the common timing parameters to it, then wraps it in an AnimationHandle. Subclasses only choose
 * the animation type and its from, to and pivot values.
 */
package animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import animbase.Animation2;
import animbase.AnimationFactory;
import animparams.AnimationParams;

/**
 * Desc: 动画元素工厂类
 */

public abstract class BaseAnimationFactory implements AnimationFactory {

    @Override
    public Animation2 createHandle(@NonNull AnimationParams animationParams) {
        Animation animation = createAnimation(animationParams);
        // Params are applied after creation so every subclass shares one timing path; applyParams
        // is final so no subclass can change it.
        applyParams(animation, animationParams);
        return new AnimationHandle(animation);
    }

    public abstract Animation createAnimation(@NonNull AnimationParams animationParams);

    public final void applyParams(@NonNull Animation animation, @NonNull AnimationParams animationParams) {
        int duration = animationParams.duration;
        // A duration of 0 leaves the animation's own default duration untouched.
        if (duration != 0) {
            animation.setDuration(duration);
        }
        // fillAfter and repeatReverse are integer flags where only 1 counts as true; any other
        // value means no fill after and RESTART mode.
        animation.setFillAfter(animationParams.fillAfter == 1);
        int repeatMode = Animation.RESTART;
        if (animationParams.repeatReverse == 1) {
            repeatMode = Animation.REVERSE;
        }
        animation.setRepeatMode(repeatMode);
        // repeatCount and startOffset are passed through exactly as given, with no range check
        // here.
        animation.setRepeatCount(animationParams.repeatCount);
        animation.setStartOffset(animationParams.startOffset);

        String interpolatorName = animationParams.interpolatorName;
        if (interpolatorName != null) {
            // Only four short names map to interpolators; an unknown name or null leaves the
            // animation's default interpolator in place.
            switch (interpolatorName) {
                case "acde":
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    break;
                case "acce":
                    animation.setInterpolator(new AccelerateInterpolator());
                    break;
                case "dece":
                    animation.setInterpolator(new DecelerateInterpolator());
                    break;
                case "bounce":
                    animation.setInterpolator(new BounceInterpolator());
                    break;
            }
        }
    }
}
