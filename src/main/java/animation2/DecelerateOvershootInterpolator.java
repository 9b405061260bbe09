/*
 * Eases animations out quadratically, returning 2t − t², so 0 maps to 0, 0.5 to 0.75 and 1 to 1.
 */
package animation2;

import android.view.animation.Interpolator;

/**
 * 减速插值器：返回 2t - t²（二次缓出）
 */
public class DecelerateOvershootInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return -input * ( input - 2.0f);
    }
}
