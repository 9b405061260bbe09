/*
 * Builds a scale animation whose from, to and pivot values are each read as [x, y] pairs, with the
 * pivot measured relative to the view's own size.
 */
package animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;

import animparams.AnimationParams;

/**
 * Desc: 缩放动画元素工厂类
 */

public class ScaleAnimationFactory extends BaseAnimationFactory {

    @Override
    public Animation createAnimation(@NonNull AnimationParams animationParams) {
        float fromScaleX = 1;
        float fromScaleY = 1;
        float[] scaleFromValues = animationParams.fromValues;
        // A pair counts only with exactly two elements and any other shape keeps a scale of 1; for
        // example, fromValues {0, 0} with no toValues grows the view from nothing to full size.
        if (scaleFromValues != null && scaleFromValues.length == 2) {
            fromScaleX = scaleFromValues[0];
            fromScaleY = scaleFromValues[1];
        }
        float toScaleX = 1;
        float toScaleY = 1;
        float[] scaleToValues = animationParams.toValues;
        if (scaleToValues != null && scaleToValues.length == 2) {
            toScaleX = scaleToValues[0];
            toScaleY = scaleToValues[1];
        }
        // The default pivot 0.5, 0.5 scales the view about its centre.
        float pivotX = 0.5f;
        float pivotY = 0.5f;
        float[] resultPivotValue = animationParams.pivotValues;
        if (resultPivotValue != null && resultPivotValue.length == 2) {
            pivotX = resultPivotValue[0];
            pivotY = resultPivotValue[1];
        }
        return new ScaleAnimation(fromScaleX, toScaleX, fromScaleY, toScaleY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
    }
}
