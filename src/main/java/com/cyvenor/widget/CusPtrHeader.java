/*
 * Shows a pull-to-refresh header that runs an animated ring during a refresh and tints its loading
 * image on request. initViews builds the views and picks vector mode, or falls back to a tween
 * animation if the vector drawable fails to load. In vector mode, the refresh callbacks post
 * messages to a handler. The handler loops: start() spins the ring for 1500 ms, MSG_SHOW shows the
 * extra image for 200 ms, then the cycle hides everything and restarts. Reset cancels every
 * pending message, and the tint goes to whichever image the current mode uses.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.lang.ref.WeakReference;

import res.R;

public class CusPtrHeader extends SkinnableFrameLayout implements PtrUIHandler {
    public static final int MSG_SHOW = 1;
    public static final int MSG_START = 2;
    public static final int MSG_HIDE = 3;
    /**
     * Timings of the loop: the ring spins for DELAY_LONG_MS before MSG_SHOW fires, and the extra
     * image then stays visible for DELAY_SHORT_MS before the next cycle.
     */
    public static final int DELAY_SHORT_MS = 200;
    public static final int DELAY_LONG_MS = 1500;
    public Animation anim;

    /**
     * Every animation step goes through this handler, so removeMessages on it is the only way to
     * cancel a cycle.
     */
    public final WeakHandler handler = new WeakHandler(this);

    /**
     * Holds the header only weakly, so messages still queued do not keep a detached header alive;
     * if the header has been collected, the message is dropped.
     */
    public static class WeakHandler extends Handler {
        public final WeakReference<CusPtrHeader> refer;

        public WeakHandler(CusPtrHeader ptrHeader) {
            this.refer = new WeakReference<>(ptrHeader);
        }

        @Override
        public void handleMessage(Message msg) {
            CusPtrHeader header = refer.get();
            if (null != header) {
                header.handleMessage2(msg);
            }
        }
    }

    /**
     * Loads a fresh animated copy of the ring on each cycle and schedules MSG_SHOW. If loading
     * fails or yields null, the method returns without scheduling anything, which ends the loop.
     */
    private void start() {
        AnimatedVectorDrawable a = null;
        try {
            a = (AnimatedVectorDrawable) ContextCompat.getDrawable(getContext(),
                    R.drawable.change_color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (a == null) {
            return;
        }
        loadRing.setImageDrawable(a);
        loadRing.setVisibility(VISIBLE);
        a.start();
        additionalHeader.setVisibility(INVISIBLE);
        handler.sendEmptyMessageDelayed(MSG_SHOW, DELAY_LONG_MS);
    }

    /**
     * Returns early, hiding nothing and cancelling nothing, when the ring's drawable is not
     * Animatable. Otherwise it cancels MSG_SHOW but not a pending MSG_START, so a start already
     * queued still runs.
     */
    private void stop() {
        final Drawable drawable = loadRing.getDrawable();
        if (!(drawable instanceof Animatable)) {
            return;
        }
        ((Animatable) drawable).stop();
        additionalHeader.setVisibility(INVISIBLE);
        loadRing.setVisibility(INVISIBLE);
        handler.removeMessages(MSG_SHOW);
    }

    public ImageView loadRing;
    public ImageView loadingOriginView;
    public ImageView additionalHeader;

    /**
     * Chooses the animation path in the refresh callbacks and which image setLoadingViewBgColor
     * tints; only initViews and resetLoadingViews change it.
     */
    public boolean vectorMode = false;

    /**
     * Fallback used when the vector ring cannot be set: switches to the older ring drawable plus
     * the load_ring tween and hides the other two images.
     */
    public final void resetLoadingViews() {
        vectorMode = false;
        loadRing.setImageDrawable(getResources().getDrawable(R.drawable.old_load_ring));
        anim = AnimationUtils.loadAnimation(getContext(), R.anim.load_ring);

        loadingOriginView.setVisibility(GONE);
        additionalHeader.setVisibility(GONE);
    }

    public CusPtrHeader(Context context) {
        super(context);
        initViews(context);
    }

    public CusPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CusPtrHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Runs from every constructor. It inflates the layout into this view, so the three ids must
     * exist in layout_ptr_header, and it starts out assuming vector mode.
     */
    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_ptr_header, this);
        loadRing = (ImageView) findViewById(R.id.load_ring);
        additionalHeader = (ImageView) findViewById(R.id.additionalHeader);

        loadingOriginView = (ImageView) findViewById(R.id.loadingOriginRing);

        vectorMode = true;
        loadingOriginView.setVisibility(VISIBLE);
        loadingOriginView.setImageDrawable(getContext().getDrawable(R.drawable.loading_vector));

        try {
            loadRing.setImageDrawable(getContext().getDrawable(R.drawable.change_color));
        } catch (Exception e) {
            e.printStackTrace();
            // Undoes the vector setup above, so vectorMode ends false and loadingOriginView is
            // hidden again.
            resetLoadingViews();
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Vector mode goes through the handler loop; otherwise the ring just runs the tween loaded
        // in resetLoadingViews.
        if (vectorMode) {
            handler.sendEmptyMessage(MSG_START);
        } else {
            loadRing.startAnimation(anim);
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (vectorMode) {
            // Posted rather than run directly, so it is handled after any message already queued
            // to run now.
            handler.sendEmptyMessage(MSG_HIDE);
        } else {
            loadRing.clearAnimation();
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Clears all three message types, including a MSG_START queued during the 200 ms window
        // that stop() leaves in place.
        removeAllMessages();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    /**
     * Dispatches the loop steps: MSG_START → start(), which after 1500 ms posts MSG_SHOW → show
     * the extra image and queue HIDE and START, both 200 ms out.
     */
    public final void handleMessage2(Message msg) {
        switch (msg.what) {
            case MSG_HIDE:
                stop();
                break;
            case MSG_SHOW:
                additionalHeader.setVisibility(VISIBLE);
                handler.sendEmptyMessageDelayed(MSG_HIDE, 200);
                // Both delays are 200 ms, but this one is computed later, so its due time is never
                // earlier and MSG_HIDE (stop) runs before the restart.
                handler.sendEmptyMessageDelayed(MSG_START, DELAY_SHORT_MS);
                break;
            case MSG_START:
                start();
                break;
        }
    }

    /**
     * Cancels only queued messages; a drawable already animating keeps running until stop() is
     * called.
     */
    public final void removeAllMessages() {
        handler.removeMessages(MSG_SHOW);
        handler.removeMessages(MSG_START);
        handler.removeMessages(MSG_HIDE);
    }

    /**
     * 改变下拉刷新view颜色
     *
     * @param color 色值,0表示不处理颜色,返回原本样式
     */
    public void setLoadingViewBgColor(@ColorInt int color) {
        // A color of 0 clears any tint list and re-sets the drawable. mutate() keeps the tint
        // from reaching other drawables loaded from the same resource.
        if (vectorMode) {
            if (loadingOriginView == null || loadingOriginView.getDrawable() == null) {
                return;
            }
            Drawable drawable = loadingOriginView.getDrawable().mutate();
            if (color == 0) {
                DrawableCompat.setTintList(DrawableCompat.wrap(drawable), null);
                setTintedDrawable(loadingOriginView, DrawableCompat.wrap(drawable), null);
            } else {
                setTintedDrawable(loadingOriginView, DrawableCompat.wrap(drawable), ColorStateList.valueOf(color));
            }
        } else {
            if (loadRing == null || loadRing.getDrawable() == null) {
                return;
            }
            Drawable changeColorDrawable = loadRing.getDrawable().mutate();
            if (color == 0) {
                DrawableCompat.setTintList(DrawableCompat.wrap(changeColorDrawable), null);
                setTintedDrawable(loadRing, DrawableCompat.wrap(changeColorDrawable), null);
            } else {
                setTintedDrawable(loadRing, DrawableCompat.wrap(changeColorDrawable), ColorStateList.valueOf(color));
            }
        }
    }

    /**
     * Always wraps the drawable again and installs it. A null colors argument sets no tint at all,
     * which is why the color-0 path clears the tint list itself first.
     */
    public final void setTintedDrawable(@Nullable ImageView imageView, @Nullable Drawable originDrawable, @Nullable ColorStateList colors) {
        if (imageView == null || originDrawable == null) {
            return;
        }
        Drawable tintedDrawable = DrawableCompat.wrap(originDrawable);
        if (colors != null) {
            DrawableCompat.setTintList(tintedDrawable, colors);
        }
        imageView.setImageDrawable(tintedDrawable);
    }
}
