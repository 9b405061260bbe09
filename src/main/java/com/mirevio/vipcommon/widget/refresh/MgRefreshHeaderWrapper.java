/*
 * Runs the loading indicator of the refresh header in one of three modes, chosen once at
 * construction. The modes are a loading helper built from the LoadingAnimationView, an animated
 * vector drawable cycle, or a plain tween rotation on the ring image when the vector drawable
 * cannot be set. start and stop clear pending messages and post a code to the supplied Handler,
 * and onHandler turns those codes into view changes; only the tween mode acts directly. In vector
 * mode the messages form a repeating cycle that runs until clearMessages removes the pending
 * steps. The background view animation is tracked separately through bgAnimIdle.
 */
package com.mirevio.vipcommon.widget.refresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.refresh.LoadingAnimationView;

import base.ResourceRefs.Animations;
import base.ResourceRefs.Drawables;

/**
 * 下拉刷新控件 wrapper
 */
public class MgRefreshHeaderWrapper {
    /**
     * Supplied by the Builder; every start, stop and cycle step posts its message codes here.
     */
    public final Handler handler;
    /**
     * Codes 1 to 3 drive the vector cycle, and 1004 and 1005 start and stop the loading helper;
     * when no helper exists, onHandler maps the loading codes back to the vector steps.
     */
    public static final int MSG_SHOW_DELAY = 1;
    public static final int MSG_START_HANDLER = 2;
    public static final int MSG_STOP_HANDLER = 3;
    public static final int MSG_LOADING_START = 1004;
    public static final int MSG_LOADING_STOP = 1005;

    /**
     * True only in vector mode; when there is no loading helper, tinting and start/stop choose
     * their path from this flag.
     */
    public boolean vectorMode;
    public Animation animation;

    public MgRefreshLoadingHelper getLoadingHelper() {
        return loadingHelper;
    }

    public MgRefreshLoadingHelper loadingHelper;

    @WithTryCatchRuntime
    private void initAnimation() {
        // When create returns a helper, only the loading view is shown; otherwise the two image
        // views are shown and receive the vector drawables.
        loadingHelper = MgRefreshLoadingHelper.create(loadingAnimView);
        if (loadingHelper != null) {
            setLoadingViewVisible(true);
            setLoadingImagesVisible(false);
        } else {
            vectorMode = true;
            setLoadingImagesVisible(true);
            setLoadingViewVisible(false);
            vectorImageView.setImageDrawable(context.getDrawable(Drawables.loading_vector));
            // If the color-change drawable cannot be set, initNormalAnim replaces vector mode with
            // the tween ring.
            try {
                animImageView.setImageDrawable(context.getDrawable(Drawables.change_color));
            } catch (Exception e) {
                e.printStackTrace();
                initNormalAnim();
            }
        }
    }

