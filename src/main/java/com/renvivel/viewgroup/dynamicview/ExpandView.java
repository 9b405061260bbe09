/*
 * Animates this layout's height between a collapsed height (itemHeight) and the full height the
 * LinearLayout superclass measures. Until the first toggle() call, onMeasure keeps the superclass
 * height unchanged. Each toggle flips the target state and runs a 300 ms animator that writes
 * animationProgress from 0 to 1 and requests layout on every frame, so onMeasure recomputes the
 * height as the value moves.
 */
package com.renvivel.viewgroup.dynamicview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;

public class ExpandView extends SkinnableLinearLayout {

    public boolean expanded = true;
    public int itemHeight = 0 ;
    public float animationProgress;
    public int childHeight = 0 ;

    public boolean expandStarted;

    public ExpandView(Context context) {
        super(context);
        init();
    }

    public ExpandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        animationProgress = 1f;
        expanded = true;
    }

    private void startAnimation(){
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,1);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animationProgress = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(!expandStarted) return;

        if(getChildCount() > 0){
            childHeight = getMeasuredHeight();
            if(expanded){
                setMeasuredDimension(getMeasuredWidth(), itemHeight + (int) ((childHeight - itemHeight) * animationProgress));
            }else{
                setMeasuredDimension(getMeasuredWidth(), childHeight-(int) ((childHeight-itemHeight)*animationProgress));
            }
        }else{
            childHeight = 0;
        }
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public boolean isExpanded(){
        return expanded;
    }

    /**
     * Returns the new state. Each call starts a fresh animator from progress 0.
     */
    public boolean toggle(){
        expandStarted = true;
        expanded = !expanded;
        startAnimation();
        return expanded;
    }
}
