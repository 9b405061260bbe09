/*
 * Connects a SelectedViewPager to a slide-back bulge and reacts when the pager reports a completed
 * slide. attach must run first: it builds a DefaultSlideView inside a SlideBackView, places it in
 * a direction-aware wrapper inside the given container, and registers itself with the pager.
 * setIsRalnotixChannel switches the bulge to a taller, darker look and sets the pager's drag
 * limits. setEnable shows or hides it, but it is visible only in ralnotix mode. A triggered slide
 * either asks the listener to jump or moves the pager back one page, and both paths end with a
 * short vibration.
 */
package com.rallerel.oversea.channel.selected.view.slide;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import config.DexUtil;

import app.util7.ViewGrayUtils;
import app.util7.ScreenUtil;

import app.core.AppContext;

import permission.PermissionManager;

import permissionfactory.PermissionManagerFactory;

/**
 * Shows the slide-back bulge on a SelectedViewPager. A slide either pages back one item or, in
 * ralnotix mode, hands off to the listener.
 */
public class SelectedSlideBackController implements SelectedViewPager.OnSlideTriggerListener {
    public SlideBackView slideBackView;
    public SelectedViewPager pager;
    /**
     * attach sets rtl and setIsRalnotixChannel sets ralnotixMode. ralnotixMode decides both
     * visibility and what a slide trigger does.
     */
    public boolean ralnotixMode, rtl;
    public RalnotixListener ralnotixListener;

    @WithTryCatchRuntime
    public void attach(Context context, @NonNull FrameLayout container, @NonNull SelectedViewPager selectedViewPager) {
        this.pager = selectedViewPager;
        // rtl must be set before createContainer runs below, because that method reads it to pick
        // the wrapper's gravity.
        rtl = 1 == context.getResources().getConfiguration().getLayoutDirection();
        DefaultSlideView slideView = new DefaultSlideView(context);
        slideView.setColorRes(DexUtil.color.color_FFFFFF_10);
        slideView.setDrawableRes(DexUtil.drawable.ic_channel_pre_arrow);
        slideBackView = new SlideBackView(context, slideView);
        if(slideBackView.getLayoutParams() instanceof FrameLayout.LayoutParams){
            ((FrameLayout.LayoutParams) slideBackView.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        }else {
            // With the default sizes, this view is 70dp wide (getOffset) and 65dp tall (getWidth).
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(slideView.getOffset(), slideView.getWidth());
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            slideBackView.setLayoutParams(layoutParams);
        }
        // The view starts hidden with touch interception off. Only showSlideBack in ralnotix
        // mode turns both on.
        slideBackView.setVisibility(View.GONE);
        ViewGroup root = createContainer(context);
        root.addView(slideBackView);
        container.addView(root);
        // Touch interception starts off to match the hidden view. The pager then gets the view to
        // drive and this controller as the receiver of slide triggers.
        pager.setEnableTouchIntercept(false);
        pager.setSlideBackView(slideBackView);
        pager.setOnSlideTriggerListener(this);
    }

    /**
     * 水平翻转图片资源
     */
    @WithTryCatchRuntime
    private Drawable getFlippedDrawable(int drawableId) {
        // load resource
        Bitmap drawableBitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(), drawableId);

        // set flipped
        Matrix drawableMatrix = new Matrix();
        // A scale of -1 on x mirrors the bitmap left to right. It is used so the ralnotix arrow
        // points the other way in RTL layouts.
        drawableMatrix.preScale(-1, 1);

        // generate new bitmap
        Bitmap reversedDrawableBitmap = Bitmap.createBitmap(drawableBitmap
                , 0, 0, drawableBitmap.getWidth(), drawableBitmap.getHeight()
                , drawableMatrix, true);
        // This returns a new drawable on each call. It wraps the mirrored copy, not the resource
        // bitmap.
        return new BitmapDrawable(AppContext.getContext().getResources(), reversedDrawableBitmap);
    }

    public final void hideSlideBack(){
        if(slideBackView != null && pager != null){
            slideBackView.setVisibility(View.GONE);
            pager.setEnableTouchIntercept(false);
        }
    }

    public final void showSlideBack(){
        if(slideBackView != null && pager != null){
            // Outside ralnotix mode, showing behaves like hiding: the view stays gone and
            // interception stays off. Both this method and hideSlideBack do nothing before attach.
            slideBackView.setVisibility(ralnotixMode ? View.VISIBLE : View.GONE);
            pager.setEnableTouchIntercept(ralnotixMode);
        }
    }

    public final FrameLayout createContainer(Context context) {
        FrameLayout root = new SkinnableFrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // In RTL the wrapper is pinned to the right edge, which matches the slide view drawing its
        // bulge from the right.
        if(!rtl){
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        }else {
            layoutParams.gravity =  Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }
        root.setLayoutParams(layoutParams);
        return root;
    }