    public final void setLoadingViewVisible(boolean visible) {
        if (loadingAnimView != null)
            loadingAnimView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setLoadingImagesVisible(boolean visible) {
        // Both image views are required; if either is missing, neither changes.
        if (vectorImageView == null || animImageView == null) return;
        if (visible) {
            vectorImageView.setVisibility(View.VISIBLE);
            animImageView.setVisibility(View.VISIBLE);
        } else {
            vectorImageView.setVisibility(View.INVISIBLE);
            animImageView.setVisibility(View.INVISIBLE);
        }
    }

    @WithTryCatchRuntime
    private void initNormalAnim() {
        vectorMode = false;
        // In this fallback vectorMode is false again, so start and stop run the load_ring
        // animation directly on animImageView without the handler.
        animImageView.setImageDrawable(context.getResources().getDrawable(Drawables.old_load_ring));
        animation = AnimationUtils.loadAnimation(context, Animations.load_ring);
        vectorImageView.setVisibility(View.GONE);
        bgImageView.setVisibility(View.GONE);
    }

    public final ImageView bgImageView;
    public final ImageView vectorImageView;
    public final ImageView animImageView;
    public final View bgView;
    public final LoadingAnimationView loadingAnimView;

    public MgRefreshHeaderWrapper(Builder builder) {
        this.animImageView = builder.animImageView;
        this.bgImageView = builder.bgImageView;
        vectorImageView = builder.vectorImageView;
        this.loadingAnimView = builder.loadingAnimView;
        this.bgView = builder.bgView;
        handler = builder.handler;
        // The context comes from animImageView and is set before initAnimation, which needs it to
        // load drawables; without animImageView it stays null.
        if (animImageView != null) context = animImageView.getContext();
        initAnimation();
    }

    public Context context;

    /**
     * Collects the views and the handler; each setter returns the builder for chaining, and build
     * runs the constructor, which picks the animation mode immediately.
     */
    public static class Builder {
        public ImageView bgImageView;
        public ImageView vectorImageView;
        public ImageView animImageView;
        public Handler handler;
        public LoadingAnimationView loadingAnimView;
        public View bgView;

        public MgRefreshHeaderWrapper build() {
            return new MgRefreshHeaderWrapper(this);
        }

        public Builder setBgImageView(ImageView bgImageView) {
            this.bgImageView = bgImageView;
            return this;
        }

        public Builder setAnimImageView(ImageView animImageView) {
            this.animImageView = animImageView;
            return this;
        }

        public Builder setHandler(Handler handler) {
            this.handler = handler;
            return this;
        }

        public Builder setLoadingAnimView(LoadingAnimationView loadingAnimView) {
            this.loadingAnimView = loadingAnimView;
            return this;
        }

        public Builder setBgView(View bgView) {
            this.bgView = bgView;
            return this;
        }

        public Builder setVectorImageView(ImageView vectorImageView) {
            this.vectorImageView = vectorImageView;
            return this;
        }
    }

    @WithTryCatchRuntime
    public void stop() {
        if (loadingHelper != null) {
            // Clearing first drops queued cycle steps, so a pending start cannot run after this
            // stop.
            clearMessages();
            handler.sendEmptyMessage(MSG_LOADING_STOP);
        } else {
            if (vectorMode) {
                clearMessages();
                handler.sendEmptyMessage(MSG_STOP_HANDLER);
            } else {
                animImageView.clearAnimation();
            }
        }
    }

    @WithTryCatchRuntime
    public void start() {
        if (loadingHelper != null) {
            clearMessages();
            handler.sendEmptyMessage(MSG_LOADING_START);
        } else {
            if (vectorMode) {
                clearMessages();
                handler.sendEmptyMessage(MSG_START_HANDLER);
            } else {
                // Tween mode needs no handler and starts the animation loaded in initNormalAnim.
                animImageView.startAnimation(animation);
            }
        }
    }

    @WithTryCatchRuntime
    public void onHandler(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_DELAY:
                bgImageView.setVisibility(View.VISIBLE);
                // Both messages share the same 200 ms delay and are queued in this order, so the
                // stop step runs before the restart. The cycle is about 1.5 s of animation, then
                // the background image is shown, then 200 ms later a fresh start.
                handler.sendEmptyMessageDelayed(MSG_STOP_HANDLER, DELAY_SHORT_MS);
                handler.sendEmptyMessageDelayed(MSG_START_HANDLER, DELAY_SHORT_MS);
                break;
            case MSG_START_HANDLER:
                handlerStart();
                break;
            case MSG_STOP_HANDLER:
                handlerStop();
                break;
            case MSG_LOADING_START:
                if (loadingHelper == null) {
                    handlerStart();
                } else {
                    handleLoadingStart();
                }
                break;
            case MSG_LOADING_STOP:
                if (loadingHelper == null) {
                    handlerStop();
                } else {
                    handleLoadingStop();
                }
                break;
        }
    }

    /**
     * Removes every code this class posts, including delayed cycle steps.
     */
    public void clearMessages() {
        if (handler != null) {
            handler.removeMessages(MSG_SHOW_DELAY);
            handler.removeMessages(MSG_START_HANDLER);
            handler.removeMessages(MSG_STOP_HANDLER);
            handler.removeMessages(MSG_LOADING_START);
            handler.removeMessages(MSG_LOADING_STOP);
        }
    }

    /** 短延迟 */
    public static final int DELAY_SHORT_MS = 200;
    /** 长延迟 */
    public static final int DELAY_LONG_MS = 1500;

