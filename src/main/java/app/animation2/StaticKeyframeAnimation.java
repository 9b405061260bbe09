/*
 * Supplies a value computed only by a ValueCallback2 from the current progress, with no keyframes
 * of its own.
 */
package app.animation2;

import app.value.FrameInfo;
import app.value.Keyframe2;
import app.value.ValueCallback2;

import java.util.Collections;

public class StaticKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    public final FrameInfo<A> frameInfo = new FrameInfo<>();

    public StaticKeyframeAnimation(ValueCallback2<A> valueCallback) {
        // Pass an empty list to the super class so it won't try
        // to build a keyframe animation from them.
        super(Collections.<Keyframe2<K>>emptyList());

        setValueCallback(valueCallback);
    }

    /**
     * Skips recalculation while no callback is set.
     */
    @Override
    public void recalculate() {
        if (valueCallback != null) {
            super.recalculate();
        }
    }

    @Override
    public float getEndProgress() {
        return 1f;
    }

    /**
     * Passes the progress in all three progress slots, with zero frames and null start and end
     * values; the keyframe overload below ignores its arguments.
     */
    @Override
    public A getValue() {
        return valueCallback.computeValue(0f, 0f, null, null, getProgress(), getProgress(), getProgress());
    }

    @Override
    public A getValue(Keyframe2<K> keyFrame, float keyFrameProgress) {
        return getValue();
    }
}