    public boolean isRalnotixMode() {
        return ralnotixMode;
    }

    public void setRalnotixListener(RalnotixListener ralnotixListener) {
        this.ralnotixListener = ralnotixListener;
    }

    @Override
    @WithTryCatchRuntime
    public void onSlideTrigger() {
        // Nothing happens on the first page. In ralnotix mode, without a listener there is also
        // no report or vibration.
        if(pager != null && pager.getCurrentItem() > 0){
            // In ralnotix mode the pager page is never changed. The listener handles the action
            // and the click is reported with the fixed parameters below.
            if(ralnotixMode){
                if(ralnotixListener != null){
                    ralnotixListener.jumpToRalnotix();
                    ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(new EventClickData(
                            "ralnotix","3",""));
                    vibrate();
                }
            }else {
                // Outside ralnotix mode, a slide moves back exactly one page. The guard above
                // keeps the index from going below 0.
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                vibrate();
            }
        }
    }

    @WithTryCatchRuntime
    public void setEnable(boolean enable){
        if(enable){
            showSlideBack();
        }else {
            hideSlideBack();
        }
    }

    @WithTryCatchRuntime
    public void setGrayModeTag(boolean isGray){
        if(slideBackView != null){
            Object tag = slideBackView.getTag(DexUtil.id.home_jx_style);
            // The view gray state is applied only when the tag under home_jx_style is absent or
            // differs from the requested state.
            if(tag == null || (Boolean)tag != isGray){
                ViewGrayUtils.setViewGray(slideBackView, isGray);
            }
        }
    }

    @WithTryCatchRuntime
    public void setIsRalnotixChannel(boolean isRalnotixChannel){
        boolean needLayout = false;
        // The mode is stored even before attach. Passing false only clears the flag, so the slide
        // view keeps whatever look it already has. Visibility does not change here; it follows the
        // new mode on the next setEnable call.
        ralnotixMode = isRalnotixChannel;
        if(slideBackView != null && slideBackView.getSlideView() != null && ralnotixMode){
            DefaultSlideView slideView = slideBackView.getSlideView();
            int width = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 70);
            int height = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 300);
            int offset = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 0);
            int iconId = DexUtil.drawable.ic_channel_ralnotix_arrow;
            slideView.setColorRes(DexUtil.color.color_000000_80);
            if(!rtl){
                slideView.setDrawableRes(iconId);
            }else {
                slideView.setDrawable(getFlippedDrawable(iconId));
            }
            // Because setDimensions stores its arguments shifted, this gives a horizontal extent
            // of 70dp, a vertical extent of 300dp and an offset of 0. With offset 0, the bulge
            // grows only with the drag itself.
            slideView.setDimensions(width, height,  offset);
            slideView.setReversed(true);
            if(slideBackView.getLayoutParams() != null){
                // A new layout is requested only when the width differs, while the height is
                // always overwritten. postInvalidate then redraws with the new color, icon and
                // sizes.
                needLayout = slideBackView.getLayoutParams().width != width;
                slideBackView.getLayoutParams().width = width;
                slideBackView.getLayoutParams().height = height;
            }
            if(needLayout){
                slideBackView.requestLayout();
            }
            slideBackView.postInvalidate();
        }
        // pager is used here without a null check, so attach must have been called first. These
        // drag settings apply whether or not ralnotix mode is on.
        pager.setScrollLengthThreshold(ScreenUtil.toPixelsFromDp(AppContext.getContext(), 20));
        pager.setMaxScrollLength(ScreenUtil.toPixelsFromDp(AppContext.getContext(), 120));
        pager.setScrollDistanceRate(0.75f);
    }

    @WithTryCatchRuntime
    public void setSlideBackgroundColor(@ColorRes int colorRes){
        // This is ignored in ralnotix mode, so the color set for that mode is kept.
        if(slideBackView != null && slideBackView.getSlideView() != null && !ralnotixMode){
            DefaultSlideView slideView = slideBackView.getSlideView();
            // onDraw reloads the color on each draw, so an invalidate is enough to show the new
            // color.
            slideView.setColorRes(colorRes);
            slideBackView.postInvalidate();
        }
    }

    @WithTryCatchRuntime
    private void vibrate(){
        // The vibration is a single 30 ms pulse, and it only runs when the VIBRATE permission
        // check passes.
        if(((PermissionManager)PermissionManagerFactory.create(AppContext.getContext(), 4)).hasPermission(AppContext.getContext(),
                Manifest.permission.VIBRATE)){
            ((Vibrator)AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
        }
    }

    /**
     * This is called from onSlideTrigger only in ralnotix mode and only when the current page
     * index is above 0.
     */
    public interface RalnotixListener {
        void jumpToRalnotix();
    }
}
