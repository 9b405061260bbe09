/*
 * Shows "big gift" banners in a container, with at most two on screen (a top slot and a lower
 * slot) and a queue of up to 200 gifts waiting. `show` wraps a gift and either puts it in a free
 * slot or appends it to `wrappers`. Each banner then runs a chain of animations through the `$2`
 * to `$6` classes: entry, info fade with image slide, count scale, then exit. `$5$1` removes the
 * finished banner, frees its slot and calls `showNext` to pull from the queue. The slot flags and
 * the queue are changed mostly under the `wrappers` lock. Each wrapped method sends its call
 * through `LibTryCatchRuntimeAspect` and has a static `...Body` method that takes the same
 * arguments plus a join point.
 */
package com.cyvenor.ui.audioroom.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Util;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.TaskExecutor;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;

import java.util.ArrayList;
import java.util.List;

public class AudioLiveBigGiftHelper {
    /**
     * Once 200 gifts are waiting, `showBody` drops new gifts silently instead of queueing them.
     */
    private static final int MAX_QUEUE_SIZE = 200;
    /**
     * All ten descriptors are filled by `initJoinPoints` from the static initializer before any
     * instance exists.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart showViewJP = null;
    private static org.aspectj.lang.JoinPoint.StaticPart setGiftAnimViewJP = null;
    private static org.aspectj.lang.JoinPoint.StaticPart setViewJP = null;
    private static org.aspectj.lang.JoinPoint.StaticPart setTextViewJP = null;
    private static org.aspectj.lang.JoinPoint.StaticPart showNextJP = null;
    private static org.aspectj.lang.JoinPoint.StaticPart showViewFirstJP = null;
    private static org.aspectj.lang.JoinPoint.StaticPart showViewSecondJP = null;
    private static org.aspectj.lang.JoinPoint.StaticPart showJP = null;
    private static org.aspectj.lang.JoinPoint.StaticPart closeBigGiftJP = null;
    private static org.aspectj.lang.JoinPoint.StaticPart removeAllAnimJP = null;

    /**
     * A FIFO queue of gifts waiting for a slot: `showBody` appends and `showNextBody` takes index
     * 0. It is also the monitor used by `obtainView`, `showBody`, `$5$1` and `$7`.
     */
    final List<GiftShowEntityWrapper> wrappers = new ArrayList<>();
    /**
     * True from `showViewFirstBody` until `$5$1` frees the top slot; `secondDrawed` does the same
     * for the lower slot.
     */
    boolean firstDrawed;
    boolean secondDrawed;
    /**
     * True for the first 300 ms after the top slot starts, until `$7` runs; while it is set, no
     * gift is sent to the lower slot.
     */
    boolean isDrawing;
    /**
     * Inflated banners cached by slot index (0 is top, 1 is lower) and reused for later gifts;
     * `reset` empties it so that the next gift inflates new views.
     */
    private List<View> viewLst = new ArrayList<>();
    @Nullable
    private Activity activity;
    private boolean closed = false;
    /**
     * Stays false until the constructor's `TaskExecutor` task runs; until then `showBody` ignores
     * every gift.
     */
    private boolean isOpenBigGift = false;
    final ViewGroup liveGiftIndicatorLayout;
    /**
     * In landscape, `showViewBody` adds 40 dp to both slot margins.
     */
    private final boolean mLandscapeMode;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Builds one descriptor for each wrapped method, with its modifiers, parameter types and
        // parameter names, for the join points created on each call.
        org.aspectj.runtime.reflect.Factory jp = new org.aspectj.runtime.reflect.Factory("AudioLiveBigGiftHelper.java", AudioLiveBigGiftHelper.class);
        showViewJP = jp.makeSJP("method-execution", jp.makeMethodSig("2", "showView", "com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper", "com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper$GiftShowEntityWrapper:boolean", "entityWrapper:isFirst", "", "void"), 97);
        setGiftAnimViewJP = jp.makeSJP("method-execution", jp.makeMethodSig("2", "setGiftAnimView", "com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper", "com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper$GiftShowEntityWrapper:com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper$LiveGiftViewHolder", "entity:viewHolder", "", "void"), 277);
        setViewJP = jp.makeSJP("method-execution", jp.makeMethodSig("2", "setView", "com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper", "com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper$GiftShowEntityWrapper:com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper$ViewHodlerItem:boolean", "entity:viewItem:setImage", "", "void"), 290);
        setTextViewJP = jp.makeSJP("method-execution", jp.makeMethodSig("2", "setTextView", "com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper", "com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper$ViewHodlerItem", "viewItem", "", "void"), 312);
        showNextJP = jp.makeSJP("method-execution", jp.makeMethodSig("22", "showNext", "com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper", "", "", "", "void"), 368);
        showViewFirstJP = jp.makeSJP("method-execution", jp.makeMethodSig("2", "showViewFirst", "com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper", "com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper$GiftShowEntityWrapper", "entityWrapper", "", "void"), 389);
        showViewSecondJP = jp.makeSJP("method-execution", jp.makeMethodSig("2", "showViewSecond", "com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper", "com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper$GiftShowEntityWrapper", "entityWrapper", "", "void"), 417);
        showJP = jp.makeSJP("method-execution", jp.makeMethodSig("1", "show", "com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper", "com.cyvenor.ui.liveroom.bean.LiveChatDataEntity:com.rallerel.oversea.live.scene.bean.StarListEntity$StarEntity:com.rallerel.oversea.live.scene.bean.LiveGiftEntity:boolean", "chatDataEntity:starEntity:giftEntity:onlyOneStar", "", "void"), 438);
        closeBigGiftJP = jp.makeSJP("method-execution", jp.makeMethodSig("1", "closeBigGift", "com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper", "", "", "", "void"), 464);
        removeAllAnimJP = jp.makeSJP("method-execution", jp.makeMethodSig("2", "removeAllAnim", "com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper", "", "", "", "void"), 485);
    }

    /**
     * `activity` is looked up from the container and may be null; in that case `obtainView`
     * returns null and `setTextViewBody` returns at once.
     */
    public AudioLiveBigGiftHelper(@NonNull ViewGroup viewGroup, boolean landscapeMode) {
        liveGiftIndicatorLayout = viewGroup;
        mLandscapeMode = landscapeMode;
        activity = AudioSceneLiveUtils.getActivityFromView(viewGroup);
        // The flag is set from a task on `TaskExecutor` instead of directly, so gifts passed to
        // `show` before that task runs are dropped.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                isOpenBigGift = true;
            }
        });
    }

    // Body of showView, run through the try-catch aspect closure.
    static final void showViewBody(AudioLiveBigGiftHelper helper, GiftShowEntityWrapper wrapper, boolean isFirst, org.aspectj.lang.JoinPoint joinPoint) {
        View childView = helper.obtainView(isFirst);
        if (childView == null) {
            return;
        }
        // The tag was set in `obtainView` and holds the two bound halves of this banner.
        LiveGiftViewHolder viewHolder = (LiveGiftViewHolder) childView.getTag();
        helper.setGiftAnimView(wrapper, viewHolder);
        // Cached views are reused, and `$5$1` detaches each banner after its exit, so a view is
        // normally attached again here with a new margin.
        if (childView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            // Worked example: the lower slot in landscape gets 80 + 40 = 120 dp of top margin, and
            // the top slot in portrait gets 10 + 0 = 10 dp; both are converted to pixels with the
            // activity's density.
            int extraOffset = helper.mLandscapeMode ? 40 : 0;
            int topMarginDp = (isFirst ? 10 : 80) + extraOffset;
            params.topMargin = ScreenUtil.dpToPx(helper.activity, (float) topMarginDp);
            helper.liveGiftIndicatorLayout.addView(childView, params);
        }

        // `$6` starts this set on the whole banner, and its end (through `$2`) starts the next two
        // animations.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation secondAnim = new AlphaAnimation(0, 1);
        secondAnim.setDuration(300);
        secondAnim.setFillAfter(true);

        TranslateAnimation firstAnim = helper.createSlideInAnimation();

        // Scales from 1.7 times down to normal size around the view's centre in 300 ms; `$3`
        // starts it on the count layout once the image slide ends.
        ScaleAnimation firstScaleAnim = new ScaleAnimation(1.7f, 1.0f, 1.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        firstScaleAnim.setDuration(300);
        firstScaleAnim.setFillAfter(true);

        AnimationSet setAnim = helper.createExitAnimationSet();
        // Every listener is attached before anything starts, so each animation finds its successor
        // already set: set, then `$2` (fade plus slide), then `$3` (scale), then `$4` (exit), then
        // `$5` (cleanup).
        animationSet.setAnimationListener(new AudioLiveBigGiftHelper$2(helper, viewHolder, secondAnim, firstAnim));
        firstAnim.setAnimationListener(new AudioLiveBigGiftHelper$3(helper, viewHolder, firstScaleAnim));
        firstScaleAnim.setAnimationListener(new AudioLiveBigGiftHelper$4(helper, childView, setAnim));
        setAnim.setAnimationListener(new AudioLiveBigGiftHelper$5(helper, viewHolder, childView, isFirst));
        // The first animation is started from a task posted to `ThreadManager`, not inside this
        // method.
        ThreadManager.post(new AudioLiveBigGiftHelper$6(helper, childView, animationSet));
    }

    /**
     * `isFirst` is boxed for the join point and the closure; the body runs through
     * `LibTryCatchRuntimeAspect`.
     */
    @WithTryCatchRuntime
    private void showView(@Nullable GiftShowEntityWrapper wrapper, boolean isFirst) {
        try {
            org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(showViewJP, this, this, wrapper, org.aspectj.runtime.internal.Conversions.booleanObject(isFirst));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, wrapper, org.aspectj.runtime.internal.Conversions.booleanObject(isFirst), point};
            aspect.excuteWithTryCatch(new ShowViewClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Returns the cached view at index 0 or 1, or inflates a new one when the list has no entry at
     * that index; the new view is appended to `viewLst`.
     */
    @SuppressLint("InflateParams")
    @Nullable
    private View obtainView(boolean isFirst) {
        if (activity == null) {
            return null;
        }
        synchronized (wrappers) {
            int index = isFirst ? 0 : 1;
            View view = viewLst.size() > index ? viewLst.get(index) : null;
            if (view == null) {
                // Inflated without a parent; `showViewBody` supplies the `FrameLayout` params when
                // it adds the view to the container.
                view = LayoutInflater.from(activity).inflate(R.layout.live_gift_show_view_left_layout, null);
                LiveGiftViewHolder viewHolder = new LiveGiftViewHolder();
                viewHolder.secondHolder = new ViewHodlerItem();
                viewHolder.firstHolder = new ViewHodlerItem();
                viewHolder.giftSayLayout = view.findViewById(R.id.icv_gift_show_view);
                viewHolder.showGiftLayout = view.findViewById(R.id.icv_gift_show_view_gitf_img);
                // Both halves use the same child ids, so each holder is bound by searching only
                // inside its own sub-tree.
                bindViews(viewHolder.showGiftLayout, viewHolder.firstHolder);
                bindViews(viewHolder.giftSayLayout, viewHolder.secondHolder);
                // Only the second half (the one with the text) gets the left background drawable.
                viewHolder.secondHolder.groupLayout.setBackground(activity.getResources().getDrawable(com.cyvenor.live.R.drawable.live_gift_show_view_left_bg));
                // `showViewBody` reads the holder back through this tag.
                view.setTag(viewHolder);
                viewLst.add(view);
            }
            return view;
        }
    }

    /**
     * Looks up every child id under `parent` only, so the same id in the two halves resolves to
     * two different views; an id missing under `parent` leaves that field null.
     */
    private void bindViews(@NonNull View parent, @NonNull ViewHodlerItem holder) {
        holder.lightIconView = parent.findViewById(R.id.iv_gift_show_view_icon);
        holder.sayNameView = parent.findViewById(R.id.tv_gift_show_view_user_name);
        holder.sayView = parent.findViewById(R.id.tv_gift_show_view_star_name);
        holder.lightImage = parent.findViewById(R.id.iv_gift_show_gift_img);
        holder.giftLayout = parent.findViewById(R.id.tv_gift_show_view_x);
        holder.lightSayView = parent.findViewById(R.id.tv_gift_show_view_num);
        holder.infoLayout = parent.findViewById(R.id.ll_gift_show_view_info);
        holder.countLayout = parent.findViewById(R.id.ll_gift_show_view_num);
        holder.imageLayout = parent.findViewById(R.id.ll_gift_show_view_img);
        holder.groupLayout = parent.findViewById(com.facebook.R.id.content);
    }

    /**
     * Routes through the aspect with the wrapper and holder captured for the body.
     */
    @WithTryCatchRuntime
    private void setGiftAnimView(@Nullable GiftShowEntityWrapper wrapper, @NonNull LiveGiftViewHolder viewHolder) {
        try {
            org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(setGiftAnimViewJP, this, this, wrapper, viewHolder);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, wrapper, viewHolder, point};
            aspect.excuteWithTryCatch(new SetGiftAnimViewClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * A null wrapper leaves the banner's views as they were. Only the first half loads the gift
     * image, and the gradient text is applied only to the second half.
     */
    static final void setGiftAnimViewBody(AudioLiveBigGiftHelper helper, GiftShowEntityWrapper wrapper, LiveGiftViewHolder viewHolder, org.aspectj.lang.JoinPoint joinPoint) {
        if (wrapper != null) {
            helper.setView(wrapper, viewHolder.firstHolder, true);
            helper.setView(wrapper, viewHolder.secondHolder, false);
            helper.setTextView(viewHolder.secondHolder);
        }
    }

    /**
     * Avatar, nickname, caption and gift image are set only on the main thread while the activity
     * is neither finishing nor destroyed; the count text is set in every case. The caption uses
     * `R.string.live_send_out` with the gift name when `senderName` is empty, and otherwise
     * `R.string.live_give_gift` with the sender name.
     */
    static final void setViewBody(AudioLiveBigGiftHelper helper, GiftShowEntityWrapper wrapper, ViewHodlerItem view, boolean setImage, org.aspectj.lang.JoinPoint joinPoint) {
        if (Util.isOnMainThread() && helper.activity != null && !helper.activity.isFinishing()) {
            if (helper.activity != null && helper.activity.isDestroyed()) {
                return;
            }
            ImageLoader.loadWithPlaceholder(view.lightIconView, wrapper.chatEntity.avatar, com.teltenix.R.drawable.icon_default_avatar_login);
            view.sayNameView.setText(wrapper.chatEntity.nickname);
            String text = TextUtils.isEmpty(wrapper.senderName) ? helper.activity.getString(R.string.live_send_out, new Object[]{wrapper.giftName}) : helper.activity.getString(R.string.live_give_gift, new Object[]{wrapper.senderName});

            view.sayView.setText(text);
            if (setImage) {
                ImageLoader.loadImage(view.lightImage, wrapper.giftIcon);
            }
        }
        view.lightSayView.setText(String.valueOf(wrapper.chatEntity.count));
    }

    /**
     * Routes through the aspect; the boxed flag tells the body whether to load the gift image.
     */
    @WithTryCatchRuntime
    private void setView(@NonNull GiftShowEntityWrapper wrapper, @NonNull ViewHodlerItem viewHolder, boolean isFirst) {
        try {
            org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(setViewJP, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, wrapper, viewHolder, org.aspectj.runtime.internal.Conversions.booleanObject(isFirst), point};
            aspect.excuteWithTryCatch(new SetViewClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Measures the count text with no size limit (both specs have size 0 and mode `UNSPECIFIED`)
     * to get its height. It then paints a vertical gradient from `color_FFF600` at the top to
     * `color_FF4500` at that height, clamping the colours beyond it. The same shader is put on
     * `giftLayout`, so its gradient is also sized by the count text's height.
     */
    static final void setTextViewBody(AudioLiveBigGiftHelper helper, ViewHodlerItem view, org.aspectj.lang.JoinPoint joinPoint) {
        if (helper.activity == null) {
            return;
        }
        view.lightSayView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredHeight = view.lightSayView.getMeasuredHeight();
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, (float) measuredHeight, helper.activity.getResources().getColor(R.color.color_FFF600), helper.activity.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500), Shader.TileMode.CLAMP);
        view.lightSayView.getPaint().setShader(linearGradient);

        view.giftLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        view.giftLayout.getPaint().setShader(linearGradient);
    }

    /**
     * Routes the gradient setup for one half through the aspect.
     */
    @WithTryCatchRuntime
    private void setTextView(@NonNull ViewHodlerItem viewHolder) {
        try {
            org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(setTextViewJP, this, this, viewHolder);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, viewHolder, point};
            aspect.excuteWithTryCatch(new SetTextViewClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Slides the view from one own width to the left into its place in 300 ms and keeps the end
     * position.
     */
    @NonNull
    private TranslateAnimation createSlideInAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * Over 700 ms, the banner keeps a fixed shift of 4% of its width to the left, moves down by
     * one own height and fades from 1 to 0; the `true` argument makes both animations share the
     * set's interpolator.
     */
    @NonNull
    private AnimationSet createExitAnimationSet() {
        AnimationSet setAnim = new AnimationSet(true);
        TranslateAnimation screenAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.04f, Animation.RELATIVE_TO_SELF, -0.04f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f);
        screenAnim.setDuration(700);
        screenAnim.setFillAfter(true);

        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setDuration(700);
        alphaAnim.setFillAfter(true);

        setAnim.addAnimation(screenAnim);
        setAnim.addAnimation(alphaAnim);
        setAnim.setFillAfter(true);
        return setAnim;
    }

    /**
     * Synchronized on the helper itself; callers such as `$5$1` and `$7` also hold the `wrappers`
     * lock.
     */
    @WithTryCatchRuntime
    final synchronized void showNext() {
        try {
            org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(showNextJP, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, point};
            aspect.excuteWithTryCatch(new ShowNextClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Looks at the head of the queue and gives it to the top slot first; it goes to the lower slot
     * only when that slot is free and `isDrawing` is false. Worked example: with `firstDrawed`
     * true, `secondDrawed` false and `isDrawing` true, nothing moves; `$7` clears `isDrawing` 300
     * ms later and calls this again.
     */
    static final void showNextBody(AudioLiveBigGiftHelper helper, org.aspectj.lang.JoinPoint joinPoint) {
        GiftShowEntityWrapper wrapper = helper.wrappers.size() > 0 ? helper.wrappers.get(0) : null;
        if (wrapper != null) {
            if (!helper.firstDrawed) {
                helper.wrappers.remove(wrapper);
                helper.showViewFirst(wrapper);
            } else if (!helper.secondDrawed && !helper.isDrawing) {
                helper.wrappers.remove(wrapper);
                helper.showViewSecond(wrapper);
            }
        }
    }

    /**
     * When the helper is closed, it empties the queue and shows nothing. Otherwise it marks the
     * top slot busy and sets `isDrawing` before `showView`, so a concurrent `show` sees the slot
     * as taken. `$7` is scheduled to clear `isDrawing` after 300 ms.
     */
    static final void showViewFirstBody(AudioLiveBigGiftHelper helper, GiftShowEntityWrapper wrapper, org.aspectj.lang.JoinPoint joinPoint) {
        if (helper.closed) {
            if (!helper.wrappers.isEmpty()) {
                synchronized (helper.wrappers) {
                    helper.wrappers.clear();
                }
            }
            return;
        }
        helper.firstDrawed = true;
        helper.isDrawing = true;
        ThreadManager.post(new AudioLiveBigGiftHelper$7(helper), 300);
        helper.showView(wrapper, true);
    }

    /**
     * Wraps the top-slot start in the aspect, with the possibly null wrapper passed along.
     */
    @WithTryCatchRuntime
    private void showViewFirst(@Nullable GiftShowEntityWrapper wrapper) {
        try {
            org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(showViewFirstJP, this, this, wrapper);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, wrapper, point};
            aspect.excuteWithTryCatch(new ShowViewFirstClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Same closed check as the top slot; it marks the lower slot busy but leaves `isDrawing`
     * alone.
     */
    static final void showViewSecondBody(AudioLiveBigGiftHelper helper, GiftShowEntityWrapper wrapper, org.aspectj.lang.JoinPoint joinPoint) {
        if (helper.closed) {
            if (!helper.wrappers.isEmpty()) {
                synchronized (helper.wrappers) {
                    helper.wrappers.clear();
                }
            }
            return;
        }
        helper.secondDrawed = true;
        helper.showView(wrapper, false);
    }

    /**
     * Wraps the lower-slot start in the aspect.
     */
    @WithTryCatchRuntime
    private void showViewSecond(@Nullable GiftShowEntityWrapper wrapper) {
        try {
            org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(showViewSecondJP, this, this, wrapper);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, wrapper, point};
            aspect.excuteWithTryCatch(new ShowViewSecondClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Drops the gift when any entity is null or `isOpenBigGift` is still false. `senderName` is
     * null for a single star, which switches the caption. With the top slot free and the queue
     * empty, the gift goes to the top slot. Otherwise, with an empty queue, a free lower slot and
     * `isDrawing` false, it goes to the lower slot. Otherwise it is queued if fewer than 200 are
     * waiting. Worked example: a second gift that arrives 100 ms after the first is queued, and
     * `$7` later moves it to the lower slot.
     */
    static final void showBody(AudioLiveBigGiftHelper helper, LiveChatDataEntity chatEntity, StarListEntity.StarEntity entity, LiveGiftEntity giftEntity, boolean onlyOneStar, org.aspectj.lang.JoinPoint joinPoint) {
        if (chatEntity != null && giftEntity != null && entity != null && helper.isOpenBigGift) {
            GiftShowEntityWrapper wrapper = new GiftShowEntityWrapper();
            wrapper.chatEntity = chatEntity;
            wrapper.giftName = giftEntity.name;
            wrapper.senderName = !onlyOneStar ? entity.nickName : null;
            wrapper.giftIcon = giftEntity.photo;
            synchronized (helper.wrappers) {
                if (helper.firstDrawed || !helper.wrappers.isEmpty()) {
                    if (!helper.secondDrawed && !helper.isDrawing && helper.wrappers.isEmpty()) {
                        helper.showViewSecond(wrapper);
                    } else if (helper.wrappers.size() < MAX_QUEUE_SIZE) {
                        helper.wrappers.add(wrapper);
                    }
                } else {
                    helper.showViewFirst(wrapper);
                }
            }
        }
    }

    /**
     * `singleStar` reaches the body as `onlyOneStar`.
     */
    @WithTryCatchRuntime
    public void show(@Nullable LiveChatDataEntity chatDataEntity, @Nullable StarListEntity.StarEntity starEntity, @Nullable LiveGiftEntity giftEntity, boolean singleStar) {
        try {
            org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(showJP, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, chatDataEntity, starEntity, giftEntity, org.aspectj.runtime.internal.Conversions.booleanObject(singleStar), point};
            aspect.excuteWithTryCatch(new ShowClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Empties the queue, but banners already on screen keep animating until their own cleanup;
     * later starts are refused while `closed` is true.
     */
    static final void closeBigGiftBody(AudioLiveBigGiftHelper helper, org.aspectj.lang.JoinPoint joinPoint) {
        helper.closed = true;
        helper.wrappers.clear();
    }

    /**
     * Public entry for closing; it runs through the aspect.
     */
    @WithTryCatchRuntime
    public void closeBigGift() {
        try {
            org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(closeBigGiftJP, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, point};
            aspect.excuteWithTryCatch(new CloseBigGiftClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Only clears the flag; the queue that `closeBigGiftBody` emptied stays empty until new gifts
     * arrive.
     */
    public void open() {
        this.closed = false;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Walks the children from last to first so that each removal does not shift the index of a
     * child still to be visited; every child of the container is cleared and removed, not only
     * banners.
     */
    static final void removeAllAnimBody(AudioLiveBigGiftHelper helper, org.aspectj.lang.JoinPoint joinPoint) {
        if (helper.liveGiftIndicatorLayout != null) {
            for (int i = helper.liveGiftIndicatorLayout.getChildCount() - 1; i >= 0; i--) {
                View childAt = helper.liveGiftIndicatorLayout.getChildAt(i);
                if (childAt != null) {
                    childAt.clearAnimation();
                    helper.liveGiftIndicatorLayout.removeView(childAt);
                }
            }
        }
    }

    /**
     * Wrapped so that `reset` can call it through the aspect.
     */
    @WithTryCatchRuntime
    private void removeAllAnim() {
        try {
            org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(removeAllAnimJP, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, point};
            aspect.excuteWithTryCatch(new RemoveAllAnimClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * 关闭时候清除界面和container上的children
     */
    public void reset() {
        // Posted as one task so that the removal of all children and the clearing of the cache,
        // the queue and every slot flag happen together; with `viewLst` emptied, the next gift
        // inflates a new view.
        ThreadManager.post(new Runnable() {
            @Override
            public void run() {
                removeAllAnim();
                viewLst.clear();
                wrappers.clear();
                firstDrawed = false;
                secondDrawed = false;
                isDrawing = false;
            }
        });
    }

    /**
     * Throws the given throwable unchanged through an erased generic cast, so callers need no
     * `throws` clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * What one gift banner shows: the chat entity (avatar, nickname, count), the gift icon and
     * name, and a sender name that is null when only one star is present.
     */
    static class GiftShowEntityWrapper {
        private LiveChatDataEntity chatEntity;
        private String giftIcon;
        private String giftName;
        private String senderName;

        private GiftShowEntityWrapper() {
        }
    }

    /**
     * The views of one half of a banner, found by the same ids under either half by `bindViews`.
     */
    static class ViewHodlerItem {
        ImageView lightIconView;
        TextView sayNameView;
        TextView sayView;
        ImageView lightImage;
        TextView giftLayout;
        TextView lightSayView;
        LinearLayout infoLayout;
        LinearLayout countLayout;
        LinearLayout imageLayout;
        LinearLayout groupLayout;

        private ViewHodlerItem() {
        }
    }

    /**
     * Stored as the banner view's tag: `firstHolder` binds the gift-image half and `secondHolder`
     * binds the text half.
     */
    static class LiveGiftViewHolder {
        View giftSayLayout;
        View showGiftLayout;
        ViewHodlerItem firstHolder;
        ViewHodlerItem secondHolder;

        private LiveGiftViewHolder() {
        }
    }
}
