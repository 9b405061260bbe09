/*
 * Draws a horizontal bar that shrinks as a countdown advances. A background image fills the
 * layout, and a progress image on top is resized and centered by setProgressBackground. applyStyle
 * recolors both images from a CountDown style. Both constructors inflate the same layout, and the
 * child images are looked up either in the constructor or in onFinishInflate; methods that touch
 * those images need that lookup done first.
 */
package com.renvivel.viewgroup.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velroZo.bean.CountDown;
import com.renvivel.viewgroup.interactview.Base.InteractBaseRelativeLayout;

import km.AdResourceIds;

import com.renvivel.mgutil.StringUtils;

/**
 * Description:互动弹幕延时消失进度条
 */
public class LinearProgressBar extends InteractBaseRelativeLayout {
    /**
     * Stays null until it is looked up after inflation; setProgressBackground skips its work while
     * it is null.
     */
    public ImageView progressView;
    public ImageView backgroundView;
    /**
     * Last progress color string applied. It is kept across calls when a later style leaves it
     * empty, and backgroundColor below follows the same rule.
     */
    public String progressColor;
    public String backgroundColor;


    /**
     * Treats percent as the elapsed share on a 0 to 100 scale and sets the progress image width to
     * the remaining share of this layout's current width.
     */
    public void setProgressBackground(float percent) {
        if (null != progressView) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams)progressView.getLayoutParams();
            // E.g. width 400 and percent 25 give 400 - (int)(0.25*400) = 300. At 0 the bar is full
            // width and at 100 it is 0. Before layout getWidth() is 0, so the result is 0.
            layoutParams.width = getWidth() - (int)(percent/100.0f*getWidth());
            // Centering makes the bar shrink equally from both ends rather than from one side.
            layoutParams.addRule(CENTER_IN_PARENT);
            progressView.setLayoutParams(layoutParams);
        }
    }

    public LinearProgressBar(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(AdResourceIds.LayoutIds.mgmi_interact_progress_bar, this, true);
        // This constructor looks up the child images right after inflating, because no XML
        // inflation of this view follows to run onFinishInflate.
        backgroundView = (ImageView)findViewById(AdResourceIds.Id.interact_backgroundcolor);
        progressView = (ImageView)findViewById(AdResourceIds.Id.interact_progresscolor);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        backgroundView = (ImageView)findViewById(AdResourceIds.Id.interact_backgroundcolor);
        progressView = (ImageView)findViewById(AdResourceIds.Id.interact_progresscolor);
    }

    public LinearProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Child images are not looked up here; they are assigned in onFinishInflate, which runs
        // when this view is itself inflated from XML.
        inflater.inflate(AdResourceIds.LayoutIds.mgmi_interact_progress_bar, this, true);
    }

    @Override
    public void onShowContent() {

    }

    /**
     * Does nothing without a countdown style. A null or empty color in the style leaves the stored
     * color unchanged, so earlier colors persist. The existing background drawables are recolored
     * in place and then set back on their images.
     */
    public void applyStyle(CountDown countDown) {
        if (countDown != null && countDown.style != null) {
            if (!TextUtils.isEmpty(countDown.style.progressColor)) {
                progressColor = countDown.style.progressColor;
            }
            if (!TextUtils.isEmpty(countDown.style.backgroundColor)) {
                backgroundColor = countDown.style.backgroundColor;
            }
            // The casts expect the layout to give the progress image a gradient drawable and the
            // background image a color drawable.
            GradientDrawable progressDrawable = (GradientDrawable) progressView.getBackground();
            if (progressDrawable != null && progressColor != null) {
                progressDrawable.setColor(StringUtils.parseColor(progressColor));
                progressView.setBackground(progressDrawable);
            }
            ColorDrawable backgroundDrawable = (ColorDrawable) backgroundView.getBackground();
            if (backgroundDrawable != null && backgroundColor != null) {
                backgroundDrawable.setColor(StringUtils.parseColor(backgroundColor));
                backgroundView.setBackground(backgroundDrawable);
            }
        }
    }
}
