/*
 * Hosts live-room gift effects in a vertical or horizontal variant, taken from the constructor
 * argument or the erl_layout_type XML attribute (vertical by default). Only the horizontal variant
 * inflates its own children; every constructor path then looks up the gifts container and creates
 * a LayoutHandler that holds the view weakly. A gift may show only while three flags agree:
 * visible, which updateVisibleState derives from orientation matching the variant; shutStatus,
 * which setShutStatus also turns into GONE or VISIBLE; and isAnimating. updatePadding adds
 * notch-aware side padding only to the horizontal variant in landscape.
 */
package com.rallerel.oversea.live.erlang.dynamic;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.KeyboardVisibilityDetector;

import java.lang.ref.WeakReference;

import notch.NotchHelper.NotchInfo;
import live.AdHandler;
import res.R;
import app.ui.ConfigChangeListener;
import app.util7.ScreenUtil;

public class ErlangLiveDynamicLayout extends SkinnableFrameLayout implements ErlangLiveDynamicView, ConfigChangeListener, IErlangGiftStatus {

    public static final String TAG = "LiveDynamicLayout";

    /**
     * These values are matched against orientation in updateVisibleState: vertical counts as
     * visible in portrait, horizontal in landscape.
     */
    public static final int TYPE_VERTICAL = 1;
    public static final int TYPE_HORIZONTAL = 2;

    /**
     * Assigned only when the horizontal layout is inflated, so it stays null for the vertical
     * variant.
     */
    public FrameLayout containerLayout;
    /**
     * Only the horizontal branch inflates children before this lookup; otherwise the result
     * depends on children already attached.
     */
    public FrameLayout giftsLayout;
    /**
     * Written only by updateVisibleState and read by canShowGift, so it stays false until
     * orientation has been reported once.
     */
    public boolean visible;
    /**
     * Set only by updatePadding in horizontal landscape: the larger notch or inset height with a
     * notch, 39dp without one.
     */
    public int gapWidth;
    public IInteractiveClick interactiveCallback;
    public LayoutHandler handler;
    public ErlangLiveBigGiftManager.GiftShowEntityWrapper giftCallback;
    public int showGiftViewType;

    /**
     * Created by initLayoutAnimator; null-checked on detach because it may not exist.
     */
    public KeyboardVisibilityDetector layoutAnimator;

    // 1为竖版，2为横版
    public int layoutType;

    /**
     * True hides the view and blocks gifts through canShowGift.
     */
    public boolean shutStatus;

    public interface IInteractiveClick {
        void onClick(String url);
    }

    public interface ScreenOriCallback {
        boolean isLandscape();
    }

    @Override
    public void onGiftShow(ErlangLiveBigGiftManager.GiftShowEntityWrapper wrapper) {

    }

    @Override
    @WithTryCatchRuntime
    public void changeConfiguration(Configuration newConfig) {

    }

    @Override
    public boolean canShowGift() {
        // Since isAnimating here returns false, this reduces to visible && !shutStatus unless a
        // subclass overrides it.
        return visible && !shutStatus && !isAnimating();
    }

    @Override
    public boolean canShowTaskGift() {
        return canShowGift();
    }

    @Override
    public int getPriorityLevel() {
        return 0;
    }

    @Override
    public void showGift(ErlangLiveBigGiftManager.GiftShowEntityWrapper wrapper) {
        // Normal and task gifts both route through onGiftShow, so one override handles both paths.
        onGiftShow(wrapper);
    }

    @Override
    public void showTaskGift(ErlangLiveBigGiftManager.GiftShowEntityWrapper wrapper) {
        onGiftShow(wrapper);
    }

    @Override
    public void onGiftHide(ErlangLiveBigGiftManager.GiftShowEntityWrapper wrapper) {

    }

    public ErlangLiveDynamicLayout(Context context, int layoutType) {
        super(context);
        // layoutType must be set before initViews, which reads it to pick the layout.
        this.layoutType = layoutType;
        initViews(layoutType, context);
    }

    public void switchCamera() {
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public boolean isAnimating() {
        return false;
    }

    @Override
    public void reset() {

    }

    public ErlangLiveDynamicLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErlangLiveDynamicLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A missing attribute falls back to TYPE_VERTICAL; recycle releases the TypedArray once
        // the value is read.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ErlangLiveDynamicLayout, 0, 0);
        layoutType = array.getInt(R.styleable.ErlangLiveDynamicLayout_erl_layout_type, TYPE_VERTICAL);
        array.recycle();
        initViews(layoutType, context);


    }

    @Override
    public void setShutStatus(final boolean status) {
        this.shutStatus = status;
        // When shutting, state is reset before the view goes GONE; when reopening, the view is
        // made VISIBLE first so handleVisible acts on a shown view.
        if (shutStatus) {
            resetState();
            // 此处集中隐藏
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            handleVisible();
        }
    }

