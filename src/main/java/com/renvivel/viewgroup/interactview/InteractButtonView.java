/*
 * Renders one interactive button (icon, label, VIP mark and badge dot) from an IconButtonViewData
 * and gives its gesture settings to the gesture base layout. bindData stores the data and flags,
 * chooses default or custom styling, and may write defaultWidth and defaultHeight into the style.
 * onCountdownFinish, which onAttachedToWindow also runs, later reads those values to size and
 * place the view, so binding has to come before attach or the countdown for it to count. The
 * dot-update methods recompute the badge from global factors; when the badge appears they show the
 * button and post hideRunnable to hide it five seconds later, and release and cancelHide remove
 * that pending hide.
 */
package com.renvivel.viewgroup.interactview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velroZo.bean.GlobalFactor;
import com.velroZo.bean.IconButtonViewData;
import com.velroZo.bean.Style;
import com.renvivel.viewgroup.interactview.Base.InteractGestureRelativeLayout;
import com.renvivel.viewgroup.interactview.Base.InteractLifeRelativeLayout;

import java.util.List;

import ek.BubbleUtils;
import resource.AdResourceIds;
import app.AppContext;
import util.ColorUtils;
import util.DimenUtils;
import util.ViewUtils2;

/**
 * 互动按钮
 */
public class InteractButtonView<T extends IconButtonViewData> extends InteractGestureRelativeLayout implements InteractGestureRelativeLayout.CheckedStatusListener {
    //互动按钮
    @Nullable
    public TextView textView;
    //互动图标
    @Nullable
    public SimpleDraweeView imageView;
    //vip 标记
    @Nullable
    public TextView vipView2;
    //互动按钮红点
    @Nullable
    public SimpleDraweeView dotView;

    public boolean shown;//默认互动按钮是否可见
    /**
     * Returned by isInteractEnabled; when false, onCountdownFinish leaves the layout params
     * untouched.
     */
    public boolean enabled;//互动是否启用
    /**
     * Null until bindData; the duration getters return 0 while it is null.
     */
    public T viewData;//真实有用的业务数据

    /**
     * Returned by getGestureType; bindData replaces it only with a non-empty value, so an empty
     * argument keeps the previous type.
     */
    public String clickType = "defaultClick"; //手势类型，默认点击
    //互动按钮的高宽是否按照容器大小设置
    public boolean sizeByContainer;
    //默认互动钮
    public boolean defaultStyle;

    /**
     * Returned by getExpectedDirection; for slide gestures bindData reads it as the direction code
     * that picks the arrow drawable.
     */
    public String extra = ""; //额外信息

    /**
     * Hides only this view, not its parent; posted with a five-second delay when a dot appears,
     * and removed by release and cancelHide.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            ViewUtils2.setVisibility(InteractButtonView.this, View.GONE);
        }
    };
    /**
     * Returned by isInteractEnded; only the two-argument constructor sets it, so the XML
     * constructor leaves it false.
     */
    public boolean compactMode; //是否是精简模式

    public InteractButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Drops any pending hide after the base teardown, so the posted runnable does not hide a
     * released view.
     */
    @Override
    public void release() {
        super.release();
        if (hideRunnable != null) {
            removeCallbacks(hideRunnable);
        }
    }

    public InteractButtonView(Context context, boolean isCompactMode) {
        super(context);
        this.compactMode = isCompactMode;
        init();
    }


