/*
 * Shows a 180dp-high bar with two child layouts, return_layout and select_layout, that slide apart
 * on show and back together on hide. It starts hidden. show makes it visible before animating,
 * while hide waits for its animation to end before setting GONE.
 */
package com.cyvenor.ui.camera.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;

/**
 * 发送按钮
 */
public class SendView extends RelativeLayout {
    /**
     * Both are looked up in initView, which every constructor calls, so they are set before show
     * or hide can run.
     */
    public RelativeLayout returnLayout,selectLayout;

    public SendView(Context context) {
        super(context);
        initView(context);
    }

    public SendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates without a parent so the explicit 180dp layout params apply, then attaches the
     * result to this view.
     */
    private void initView(Context context){
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(context, 180));
        RelativeLayout containerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.widget_view_send_btn, null, false);
        containerView.setLayoutParams(containerParams);
        returnLayout = (RelativeLayout) containerView.findViewById(R.id.return_layout);
        selectLayout = (RelativeLayout) containerView.findViewById(R.id.select_layout);
        addView(containerView);
        setVisibility(GONE);
    }

    /**
     * 显示
     */
    public void show() {
        setVisibility(VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        // Offsets are pixels, not dp: returnLayout moves 360px left and selectLayout 360px right
        // from their resting place.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(returnLayout,"translationX",0,-360);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(selectLayout,"translationX",0,360);
        animatorSet.playTogether(objectAnimator1,objectAnimator2);
        animatorSet.setDuration(250).start();
    }

    /**
     * 隐藏
     */
    public void hide() {
        // Starts from the offsets that show leaves and returns both children to 0, the reverse of
        // show.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(returnLayout,"translationX",-360,0);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(selectLayout,"translationX",360,0);
        animatorSet.playTogether(objectAnimator1,objectAnimator2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding only after the slide finishes keeps it visible; hiding at once would cut
                // the animation off.
                setVisibility(GONE);
            }
        });
        animatorSet.setDuration(250).start();
    }
}