    /**
     * The vertical variant's padding is left untouched. With a notch of 80px and an inset of 60px,
     * pad and gap are both 80, giving 80px side padding and gapWidth 80. Without a notch, padding
     * is 7dp per side and gapWidth is 39dp. Portrait resets padding to zero.
     */
    public final void updatePadding(boolean landscape) {
        if (layoutType != TYPE_HORIZONTAL) {

        } else {
            final boolean isLand = landscape;
            if (isLand) {
                int pad = Math.max(NotchInfo.notchHeight, NotchInfo.statusBarInset);
                int gap = ScreenUtil.toPixelsFromDp(getContext(), 7.0F);
                if (NotchInfo.hasNotch) {
                    gap = pad;
                }
                if (!NotchInfo.hasNotch) {
                    pad = ScreenUtil.toPixelsFromDp(getContext(), 39.0F);
                }
                gapWidth = pad;
                setPadding(gap, 0, gap, 0);
            } else {
                setPadding(0, 0, 0, 0);
            }
        }
    }

    public final void updateVisibleState(boolean land) {
        // Visible only when orientation matches the variant: landscape+horizontal or
        // portrait+vertical; the two mismatched pairs give false.
        if ((land && layoutType == TYPE_HORIZONTAL) || (!land && layoutType == TYPE_VERTICAL)) {
            visible = true;
        } else {
            visible = false;
        }
    }

    public final void initViews(int layoutType, Context context) {
        if (layoutType == TYPE_HORIZONTAL) {
            LayoutInflater.from(context).inflate(R.layout.layout_erlang_live_dynamic_horizontal, this);
            containerLayout = findViewById(R.id.fl_container);
        }
        giftsLayout = findViewById(R.id.fl_gifts);
        handler = new LayoutHandler(this);
    }

    @Override
    public void setShowCallback(AdHandler handler) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the keyboard listener so the detector stops calling into a detached view.
        if (layoutAnimator != null) {
            layoutAnimator.removeListener();
        }
    }

    public void setIScreenOriCallBack(ScreenOriCallback screenOriCallback) {

    }

    @Override
    public void changeScreenState(boolean isLand) {

    }

    public void setNeededLand(boolean isNeededLand) {

    }

    public final void onScreenChanged(boolean isLand) {

    }

    public final void resetState() {

    }

    @WithTryCatchRuntime
    private void handleVisible() {

    }


    public void setShowGiftViewType(int type) {
        this.showGiftViewType = type;
    }

    @Override
    public int getShowGiftViewType() {
        return showGiftViewType;
    }


    /**
     * Holds the layout through a WeakReference, so queued delayed messages do not keep the view
     * from being collected.
     */
    public static class LayoutHandler extends Handler {

        public static final int MSG_SHOW = 1;
        public static final int MSG_HIDE = 2;

        public WeakReference<ErlangLiveDynamicLayout> layoutRef;

        public LayoutHandler(ErlangLiveDynamicLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        public void scheduleDelayed() {
            // Posts MSG_SHOW after 800 ms; cancelDelayed removes only pending MSG_SHOW, never
            // MSG_HIDE.
            sendEmptyMessageDelayed(MSG_SHOW, 800);
        }

        public void cancelDelayed() {
            removeMessages(MSG_SHOW);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SHOW: {
                    break;
                }

            }
        }
    }

    public int gcCounter = 0;

    /**
     * On hide, the gifts container takes this view's size with a 60dp bottom margin; on show, it
     * grows by keyboardHeight with no margin. A cast or null failure is caught and printed,
     * leaving the layout unchanged.
     */
    private void initLayoutAnimator() {
        layoutAnimator = new KeyboardVisibilityDetector(this) {
            @Override
            public void onKeyboardHidden() {
                try {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) giftsLayout.getLayoutParams();
                    layoutParams.height = ErlangLiveDynamicLayout.this.getLayoutParams().height;
                    layoutParams.width = ErlangLiveDynamicLayout.this.getLayoutParams().width;
                    layoutParams.bottomMargin = ScreenUtil.toPixelsFromDp(ErlangLiveDynamicLayout.this.getContext(), 60.0F);
                    giftsLayout.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onKeyboardShown() {
                try {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) giftsLayout.getLayoutParams();
                    layoutParams.height = giftsLayout.getMeasuredHeight() + keyboardHeight;
                    layoutParams.width = ErlangLiveDynamicLayout.this.getLayoutParams().width;
                    layoutParams.bottomMargin = 0;
                    giftsLayout.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Registration here is undone by removeListener in onDetachedFromWindow.
        layoutAnimator.addListener();
    }

    @WithTryCatchRuntime
    public void setInteractiveCallback(IInteractiveClick callback) {
        this.interactiveCallback = callback;
    }

    // 每移除 3 次动效主动触发一次 GC
    @WithTryCatchRuntime
    private void configSVGAView(boolean isRemove) {
        // Calls with false leave the counter alone; removals count 1, 2, 3, and the third triggers
        // System.gc and resets to 0.
        if (isRemove) {
            gcCounter++;
            if (gcCounter == 3) {
                System.gc();
                gcCounter = 0;
            }
        }
    }
}
