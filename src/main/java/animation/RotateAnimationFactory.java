/*
 * Builds a rotation around a pivot given as fractions of the view's own size, falling back to a
 * full 0 to 360 degree turn about the centre.
 */
package animation;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;

import animparams.AnimationParams;

/**
 * Desc: 旋转动画元素工厂类
 */

public class RotateAnimationFactory extends BaseAnimationFactory {

    @Override
    public Animation createAnimation(@NonNull AnimationParams animationParams) {
        float[] fromValues = animationParams.fromValues;
        float[] toValues = animationParams.toValues;
        // Each degree array counts only with exactly one element; for example, toValues {90} with
        // no fromValues rotates from 0 to 90 degrees.
        float fromDegrees = fromValues != null && fromValues.length == 1 ? fromValues[0] : 0f;
        float toDegrees = toValues != null && toValues.length == 1 ? toValues[0] : 360f;
        float pivotX = 0.5f;
        float pivotY = 0.5f;
        float[] resultPivotValue = animationParams.pivotValues;
        // The pivot needs exactly two values; any other shape keeps 0.5, 0.5, the view's centre.
        if (resultPivotValue != null && resultPivotValue.length == 2) {
            pivotX = resultPivotValue[0];
            pivotY = resultPivotValue[1];
        }
        return new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
    }

}
