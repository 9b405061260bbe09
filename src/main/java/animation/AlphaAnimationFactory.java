/*
 * Builds a view alpha animation from the shared animation parameters, reading a single start
 * opacity and a single end opacity.
 */
package animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import animparams.AnimationParams;

/**
 * Desc: 透明度动画工厂
 */

public class AlphaAnimationFactory extends BaseAnimationFactory {

    @Override
    public Animation createAnimation(@NonNull AnimationParams animationParams) {
        float[] fromValues = animationParams.fromValues;
        float[] toValues = animationParams.toValues;
        // A value is used only when its array holds exactly one element; otherwise opacity stays
        // 1.0, so with no values at all the view remains fully opaque.
        float fromX = fromValues != null && fromValues.length == 1 ? fromValues[0] : 1.0f;
        float toX = toValues != null && toValues.length == 1 ? toValues[0] : 1.0f;
        return new AlphaAnimation(fromX, toX);
    }
}