    /**
     * Sizing precedence: non-zero defaultWidth and defaultHeight, written by bindData for a
     * default-style defaultClick button, win; otherwise style.width and height are scaled to the
     * container when sizeByContainer is set, else with the BubbleUtils screen scaling. Margins
     * follow sizeByContainer on their own, so a default-size button is still placed from
     * style.left and top.
     */
    @Override
    public void onCountdownFinish() {
        if (viewData != null && enabled) {
            // Also exits when there are no layout params yet, because instanceof is false for
            // null; the view must already sit in a RelativeLayout.
            if (!(getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                return;
            }
            Style style = viewData.style;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.getLayoutParams();
            if (lp != null && style != null) {
                // Both defaults must be non-zero; a single zero falls through to the scaled style
                // size.
                if (style.defaultWidth != 0 && style.defaultHeight != 0) {
                    lp.width = style.defaultWidth;
                    lp.height = style.defaultHeight;
                } else if (sizeByContainer) {
                    lp.width = BubbleUtils.scaleWidthInContainer(style.width);
                    lp.height = BubbleUtils.scaleHeightInContainer(style.height);
                } else {
                    lp.width = BubbleUtils.scaleWidth(style.width);
                    lp.height = BubbleUtils.scaleHeight(style.height);
                }
                if (sizeByContainer) {
                    lp.leftMargin = BubbleUtils.scaleLeftInContainer(style.left);
                    lp.topMargin = BubbleUtils.scaleTopInContainer(style.top);
                } else {
                    lp.leftMargin = BubbleUtils.scaleLeft(style.left);
                    lp.topMargin = BubbleUtils.scaleTop(style.top);
                }
            }

            // Reapplied even when style is null, which still requests a new layout pass.
            this.setLayoutParams(lp);
        }
    }

    /**
     * The four child fields stay null when the inflated layout lacks their ids; child clipping is
     * turned off so they can draw beyond this view's bounds.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(AdResourceIds.LayoutIds.mgmi_interact_button_layout, this, true);
        textView = (TextView) findViewById(AdResourceIds.Id.tv_textView);
        imageView = (SimpleDraweeView) findViewById(AdResourceIds.Id.iv_image);
        vipView2 = (TextView) findViewById(AdResourceIds.Id.iv_vip);
        dotView = (SimpleDraweeView) findViewById(AdResourceIds.Id.iv_dot);
        setClipChildren(false);

    }

    /**
     * Applies the style size and margins as soon as the view joins a parent, using whatever
     * bindData has stored by then.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onCountdownFinish();
    }

    /**
     * 绑定数据并刷新显示
     *
     * @param data 互动活动的载体
     * @param clickType 手势类型：默认点击defaultClick，tap，多点点击mutilTap，持续点击repeat，滑动slide，拖拽drag，长按longClick
     * @param isExit 为true时由defaultStyle参数决定是否使用默认样式
     */
    public void bindData(T data, String clickType, boolean shown, boolean enabled, String extra, boolean isExit, int defaultStyle, InteractLifeRelativeLayout.InteractExtData extData) {
        // Hands the extra data to the base layout first, even when data is null.
        setExtObjec(extData);

        this.shown = shown;
        this.enabled = enabled;
        this.viewData = data;
        this.extra = extra;
        // Registers itself so a change of checked state reloads the icon through onCheckedChanged.
        setCheckedStatusListener(this);

        //刷新点击效果
        if (!TextUtils.isEmpty(clickType)) {
            this.clickType = clickType;
        }
        // With null data the flags, extra and listener are kept, but no styling is applied.
        if (viewData == null) {
            return;
        }
        // Copies the interactive config's count and time into the inherited repeat limit and delay
        // fields.
        if (viewData.interactive != null) {
            MAX_REPEAT_COUNT = viewData.interactive.count;
            REPEAT_DELAY = viewData.interactive.interactiveTime;
        }
        // isExit picks where the flag comes from: isExit true with defaultStyle 1 gives default
        // style whatever data.defaultStyle holds, while isExit false looks only at
        // data.defaultStyle == 1.
        boolean isDefaultStyle = isExit ? defaultStyle == 1 : data.defaultStyle == 1;
        this.defaultStyle = isDefaultStyle;
        if (viewData != null && data.style != null) {
            if (isDefaultStyle) {
                // These branches test the clickType argument rather than the field, so a null or
                // empty argument matches none of them and sets no local image.
                if ("defaultClick".equals(clickType)) {
                    data.localImageUrl = AdResourceIds.Drawable2.mgmi_interact_orange_bg;


                    // Rounded, stroked background for the default tap button; for this case the
                    // icon image is not loaded by the loadImageData guard further down.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor("#000000"));
                    drawable.setAlpha(204);


                    if (vipView2 != null) {
                        // The mark shows only for payType 1 with a non-null label; the inherited
                        // getMark and getMarkColor both read payTarget.
                        String payFactor = getMark(data.payTarget);
                        if (data.payType == 1 && payFactor != null) {
                            // Expects the mark's background to be a GradientDrawable, which is
                            // recoloured in place rather than replaced.
                            GradientDrawable drawable1 = (GradientDrawable) vipView2.getBackground();
                            vipView2.setVisibility(View.VISIBLE);
                            vipView2.setText(payFactor);
                            drawable1.setColor(ColorUtils.parseColor(getMarkColor(data.payTarget)));
                        } else {
                            vipView2.setVisibility(View.GONE);
                        }

                    }

                    // Stroke colour depends on selection first and then on payType 1; every
                    // unselected button gets the same stroke whatever its pay type.
                    if (data.isSelected) {
                        if (data.payType == 1) {
                            drawable.setStroke(DimenUtils.dip2px(getContext(), 1f), Color.parseColor("#D5A645"));
                        } else {
                            drawable.setStroke(DimenUtils.dip2px(getContext(), 1f), Color.parseColor("#FF5F00"));
                        }
                    } else {
                        drawable.setStroke(DimenUtils.dip2px(getContext(), 1f), Color.parseColor("#4c4c4c"));
                    }
                    drawable.setCornerRadius(DimenUtils.dip2px(getContext(), 20));
                    drawable.setBounds(DimenUtils.dip2px(getContext(), 15), DimenUtils.dip2px(getContext(), 3), DimenUtils.dip2px(getContext(), 15), DimenUtils.dip2px(getContext(), 3));

                    this.setBackground(drawable);
                    // These defaults take priority in onCountdownFinish. Height keeps a fixed
                    // ratio to width: if 420 design units scale to 420 px, height is (int)(420 *
                    // 0.20714286) = 87.
                    viewData.style.defaultWidth = BubbleUtils.scaleDesignWidth(420);
                    viewData.style.defaultHeight = (int) (viewData.style.defaultWidth * 0.20714286F);

                } else if ("tap".equals(clickType)) {
                    data.localImageUrl = AdResourceIds.Drawable2.mgmi_tap;
                } else if ("mutilTap".equals(clickType)) {
                    data.localImageUrl = AdResourceIds.Drawable2.mgmi_multap;
                } else if ("repeat".equals(clickType)) {
                    data.localImageUrl = AdResourceIds.Drawable2.mgmi_tap;
                } else if ("slide".equals(clickType)) {
                    //处理滑动方向，左0，右1，上2，下3
                    if ("0".equals(extra)) {
                        // An extra other than 0 to 3 leaves localImageUrl unchanged.
                        data.localImageUrl = AdResourceIds.Drawable2.mgmi_left_slide;
                    } else if ("2".equals(extra)) {
                        data.localImageUrl = AdResourceIds.Drawable2.mgmi_top_slide;
                    } else if ("1".equals(extra)) {
                        data.localImageUrl = AdResourceIds.Drawable2.mgmi_right_slide;
                    } else if ("3".equals(extra)) {
                        data.localImageUrl = AdResourceIds.Drawable2.mgmi_down_slide;
                    }
                } else if ("drag".equals(clickType)) {
                    data.localImageUrl = AdResourceIds.Drawable2.mgmi_drag;
                } else if ("longClick".equals(clickType)) {
                    data.localImageUrl = AdResourceIds.Drawable2.mgmi_tap;
                }
                // In default style the label is visible only in the exit binding; custom style
                // hides it here.
                if (isExit) {
                    ViewUtils2.setVisibility(textView, View.VISIBLE);
                } else {
                    ViewUtils2.setVisibility(textView, View.GONE);
                }

            } else {
                ViewUtils2.setVisibility(textView, View.GONE);
            }

            // Dot size comes from its own style scaled to the container, or a fixed 5 dp square
            // when it has no style.
            if (dotView != null && viewData.dot != null) {
                if (dotView.getLayoutParams() != null && viewData.dot.style != null) {
                    dotView.getLayoutParams().width = BubbleUtils.scaleWidthInContainer(viewData.dot.style.width);
                    dotView.getLayoutParams().height = BubbleUtils.scaleHeightInContainer(viewData.dot.style.height);
                } else {
                    dotView.getLayoutParams().width = DimenUtils.dip2px(AppContext.getContext(), 5);
                    dotView.getLayoutParams().height = DimenUtils.dip2px(AppContext.getContext(), 5);
                }
                // The dot and the icon image exclude each other: showing one hides the other.
                if (viewData.dot != null && viewData.dot.isShow) {
                    ViewUtils2.setVisibility(imageView, View.GONE);
                    dotView.setVisibility(View.VISIBLE);
                    BubbleUtils.loadImage(dotView, viewData.dot.image, 1);
                } else {
                    ViewUtils2.setVisibility(imageView, View.VISIBLE);
                    dotView.setVisibility(View.GONE);
                }
            }
            if (viewData.style != null) {
                // The converted style alpha applies to the whole view, so label, icon and dot fade
                // together.
                setAlpha(BubbleUtils.toAlpha(viewData.style.alpha));
            }

            // Skips the icon load only for a default-style defaultClick button, whose look comes
            // from the background drawable built above.
            if (!"defaultClick".equals(clickType) || !this.defaultStyle) {
                BubbleUtils.loadImageData(imageView, viewData, viewData.isSelected);
            }
            // payType == 1 is passed as the pay flag, the same test that chose the VIP mark and
            // stroke above.
            BubbleUtils.applyTextStyle(textView, viewData.style, viewData.text, this.defaultStyle, viewData.isSelected, viewData.payType == 1);
        }

    }


    /**
     * Cancels a pending five-second hide without changing the current visibility.
     */
    public void cancelHide() {
        if (hideRunnable != null) {
            removeCallbacks(hideRunnable);
        }
    }

    /**
     * Call after bindData, since viewData itself is not null-checked. Resets isShow, then finds
     * the first factor whose name equals dot.factor and shows the dot only when its init is at
     * least 1; for example factor "a" with [{name "a", init 0}], or with no "a" at all, hides it.
     * A null or empty list, or a dot without a factor, returns with visibility as it was.
     */
    public void updateDotByFactors(List<GlobalFactor> globalFactors) {
        if (globalFactors == null || globalFactors.size() <= 0 || viewData.dot == null || viewData.dot.factor == null) {
            return;
        }
        viewData.dot.isShow = false;
        for (GlobalFactor globalFactor : globalFactors) {
            if (viewData.dot.factor.equals(globalFactor.name)) {
                if (globalFactor.init >= 1) {
                    viewData.dot.isShow = true;
                }
                // Stops at the first name match, so later entries with the same name are ignored.
                break;
            }
        }
        if (!viewData.dot.isShow) {
            //不显示
            ViewUtils2.setVisibility(dotView, View.GONE);
            ViewUtils2.setVisibility(imageView, View.VISIBLE);

        } else if (viewData.dot.isShow) {
            ViewUtils2.setVisibility(imageView, View.GONE);
            ViewUtils2.setVisibility(dotView, View.VISIBLE);
            BubbleUtils.loadImage(dotView, viewData.dot.image, 1);
            ViewUtils2.setVisibility(this, View.VISIBLE);
            // Removing first keeps a single pending hide, timed from the latest show.
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, 5 * 1000);
            ViewUtils2.setVisibility((ViewGroup) getParent(), View.VISIBLE);

        }

    }

