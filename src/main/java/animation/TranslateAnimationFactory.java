/*
 * Builds a translate animation from [x, y] start and end offsets, taken either as fractions of the
 * view's own size or as absolute distances converted from dp. One mode flag sets the type of all
 * four coordinates, so start and end always share the same units.
 */
package animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

import app.core.AppContext;
import app.util.DensityUtils;
import animparams.AnimationParams;

/**
 * Desc: 位移动画工厂
 */

public class TranslateAnimationFactory extends BaseAnimationFactory {

    @Override
    public Animation createAnimation(@NonNull AnimationParams animationParams) {
        // Only relativeFlag exactly 1.0 selects self-relative mode; any other value, including 0,
        // gives absolute mode.
        int translateAnimType = animationParams.relativeFlag == 1.0f ? Animation.RELATIVE_TO_SELF : Animation.ABSOLUTE;
        float fromXTranslationDelta;
        float fromYTranslationDelta;
        float toXTranslationDelta;
        float toYTranslationDelta;

        float[] fromValues = animationParams.fromValues;
        float[] toValues = animationParams.toValues;

        // In absolute mode an [x, y] pair is converted from dp to pixels using the app context;
        // in self-relative mode it is used as given. A missing pair or
        // one of another length means no offset.
        if (fromValues != null && fromValues.length == 2) {
            fromXTranslationDelta = translateAnimType == Animation.ABSOLUTE ? DensityUtils.toPixelsFromDp(AppContext.getContext(), fromValues[0]) : fromValues[0];
            fromYTranslationDelta = translateAnimType == Animation.ABSOLUTE ? DensityUtils.toPixelsFromDp(AppContext.getContext(), fromValues[1]) : fromValues[1];
        } else {
            fromXTranslationDelta = 0.0f;
            fromYTranslationDelta = 0.0f;
        }

        if (toValues != null && toValues.length == 2) {
            toXTranslationDelta = translateAnimType == Animation.ABSOLUTE ? DensityUtils.toPixelsFromDp(AppContext.getContext(), toValues[0]) : toValues[0];
            toYTranslationDelta = translateAnimType == Animation.ABSOLUTE ? DensityUtils.toPixelsFromDp(AppContext.getContext(), toValues[1]) : toValues[1];
        } else {
            toXTranslationDelta = 0.0f;
            toYTranslationDelta = 0.0f;
        }

        // The constructor takes x from, x to, y from, y to; for example, self-relative fromValues
        // {0, 1} with toValues {0, 0} slides the view up by one full height into its place.
        return new TranslateAnimation(translateAnimType,
                fromXTranslationDelta, translateAnimType,
                toXTranslationDelta, translateAnimType,
                fromYTranslationDelta, translateAnimType,
                toYTranslationDelta);
    }
}