    @WithTryCatchRuntime
    private void handlerStart() {
        // The drawable is looked up again on each start; a cast or load failure leaves it null,
        // and the method returns without changing any view.
        AnimatedVectorDrawable vectorDrawable = null;
        try {
            vectorDrawable = (AnimatedVectorDrawable) ContextCompat
                    .getDrawable(context, Drawables.change_color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (vectorDrawable == null) return;

        setLoadingImagesVisible(true);
        animImageView.setImageDrawable(vectorDrawable);
        vectorDrawable.start();
        bgImageView.setVisibility(View.INVISIBLE);
        // Schedules the MSG_SHOW_DELAY step 1.5 s later, which continues the cycle.
        handler.sendEmptyMessageDelayed(MSG_SHOW_DELAY, DELAY_LONG_MS);
    }

    @WithTryCatchRuntime
    private void handlerStop() {
        Drawable drawable = animImageView.getDrawable();
        // Nothing is hidden or cancelled unless the current image drawable is Animatable.
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            animatable.stop();
            bgImageView.setVisibility(View.INVISIBLE);
            animImageView.setVisibility(View.INVISIBLE);
            handler.removeMessages(MSG_SHOW_DELAY);
            setBgViewVisibility(View.INVISIBLE);
        }
    }

    public final void setBgViewVisibility(int visibility) {
        if (bgView != null) {
            bgView.setVisibility(visibility);
        }
    }

    @WithTryCatchRuntime
    private void handleLoadingStart() {
        setLoadingViewVisible(true);
        // If the helper reports that it could not start, the vector cycle runs instead.
        if (!loadingHelper.startAnimation()) {
            handlerStart();
        }
    }

    @WithTryCatchRuntime
    private void handleLoadingStop() {
        // Likewise, a false result from stopAnimation falls back to the vector stop.
        if (loadingHelper.stopAnimation()) {
            loadingAnimView.setVisibility(View.INVISIBLE);
            bgImageView.setVisibility(View.INVISIBLE);
            animImageView.setVisibility(View.INVISIBLE);
            setBgViewVisibility(View.INVISIBLE);
        } else {
            handlerStop();
        }
    }

    /** 当前动画状态 */
    public boolean bgAnimIdle = true;

    @WithTryCatchRuntime
    public void startLoadingBgViewAnimation() {
        setBgViewVisibility(View.VISIBLE);
        // setBgViewVisibility runs on every call, but initLoadingBg runs only on the first call
        // after construction or after stopLoadingBgViewAnimation resets bgAnimIdle, so repeated
        // pull-down states do not restart it.
        if (bgAnimIdle && loadingHelper != null && bgView != null) {
            // 当前没在动
            bgAnimIdle = false;
            loadingHelper.initLoadingBg(bgView);
        }
    }

    @WithTryCatchRuntime
    public void stopLoadingBgViewAnimation() {
        if (loadingHelper != null) {
            bgAnimIdle = true;
            setBgViewVisibility(View.INVISIBLE);
            loadingHelper.stopLoadingBgViewAnimation();
        }
    }

    public final void tintView(ImageView view, @ColorInt int color) {
        if (view == null || view.getDrawable() == null) return;
        // mutate gives this view its own drawable state, so the tint does not carry over to other
        // users of the same resource; color 0 counts as no tint and just re-sets the wrapped
        // drawable.
        Drawable drawable = view.getDrawable().mutate();
        if (color == 0) {
            tintDrawable(view, DrawableCompat.wrap(drawable), null);
        } else {
            tintDrawable(view, DrawableCompat.wrap(drawable),
                    ColorStateList.valueOf(color));
        }

    }

    @WithTryCatchRuntime
    public void setLoadingViewBgColor(@ColorInt int color) {
        // Tints whichever view the chosen mode displays: the loading view, the vector image or the
        // ring image.
        if (loadingHelper != null) {
            tintView(loadingAnimView, color);
        } else {
            if (vectorMode) {
                tintView(vectorImageView, color);
            } else {
                tintView(animImageView, color);
            }
        }
    }

    /**
     * 设置着色
     *
     * @param drawable         要着色的图
     * @param backgroundTintCs 为NULL时不着色
     */
    @WithTryCatchRuntime
    private void tintDrawable(@Nullable ImageView imageView, @Nullable Drawable drawable,
                              @Nullable ColorStateList backgroundTintCs) {
        if (null == imageView || null == drawable) return;// 防NPE
        // Wrapped again before tinting; a null tint list leaves the drawable untinted.
        Drawable sourceCopy = DrawableCompat.wrap(drawable);
        if (backgroundTintCs != null) {
            DrawableCompat.setTintList(sourceCopy, backgroundTintCs);
        }
        imageView.setImageDrawable(sourceCopy);
    }
}
