/*
 * Shows text that can be cut to a set number of lines, with a button that animates the view open
 * to its full height. Setting text marks the view for a fresh measurement. onMeasure then measures
 * the text at unlimited lines and records that height, then limits the lines and shows the button
 * when the flag is set. A posted task records the extra height beyond the text. A click on the
 * button runs ExpandAnimation, which resizes the layout frame by frame. While it runs, touches are
 * intercepted.
 */
package com.cyvenor.ui.channel.immersive.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallerel.imgo.activity.R;

public class ExpandableTextView extends LinearLayout {
    private ExpandStateListener stateListener;
    private Context context;
    private TextView contentView, expandView;
    /**
     * Line limit read from styled attribute index 1, default 1.
     */
    private int maxLines = 0;
    private int animDuration = 0;
    /**
     * Set by setText so that only the next measure pass recomputes line limits and heights.
     */
    private boolean needsMeasure = false;
    /**
     * Height of the full text at unlimited lines plus its compound padding, despite the field
     * name.
     */
    private int collapsedHeight = 0;
    /**
     * When true at measure time, the text is limited to maxLines and the button is shown; each
     * click flips it.
     */
    private boolean expanded = true;
    /**
     * Space the layout takes beyond the text view, such as the button; it is recorded after
     * layout.
     */
    private int extraHeight = 0;
    private boolean animating = false;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        this.context = context;
    }

    /**
     * 读取属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Indexes follow the order of the ExpandableTextView styleable; the duration (index 0)
        // defaults to 200 ms.
        maxLines = ta.getInteger(1, 1);
        animDuration = ta.getInteger(0, 200);
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //源文本视图
        contentView = findViewById(R.id.id_tv_source);
        //扩展按钮
        expandView = findViewById(R.id.id_tv_expand);
        expandView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                //隐藏按钮
                expandView.setVisibility(GONE);
                if (stateListener != null) {
                    stateListener.onExpandStateChanged(false);
                }
                //动画实现展开收起内容
                ExpandAnimation expandAnimation = new ExpandAnimation(getHeight(),
                        collapsedHeight + extraHeight);
                // Keeps the final frame applied until onAnimationEnd clears it.
                expandAnimation.setFillAfter(true);
                expandAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        animating = true; //标记展开动画的开始
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        clearAnimation();
                        animating = false; //标记展开动画结束
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Clears any running animation so a repeated tap starts fresh from the current
                // height.
                clearAnimation();
                startAnimation(expandAnimation);
            }

        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while animating keeps children, including the button, from getting
        // touches mid-resize.
        return animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Nothing is recomputed unless setText has flagged a change, or while the view is gone.
        if (getVisibility() == GONE || !needsMeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        needsMeasure = false;
        //隐藏收起/展开按钮
        expandView.setVisibility(GONE);
        // Lifts any earlier limit so the line count and height reflect the whole text.
        contentView.setMaxLines(Integer.MAX_VALUE);
        //重新走测量流程
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text that fits within maxLines needs no button, which stays hidden.
        if (contentView.getLineCount() <= maxLines) {
            return;
        }
        //记录高度
        collapsedHeight = measureTextHeight(contentView);
        if (expanded) {
            //限制为设置的最大显示行数
            contentView.setMaxLines(maxLines);
            //显示收起/展开按钮
            expandView.setVisibility(VISIBLE);
        }

        //重新走测量流程
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (expanded) {
            // The final heights are known only after layout, so the difference is read on a later
            // pass of the message queue.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    extraHeight = getHeight() - contentView.getHeight() ;
                }
            });
        }
    }

    private int measureTextHeight(TextView view) {
        // getLineTop(lineCount) is the bottom of the last line; for example, 4 lines of 30 px with
        // 10 px padding above and below give 140.
        return view.getLayout().getLineTop(view.getLineCount())
                + view.getCompoundPaddingBottom() + view.getCompoundPaddingTop();
    }

    /**
     * 设置文本和展开收起的状态
     */
    public void setTextWithState(String tx, boolean expanded) {
        this.expanded = expanded;
        // Drops a filled-after animation, whose last frame would otherwise keep overriding the new
        // state.
        clearAnimation();
        setText(tx);
        // The animation fixes a pixel height, so it is reset to wrap content; the view must
        // already have layout params.
        getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    public void setText(String txt) {
        needsMeasure = true;
        contentView.setText(txt);
    }

    public void setTextColors(int contentColor, int expandColor) {
        contentView.setTextColor(contentColor);
        expandView.setTextColor(expandColor);
    }

    public void setStateChangeListener(ExpandStateListener expandStateListener) {
        this.stateListener = expandStateListener;
    }

    private class ExpandAnimation extends Animation {
        int startHeight = 0;
        int endHeight = 0;

        ExpandAnimation(int start, int end) {
            setDuration(animDuration);
            startHeight = start;
            endHeight = end;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear blend: start 120, end 300 and interpolatedTime 0.5 give 120 + 180 × 0.5 =
            // 210.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // The text view is capped at the frame height minus the extra space, so the text grows
            // in step with the layout.
            contentView.setMaxHeight(newHeight - extraHeight);
            getLayoutParams().height = newHeight;
            requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    public interface ExpandStateListener {
        void onExpandStateChanged(boolean expand);
    }
}
