/*
 * Builds property animators that move or fade a view horizontally, and starts or stops a
 * frame-by-frame background drawable. Each getter returns an Animator that has not been started,
 * with the caller's listener attached, so the caller decides when to start it. Every getter logs
 * its entry through BarrageHelper.logError.
 */
package app.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.barrage3.BarrageHelper;

public class AnimatorEngine {

    public static Animator getAlphaAnimator(@NonNull View view, long duration, @NonNull AnimatorListenerAdapter listener) {
        BarrageHelper.logError("AnimatorEngine.getAlphaAnimator: IN");
        // The alpha fades in over the first tenth of the duration, stays fully opaque until nine
        // tenths, then fades out; with 5000 ms that is 0–500 ms in, 500–4500 ms opaque, 4500–5000
        // ms out.
        Keyframe f1 = Keyframe.ofFloat(0, 0);
        Keyframe f2 = Keyframe.ofFloat(0.1f, 1.0f);
        Keyframe f3 = Keyframe.ofFloat(0.9f, 1.0f);
        Keyframe f4 = Keyframe.ofFloat(1.0f, 0);
        PropertyValuesHolder alphaAnim = PropertyValuesHolder.ofKeyframe("alpha", f1, f2, f3, f4);
        ObjectAnimator fadeAnim = ObjectAnimator.ofPropertyValuesHolder(view, alphaAnim);
        // A linear interpolator keeps the keyframe fractions equal to fractions of elapsed time,
        // so those timings hold.
        fadeAnim.setInterpolator(new LinearInterpolator());
        fadeAnim.setDuration(duration);
        fadeAnim.addListener(listener);
        return fadeAnim;
    }

    public static Animator getDefaultAnimator(@NonNull View view, long duration, int screenW,
                                              @NonNull AnimatorListenerAdapter listener) {
        BarrageHelper.logError("AnimatorEngine.getDefaultAnimator: IN");
        float cur = view.getX();
        // The end x places the view's right edge screenW pixels left of the screen edge; for
        // screenW 1080 and width 200 the target is -1280.
        float next = -(screenW + view.getWidth());

        // The duration is fixed, so a view that starts further right covers more distance and
        // moves faster.
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(view, "x", cur, next);
        xAnim.setInterpolator(new LinearInterpolator());
        xAnim.setDuration(duration);
        xAnim.addListener(listener);
        return xAnim;
    }

    public static Animator getSuperAnimator(@NonNull View view, long duration, int screenW,
                                            @NonNull AnimatorListenerAdapter listener) {
        BarrageHelper.logError("AnimatorEngine.getSuperAnimator: IN");

        // Two phases: the view eases to the horizontal centre over 2500 ms, then, after a further
        // 3000 ms delay, accelerates off to the left over 4500 ms.
        float scrollOutCur = view.getX(); //当前弹幕View的位置
        // For screenW 1080 and width 200 the centre x is (1080 - 200) / 2 = 440.
        float scrollOutMiddle = (screenW - view.getWidth()) / 2f; // 效果逻辑：弹幕View左右中间点

        ObjectAnimator preAnim = ObjectAnimator.ofFloat(view, "x", scrollOutCur, scrollOutMiddle);//完成展示
        preAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        preAnim.setDuration(2500);

        // Same formula as scrollOutMiddle, so the second phase starts exactly where the first
        // ended and the view does not jump.
        float scrollInCur = (screenW - view.getWidth()) / 2f; //效果logic：与scrollOutMiddle对应
        float scrollInNext = -(screenW + view.getWidth());

        ObjectAnimator scrollOutAnim = ObjectAnimator.ofFloat(view, "x", scrollInCur, scrollInNext);
        scrollOutAnim.setInterpolator(new AccelerateInterpolator());
        scrollOutAnim.setDuration(4500);
        scrollOutAnim.setStartDelay(3000);

        // Compose
        AnimatorSet set = new AnimatorSet();
        // after makes scrollOutAnim wait for preAnim to finish, and its own 3000 ms delay counts
        // from that point, so the set runs about 10 s in total.
        set.play(scrollOutAnim).after(preAnim);
        // The listener is on the set, so its end callback fires once after both phases rather than
        // once per child.
        set.addListener(listener);
        return set;
    }

    public static void startBackgroundAnimation(ImageView view) {
        Drawable background = view.getBackground();
        // Backgrounds that are not an AnimationDrawable, including a null background, are left
        // untouched.
        if (background instanceof AnimationDrawable) {
            AnimationDrawable frameAnim = (AnimationDrawable) background;
            // start has no effect on an AnimationDrawable that is already running, so stopping it
            // first makes the call restart from the first frame.
            if (frameAnim.isRunning()) {
                frameAnim.stop();
            }
            frameAnim.start();
        }
    }

    public static void stopBackgroundAnimation(ImageView view) {
        Drawable background = view.getBackground();
        if (background instanceof AnimationDrawable) {
            AnimationDrawable frameAnim = (AnimationDrawable) background;
            // Selecting frame 0 before stopping leaves the first frame on screen instead of
            // whichever frame was showing.
            frameAnim.selectDrawable(0);
            frameAnim.stop();
        }
    }
}
