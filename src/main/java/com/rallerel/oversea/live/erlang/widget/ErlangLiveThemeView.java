/*
 * Shows one bold text bubble at the top of this layout that slides in, stays for a set time and
 * slides out. show creates the text view once and updates its text on each call; it adds the view
 * only when the layout is GONE, installing a LayoutTransition whose travel distance is estimated
 * from the text width. Every show restarts the hide timer on ThemeHideHandler, whose message calls
 * hide. hide removes the bubble to play the exit animation and sets the layout GONE 300 ms later,
 * matching the animation length.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;

import app.core.AppContext;
import app.util7.ScreenUtil;
import res.AppResources;

/**
 * description ：直播间类型提示
 */
public class ErlangLiveThemeView extends SkinnableLinearLayout {

    /**
     * Created on the first accepted show and reused afterwards; it stays set after removal, so
     * later shows only re-add it.
     */
    public SkinnableTextView barrageView;
    /**
     * Created in init, which every constructor reaches, so it is non-null once construction
     * finishes.
     */
    public ThemeHideHandler hideHandler;

    public ErlangLiveThemeView(Context context) {
        this(context, null);
    }

    public ErlangLiveThemeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErlangLiveThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        hideHandler = new ThemeHideHandler(this);
    }

    /**
     * While the layout is visible, resets its height to wrap-content so it sizes to the bubble
     * again.
     */
    @WithTryCatchRuntime
    public void changeConfig() {
        if (getVisibility() == VISIBLE) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }

    }

    /**
     * Ignores null entities and empty text, leaving any bubble already shown, and its timer, as
     * they are.
     */
    @WithTryCatchRuntime
    public void show(final ErlangLiveChatDataEntity chatDataEntity) {
        if (chatDataEntity == null || TextUtils.isEmpty(chatDataEntity.barrageContent)) {
            return;
        }
        if (barrageView == null) {
            barrageView = new SkinnableTextView(getContext());
            barrageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            barrageView.setTextColor(AppContext.getContext().getResources().getColor(AppResources.Color2.color_FFFFFF));
            barrageView.setMaxLines(4);
            barrageView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            barrageView.setEllipsize(TextUtils.TruncateAt.END);
            int padding = ScreenUtil.toPixelsFromDp(getContext(), 11);
            int paddingV = ScreenUtil.toPixelsFromDp(getContext(), 11);
            barrageView.setPadding(padding, paddingV, padding, paddingV);
            barrageView.setBackgroundResource(AppResources.Drawable2.shape_erlang_live_theme_bg);
        }

        String barrageContent = chatDataEntity.barrageContent;
        barrageView.setText(barrageContent);
        // Adding and animating happen only from GONE; a show while the layout is visible just
        // replaces the text and restarts the timer.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            LinearLayout.LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 可用文字宽度：屏幕宽度减去 116dp
            int width = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.toPixelsFromDp(getContext(), 116);
            // 按行数估算高度，用作出现/消失动画的位移
            float measureRealWidth = barrageView.getPaint().measureText(barrageContent);
            // Example: text measuring 600px with 300px available gives 2 lines, so the slide
            // distance is 2 * 18 + 22 = 58dp; a text width of 0 gives 0 lines and 22dp.
            int lineCount = (int) Math.ceil(measureRealWidth / width);
            int height = ScreenUtil.toPixelsFromDp(getContext(), lineCount * 18 + 22);
            // With this transition set, addView plays the appearing slide from -height down to 0,
            // and the removeView in hide plays the reverse.
            LayoutTransition layoutTransition = new LayoutTransition();
            // 顶部出现动画
            ObjectAnimator showAnimator = ObjectAnimator.ofFloat(null, "translationY", -height, 0);
            showAnimator.setDuration(300);
            layoutTransition.setAnimator(LayoutTransition.APPEARING, showAnimator);
            // 顶部消失动画
            ObjectAnimator cancelAnimator = ObjectAnimator.ofFloat(null, "translationY", 0, -height);
            cancelAnimator.setDuration(300);
            layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, cancelAnimator);
            this.setLayoutTransition(layoutTransition);
            addView(barrageView, params);
        }
        if (hideHandler != null) {
            // themeShowTime is in seconds; zero or a negative value falls back to 10 seconds.
            int duration = chatDataEntity.themeShowTime * 1000;
            if (duration <= 0) {
                duration = 10000;
            }
            hideHandler.scheduleHide(duration);
        }

    }

    /**
     * Cancels any pending auto-hide first, so a manual hide is not followed by a second one.
     */
    @WithTryCatchRuntime
    public void hide() {
        if (hideHandler != null) {
            hideHandler.removeMessages(ThemeHideHandler.MSG_HIDE);
        }
        if (barrageView != null && getChildCount() != 0) {
            removeView(barrageView);
            // The 300 ms delay matches the disappearing animator, so the slide finishes before the
            // layout collapses.
            this.postDelayed(this::hideView, 300);
        }
    }

    /**
     * Last step of hide; returning to GONE is what lets the next show re-add the bubble and
     * animate it.
     */
    public final void hideView() {
        setVisibility(View.GONE);
    }

    /**
     * Holds the host weakly, so a queued hide does not hold the view strongly, and a message for a
     * collected host does nothing.
     */
    public static class ThemeHideHandler extends Handler {
        public static final int MSG_HIDE = 1;
        public static final int MSG_RESERVED = 2;
        public WeakReference<ErlangLiveThemeView> hostRef;

        public ThemeHideHandler(ErlangLiveThemeView host) {
            this.hostRef = new WeakReference<>(host);
        }

        /**
         * Replaces any pending hide, so the bubble stays for the latest duration, counted from the
         * latest show.
         */
        public void scheduleHide(int delayed) {
            removeMessages(MSG_HIDE);
            sendMessageDelayed(Message.obtain(this, MSG_HIDE), delayed);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (hostRef == null) return;
            switch (msg.what) {
                case MSG_HIDE:
                    if (hostRef != null && hostRef.get() != null) {
                        hostRef.get().hide();
                    }
                    break;
                default:
            }
        }
    }


}
