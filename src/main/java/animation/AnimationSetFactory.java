/*
 * Supplies an empty AnimationSet; false means each child keeps its own interpolator, and the
 * params are applied to the set afterwards by the base class.
 */
package animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.annotation.NonNull;

import animparams.AnimationParams;

/**
 * 组合动效元素工厂类
 */

public class AnimationSetFactory extends BaseAnimationFactory {
    @Override
    public Animation createAnimation(@NonNull AnimationParams animationParams) {
        return new AnimationSet(false);
    }
}
