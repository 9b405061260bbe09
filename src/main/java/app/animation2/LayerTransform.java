/*
 * Holds one keyframe animation per transform property, built from an AnimatableTransform, and
 * turns their current values into an android Matrix. A caller builds it, registers the animations
 * with a BaseLayer and can attach one update listener to all of them; setProgress moves every
 * property to the same progress, and getMatrix or getMatrixForRepeater then read the current
 * values. Start and end opacity are optional and stay null when the model has none, so every
 * method guards them. Both matrix methods reset and return the one shared matrix field.
 */
package app.animation2;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.value.ScaleXY;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.layer.BaseLayer;

public class LayerTransform {
    /**
     * Reused by both matrix methods, so a returned matrix is overwritten by the next call to
     * either; callers that keep it must copy it.
     */
    public final Matrix matrix = new Matrix();
    public final BaseKeyframeAnimation<?, PointF> position;
    public final BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
    public final BaseKeyframeAnimation<Float, Float> rotation;
    public final BaseKeyframeAnimation<Integer, Integer> opacity;
    @Nullable
    public final BaseKeyframeAnimation<?, Float> startOpacity;
    @Nullable
    public final BaseKeyframeAnimation<?, Float> endOpacity;
    public final BaseKeyframeAnimation<PointF, PointF> anchorPoint;

    public LayerTransform(AnimatableTransform layerModel) {
        anchorPoint = layerModel.getAnchorPoint().createAnimation();
        position = layerModel.getPosition().createAnimation();
        scale = layerModel.getScale().createAnimation();
        rotation = layerModel.getRotation().createAnimation();
        opacity = layerModel.getOpacity().createAnimation();
        // Start opacity is optional in the model; a null field marks its absence for every later
        // null check.
        if (layerModel.getStartOpacity() != null) {
            startOpacity = layerModel.getStartOpacity().createAnimation();
        } else {
            startOpacity = null;
        }

        if (layerModel.getEndOpacity() != null) {
            endOpacity = layerModel.getEndOpacity().createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Registers each property animation with the layer, skipping the optional opacities when they
     * are absent.
     */
    public void addAnimationsToLayer(BaseLayer layer) {
        layer.addAnimation(anchorPoint);
        layer.addAnimation(position);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(opacity);
        if (startOpacity != null) {
            layer.addAnimation(startOpacity);
        }
        if (endOpacity != null) {
            layer.addAnimation(endOpacity);
        }
    }


    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        anchorPoint.addUpdateListener(listener);
        position.addUpdateListener(listener);
        scale.addUpdateListener(listener);
        rotation.addUpdateListener(listener);
        opacity.addUpdateListener(listener);
        if (startOpacity != null) {
            startOpacity.addUpdateListener(listener);
        }
        if (endOpacity != null) {
            endOpacity.addUpdateListener(listener);
        }
    }


    /**
     * Picks the property by identity comparison with the LottieProperty constants. The casts are
     * unchecked, so the callback's type must match the chosen property. Returns false when no
     * constant matches, or when start or end opacity is named but this transform lacks it.
     */
    public <T> boolean applyValueCallback(T property, @Nullable LottieValueCallback<T> valueCallback) {
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            anchorPoint.setValueCallback((LottieValueCallback<PointF>) valueCallback);
        } else if (property == LottieProperty.TRANSFORM_POSITION) {
            position.setValueCallback((LottieValueCallback<PointF>) valueCallback);
        } else if (property == LottieProperty.TRANSFORM_SCALE) {
            scale.setValueCallback((LottieValueCallback<ScaleXY>) valueCallback);
        } else if (property == LottieProperty.TRANSFORM_ROTATION) {
            rotation.setValueCallback((LottieValueCallback<Float>) valueCallback);
        } else if (property == LottieProperty.TRANSFORM_OPACITY) {
            opacity.setValueCallback((LottieValueCallback<Integer>) valueCallback);
        } else if (property == LottieProperty.TRANSFORM_START_OPACITY && startOpacity != null) {
            startOpacity.setValueCallback((LottieValueCallback<Float>) valueCallback);
        } else if (property == LottieProperty.TRANSFORM_END_OPACITY && endOpacity != null) {
            endOpacity.setValueCallback((LottieValueCallback<Float>) valueCallback);
        } else {
            return false;
        }
        return true;
    }

    @Nullable
    public BaseKeyframeAnimation<?, Float> getEndOpacity() {
        return endOpacity;
    }

    /**
     * Pre-concatenation means points see the steps in reverse: shift by minus the anchor, scale,
     * rotate, then shift by position, each skipped when it would be identity. Example: anchor
     * (10,10), scale 2, no rotation, position (100,0) maps (10,10) to (0,0), keeps it there when
     * scaled, then moves it to (100,0), so the anchor lands on the position.
     */
    public Matrix getMatrix() {
        matrix.reset();

        PointF position = this.position.getValue();
        if (position.x != 0f || position.y != 0f) {
            matrix.preTranslate(position.x, position.y);
        }

        float rotation = this.rotation.getValue();
        if (rotation != 0f) {
            matrix.preRotate(rotation);
        }

        ScaleXY scale = this.scale.getValue();
        if (scale.getScaleX() != 1f || scale.getScaleY() != 1f) {
            matrix.preScale(scale.getScaleX(), scale.getScaleY());
        }

        PointF anchorPoint = this.anchorPoint.getValue();
        if (anchorPoint.x != 0f || anchorPoint.y != 0f) {
            matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
        }

        return matrix;
    }

    /**
     * Scales the transform by amount: translation and rotation grow linearly, scale grows as a
     * power, so scale 2 with amount 3 gives 8 and amount 0 gives identity. Rotation turns about
     * the anchor point; points are rotated, then scaled, then translated.
     */
    public Matrix getMatrixForRepeater(float amount) {
        PointF position = this.position.getValue();
        PointF anchorPoint = this.anchorPoint.getValue();
        ScaleXY scale = this.scale.getValue();
        float rotation = this.rotation.getValue();

        matrix.reset();
        matrix.preTranslate(position.x * amount, position.y * amount);
        matrix.preScale((float) Math.pow(scale.getScaleX(), amount), (float) Math.pow(scale.getScaleY(), amount));
        matrix.preRotate(rotation * amount, anchorPoint.x, anchorPoint.y);

        return matrix;
    }

    public BaseKeyframeAnimation<?, Integer> getOpacity() {
        return opacity;
    }

    @Nullable
    public BaseKeyframeAnimation<?, Float> getStartOpacity() {
        return startOpacity;
    }

    /**
     * Sends one progress to every property so all are read at the same point in time.
     */
    public void setProgress(float progress) {
        anchorPoint.setProgress(progress);
        position.setProgress(progress);
        scale.setProgress(progress);
        rotation.setProgress(progress);
        opacity.setProgress(progress);
        if (startOpacity != null) {
            startOpacity.setProgress(progress);
        }
        if (endOpacity != null) {
            endOpacity.setProgress(progress);
        }
    }
}