    /**
     * Same recompute as updateDotByFactors, but only when the changed factor name equals this
     * dot's factor, so callers can pass one factor change to every button and the others return
     * untouched; a null viewData also returns here.
     */
    public void updateDotForFactor(List<GlobalFactor> globalFactors, String factor) {
        if (factor != null && viewData != null && viewData.dot != null && factor.equals(viewData.dot.factor)) {
            if (globalFactors == null || globalFactors.size() <= 0 || viewData.dot == null || viewData.dot.factor == null) {
                return;
            }
            viewData.dot.isShow = false;
            for (GlobalFactor globalFactor : globalFactors) {
                if (viewData.dot.factor.equals(globalFactor.name)) {
                    if (globalFactor.init >= 1) {
                        viewData.dot.isShow = true;
                    }
                    break;
                }
            }
            if (!viewData.dot.isShow) {
                //不显示
                ViewUtils2.setVisibility(dotView, View.GONE);
                ViewUtils2.setVisibility(imageView, View.VISIBLE);

            } else if (viewData.dot.isShow) {
                ViewUtils2.setVisibility(imageView, View.GONE);
                ViewUtils2.setVisibility(dotView, View.VISIBLE);
                BubbleUtils.loadImage(dotView, viewData.dot.image, 1);
                ViewUtils2.setVisibility(this, View.VISIBLE);
                removeCallbacks(hideRunnable);
                postDelayed(hideRunnable, 5 * 1000);
                ViewUtils2.setVisibility((ViewGroup) getParent(), View.VISIBLE);

            }
        }


    }

