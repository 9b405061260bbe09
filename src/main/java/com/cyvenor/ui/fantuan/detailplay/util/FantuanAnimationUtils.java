/*
 * Static helpers for the detail page: one parses "W*H" size strings into width and height, and the
 * rest build ObjectAnimators with a duration and start delay. The animators are returned
 * unstarted, so the caller starts them or combines them.
 */
package com.cyvenor.ui.fantuan.detailplay.util;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 播放详情页动画帮助类
 */
public class FantuanAnimationUtils {

    /**
     * 解析宽高
     *
     * @param size "750*1333" 这种类型的字符串
     * @return [0]: 宽, [1]: 高, null表示格式不正确或解析异常
     */
    public static int[] parseSize(String size) {
        // Null or "" returns null before splitting.
        if (TextUtils.isEmpty(size)) {
            return null;
        }

        // Splits on a literal asterisk. "750*1333" gives two parts, but "750*" gives one, because
        // trailing empty strings are dropped, so it returns null.
        String[] part = size.split("\\*");
        if (part.length != 2) {
            return null;
        }
        try {
            // Values are not range checked, so "-5*0" returns {-5, 0}. "a*2" or " 750*1333" fails
            // parsing and returns null.
            return new int[]{Integer.parseInt(part[0]), Integer.parseInt(part[1])};
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * General form of the fixed-property helpers: any float property, linear timing, the given
     * delay and duration.
     */
    public static ObjectAnimator animateProperty(View target, String propertyName, float x1, float x2, long duration, long delay) {
        ObjectAnimator animY = ObjectAnimator.ofFloat(target, propertyName, x1, x2);
        animY.setInterpolator(new LinearInterpolator());
        animY.setStartDelay(delay);
        animY.setDuration(duration);
        return animY;
    }

    /**
     * Same as animateProperty with the property fixed to translationX. The translationY and alpha
     * versions differ only in that name.
     */
    public static ObjectAnimator animateTranslationX(View target, float x1, float x2, long duration, long delay) {
        ObjectAnimator animY = ObjectAnimator.ofFloat(target, "translationX", x1, x2);
        animY.setInterpolator(new LinearInterpolator());
        animY.setStartDelay(delay);
        animY.setDuration(duration);
        return animY;
    }

    public static ObjectAnimator animateTranslationY(View target, float x1, float x2, long duration, long delay) {
        ObjectAnimator animY = ObjectAnimator.ofFloat(target, "translationY", x1, x2);
        animY.setInterpolator(new LinearInterpolator());
        animY.setStartDelay(delay);
        animY.setDuration(duration);
        return animY;
    }

    public static ObjectAnimator animateAlpha(View target, float x1, float x2, long duration, long delay) {
        ObjectAnimator animY = ObjectAnimator.ofFloat(target, "alpha", x1, x2);
        animY.setInterpolator(new LinearInterpolator());
        animY.setStartDelay(delay);
        animY.setDuration(duration);
        return animY;
    }

    /**
     * Keyframes are given as varargs, so a rotation can pass through several angles within one
     * animator.
     */
    public static ObjectAnimator animateRotation(View target, long duration, long delay, float... values) {
        ObjectAnimator animY = ObjectAnimator.ofFloat(target, "rotation", values);
        animY.setDuration(duration);
        animY.setStartDelay(delay);
        // This interpolator returns its input unchanged, which is the same linear timing the other
        // helpers get from LinearInterpolator.
        animY.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return animY;
    }
}
