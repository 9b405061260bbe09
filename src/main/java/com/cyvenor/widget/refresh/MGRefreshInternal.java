/*
 * Loading-ring animation shared by the refresh header and footer. After inflation it finds three
 * image views and picks a mode: a Handler-driven loop, or a plain rotate Animation if setting the
 * vector drawable throws. In the loop, MSG_CHANGE_COLOR plays the vector animation and posts
 * MSG_START after 1500 ms. MSG_START shows the extra view and posts MSG_STOP, then
 * MSG_CHANGE_COLOR, after 200 ms. stop() and hideAnimationViews() remove pending messages to break
 * the loop.
 */
package com.cyvenor.widget.refresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import java.lang.ref.WeakReference;

import o3.ResourceRefs;

import com.scwang.smartrefresh.layout.api.RefreshKernel;

public class MGRefreshInternal extends InternalAbstract {
    public ImageView loadRingView; //切换颜色
    public ImageView loadingOriginRingView; //初始化
    public ImageView additionalHeaderView;

    public RefreshKernel refreshKernel;
    public Animation loadAnimation;
    public static final int DELAY_MS = 200;
    /**
     * True for the Handler loop, false after falling back to loadAnimation; start, stop and
     * setLoadingViewBgColor branch on it.
     */
    public boolean useHandlerAnim; //使用handler 控制动效
    public Integer boxedPrimaryColor;
    /**
     * What onInitialized hands to the kernel, so a color set before initialization still reaches
     * it.
     */
    public int primaryColor;

    public static final int RESET_DELAY_MS = 1500;
    public static final int MSG_START = 1;
    public static final int MSG_CHANGE_COLOR = 2;
    public static final int MSG_STOP = 3;

    public final InternalHandler handler = new InternalHandler(this);

    /**
     * Holds the view weakly; once the view has been collected, queued messages are dropped instead
     * of dispatched.
     */
    public static class InternalHandler extends Handler {

        public final WeakReference<MGRefreshInternal> owner;

        public InternalHandler(final MGRefreshInternal ref) {
            this.owner = new WeakReference<>(ref);
        }

        @Override
        public void handleMessage(final Message msg) {
            final MGRefreshInternal ref = this.owner.get();
            if (ref != null) {
                MGRefreshInternal.dispatchMessage(ref, msg);
            }
        }
    }

    public static void dispatchMessage(MGRefreshInternal ref, final Message msg) {
        ref.onHandler(msg);
    }

