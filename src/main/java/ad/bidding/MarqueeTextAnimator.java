/*
 * Shows two short texts side by side in a LinearLayout row and reveals the second one with a 300
 * ms slide-and-fade. It first applies a shared 12-character budget. A first text of 12 or more
 * characters is truncated and shown alone, with no animation. Otherwise the second text is cut to
 * fit the remaining budget. The reveal begins with the first view's right margin set to minus the
 * second view's width plus a 2 dp gap. That margin is then animated to 0 while the second view's
 * alpha goes from 0 to 1.
 */
package ad.bidding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivel.mgutil.StringUtils;

import ad.landing.AdContext;
import app.util6.DensityUtils;
import app.util6.ViewUtils3;

/**
 * 跑马灯文案管理
 */
public class MarqueeTextAnimator {

    public static void startMarqueeAnimation(final TextView firstTv, final TextView secondTv,
                                             String firstText, String secondText) {
        // Both views are required, and if either text is empty the views are left untouched.
        if (firstTv == null || secondTv == null) {
            return;
        }
        if (TextUtils.isEmpty(firstText) || TextUtils.isEmpty(secondText)) {
            return;
        }
        //第一个字数超过12个，不用轮询，直接截取12个字
        int maxLen = 12;
        if (firstText.length() >= maxLen) {
            // The second view is neither set nor shown in this branch, so it keeps whatever it
            // held before.
            firstText = StringUtils.truncate(firstText, maxLen);
            firstTv.setText(firstText);
            return;
        }

        //第一个和第二个字数加起来如果超过12，需要对第二个截取
        if (firstText.length() + secondText.length() > maxLen) {
            // Example: a first text of 8 characters and a second of 7 give 15, which is over 12,
            // so the second is cut to 12 - 8 = 4 characters.
            int secondLen = maxLen - firstText.length();
            secondText = StringUtils.truncate(secondText, secondLen);
        }

        firstTv.setText(firstText);
        secondTv.setText(secondText);
        ViewUtils3.setVisibility(secondTv, View.VISIBLE);
        int padding = DensityUtils.dpToPx(AdContext.getContext(), 2);
        ViewUtils3.setAlpha(secondTv, 0f);
        firstTv.clearAnimation();
        secondTv.clearAnimation();
        // The width is measured after setText, so it reflects the truncated second text. For
        // example, a 60 px text plus a 4 px gap (2 dp at density 2) gives an animDistance of -64.
        float tvWidth = secondTv.getPaint().measureText(secondTv.getText().toString());
        final int animDistance = -(((int) tvWidth) + padding);
        //设置tv初始位置
        LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams) firstTv.getLayoutParams();
        firstParams.rightMargin = animDistance;
        LinearLayout.LayoutParams secondParams = (LinearLayout.LayoutParams) secondTv.getLayoutParams();
        secondParams.leftMargin = padding;

        // lp is the same params object as firstParams, so the starting margin set above is the
        // value the animator overwrites on each frame.
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) firstTv.getLayoutParams();
        final ValueAnimator translateAnimator = ValueAnimator.ofFloat(animDistance, 0);
        translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // setLayoutParams is called on every frame to request a new layout with the
                // updated margin, taking it from -64 to 0 in the example above.
                lp.rightMargin = (int) value;
                if (firstTv != null) {
                    firstTv.setLayoutParams(lp);
                }
            }
        });
        ObjectAnimator alpha = ObjectAnimator.ofFloat(secondTv, "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateAnimator, alpha);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (secondTv == null) {
                    return;
                }
                secondTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (firstTv == null || secondTv == null) {
                    return;
                }
                //动画结束时，让两个tv都是visible
                firstTv.setVisibility(View.VISIBLE);
                secondTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }
}