    /**
     * Always false for buttons, whatever the payType.
     */
    @Override
    public boolean isVipAvailable() {
        return false;
    }

    @Override
    public boolean isInteractEnded() {
        // Compact mode counts as an ended interaction.
        return compactMode;
    }

    @Override
    public boolean isInteractEnabled() {
        return enabled;
    }

    @Override
    public IconButtonViewData getIconButtonData() {
        return viewData;
    }

    // ====------------------- 交互------------------------===

    @Override
    public float getTotalDuration() {
        // Reports startTime, not duration, as the total; 0 before binding.
        return viewData == null ? 0 : viewData.startTime;
    }

    //显示时间
    @Override
    public float getShowDelay() {
        // Reports duration as the show delay; 0 before binding.
        return viewData == null ? 0 : viewData.duration;
    }

    @Override
    public String getGestureType() {
        return clickType;
    }

    @Override
    public String getExpectedDirection() {
        return extra;
    }

    /**
     * 设置容器类型的大小
     */
    public void setSizeByContainer(boolean sizeByContainer) {
        // Only onCountdownFinish reads this, so set it before attach or before the countdown ends
        // for it to affect sizing.
        this.sizeByContainer = sizeByContainer;
    }

    /**
     * Shortcut for a visible, enabled, non-exit binding with no extra data.
     */
    public void bindDefault(T data, String clickType, String extra, int defaultStyle) {
        bindWithFlag(data, clickType, true, extra, defaultStyle);
    }


    @Override
    public void onCheckedChanged(boolean status) {
        // Uses the new checked state as the selected flag for the icon; viewData.isSelected itself
        // is not changed.
        BubbleUtils.loadImageData(imageView, viewData, status);
    }

    public void bindWithFlag(T data, String clickType, boolean shown, String extra, int defaultStyle) {
        // Forces enabled to true, isExit to false and the extra data to null.
        bindData(data, clickType, shown, true, extra, false, defaultStyle, null);
    }


}