    /**
     * Exceptions from every step are swallowed, so a missing view silently skips that step.
     */
    private void onHandler(Message msg) {
        try {
            switch (msg.what) {
                case MSG_CHANGE_COLOR:
                    startChangeColorAnim();
                    break;
                case MSG_START:
                    additionalHeaderView.setVisibility(VISIBLE);
                    // Both follow-ups share the 200 ms delay and the stop is posted first, so the
                    // ring is hidden just before the next color round starts.
                    handler.sendEmptyMessageDelayed(MSG_STOP, DELAY_MS);
                    //开始动画
                    handler.sendEmptyMessageDelayed(MSG_CHANGE_COLOR, DELAY_MS);
                    break;
                case MSG_STOP:
                    stopLoadingAnim();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fallback mode: start and stop then use the rotate animation on loadRingView instead of
     * messages. The two views the loop would show are hidden.
     */
    private void resetLoadingViews() {
        useHandlerAnim = false;
        loadRingView.setImageDrawable(getResources().getDrawable(ResourceRefs.Drawable.old_load_ring));
        loadAnimation = AnimationUtils.loadAnimation(getContext(), ResourceRefs.Anim.load_ring);
        loadingOriginRingView.setVisibility(GONE);
        additionalHeaderView.setVisibility(GONE);
    }

    public MGRefreshInternal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MGRefreshInternal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        loadRingView = findViewById(ResourceRefs.Id.load_ring);
        additionalHeaderView = findViewById(ResourceRefs.Id.additionalHeader);
        loadingOriginRingView = findViewById(ResourceRefs.Id.loadingOriginRing);

        useHandlerAnim = true;
        loadingOriginRingView.setVisibility(VISIBLE);
        loadingOriginRingView.setImageDrawable(getContext().getDrawable(ResourceRefs.Drawable.loading_vector));

        try {
            loadRingView.setImageDrawable(getContext().getDrawable(ResourceRefs.Drawable.change_color));
        } catch (Exception e) {
            e.printStackTrace();
            // 矢量动画不可用时退回旧的转圈动画
            resetLoadingViews();
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendedHeight) {
        this.refreshKernel = kernel;
        kernel.updatePrimaryColor(this, primaryColor);
    }

    /**
     * Pending messages are removed first so repeated starts don't stack loops, then a color round
     * begins at once.
     */
    public void start() {
        try {
            if (useHandlerAnim) {
                handler.removeMessages(MSG_START);
                handler.removeMessages(MSG_STOP);
                handler.removeMessages(MSG_CHANGE_COLOR);
                handler.sendEmptyMessage(MSG_CHANGE_COLOR);
            } else {
                loadRingView.startAnimation(loadAnimation);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Removing MSG_CHANGE_COLOR ends the loop; the posted MSG_STOP then stops and hides the ring.
     * In fallback mode only the rotation is cleared.
     */
    public void stop() {
        try {
            if (useHandlerAnim) {
                handler.removeMessages(MSG_START);
                handler.removeMessages(MSG_CHANGE_COLOR);
                handler.removeMessages(MSG_STOP);
                handler.sendEmptyMessage(MSG_STOP);
            } else {
                loadRingView.clearAnimation();
            }
        } catch (Exception e) {

        }
    }

    public void setPrimaryColor(@ColorInt int primaryColor) {
        try {
            this.boxedPrimaryColor = primaryColor;
            this.primaryColor = primaryColor;
            if (refreshKernel != null) {
                refreshKernel.updatePrimaryColor(this, boxedPrimaryColor);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Tints the ring the current mode shows: the origin ring in Handler mode, loadRingView
     * otherwise. A color of 0 rewraps the drawable without a tint. mutate() keeps the tint off
     * other drawables loaded from the same resource.
     */
    public void setLoadingViewBgColor(@ColorInt int color) {
        try {
            if (useHandlerAnim) {
                if (loadingOriginRingView != null && loadingOriginRingView.getDrawable() != null) {
                    Drawable bg = loadingOriginRingView.getDrawable().mutate();
                    if (color == 0) {
                        applyTint(loadingOriginRingView, DrawableCompat.wrap(bg), null);
                    } else {
                        applyTint(loadingOriginRingView, DrawableCompat.wrap(bg), ColorStateList.valueOf(color));
                    }
                }
            } else if (loadRingView != null && loadRingView.getDrawable() != null) {
                Drawable bg = loadRingView.getDrawable().mutate();
                if (color == 0) {
                    applyTint(loadRingView, DrawableCompat.wrap(bg), null);
                } else {
                    applyTint(loadRingView, DrawableCompat.wrap(bg), ColorStateList.valueOf(color));
                }
            }
        } catch (Exception e) {

        }


    }

    private void applyTint(@Nullable ImageView view,
                           @Nullable Drawable source,
                           @Nullable ColorStateList tint) {
        try {
            if (view == null || source == null) {
                return;
            }
            Drawable wrapDrawable = DrawableCompat.wrap(source);
            if (tint != null) {
                DrawableCompat.setTintList(wrapDrawable, tint);
            }
            view.setImageDrawable(wrapDrawable);
        } catch (Exception e) {

        }

    }

    /**
     * A fresh drawable is loaded each round. If loading or the cast fails, it returns without
     * posting MSG_START, which ends the loop.
     */
    public final void startChangeColorAnim() {
        AnimatedVectorDrawable anim = null;

        try {
            anim = (AnimatedVectorDrawable) ContextCompat.getDrawable(getContext(), ResourceRefs.Drawable.change_color);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (anim == null) {
                return;
            }
            //开始动画
            loadRingView.setImageDrawable(anim);
            loadRingView.setVisibility(VISIBLE);
            anim.start();
            additionalHeaderView.setVisibility(INVISIBLE);

            // 一轮结束后重新开始
            handler.sendEmptyMessageDelayed(MSG_START, RESET_DELAY_MS);
        } catch (Exception ignore) {

        }


    }

    /**
     * Acts only when the ring shows an Animatable. Removing MSG_START cancels a pending restart,
     * but an already queued MSG_CHANGE_COLOR still runs.
     */
    public final void stopLoadingAnim() {
        try {
            android.graphics.drawable.Drawable temp = loadRingView.getDrawable();

            if (temp instanceof Animatable) {
                Animatable drawable = (Animatable) temp;
                drawable.stop();
                //invisible all
                additionalHeaderView.setVisibility(INVISIBLE);
                loadRingView.setVisibility(INVISIBLE);
                handler.removeMessages(MSG_START);
            }
        } catch (Exception e) {

        }


    }

    /**
     * Unlike stop, it hides all three views at once instead of waiting for the handler;
     * clearAnimation covers fallback mode.
     */
    public void hideAnimationViews() {
        try {
            handler.removeMessages(MSG_START);
            handler.removeMessages(MSG_CHANGE_COLOR);
            handler.removeMessages(MSG_STOP);
            loadingOriginRingView.setVisibility(INVISIBLE);
            additionalHeaderView.setVisibility(INVISIBLE);
            loadRingView.setVisibility(INVISIBLE);
            loadRingView.clearAnimation();

        } catch (Exception e) {

        }
    }


}
