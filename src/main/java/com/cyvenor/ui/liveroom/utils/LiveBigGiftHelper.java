/*
 * Queues gift-sending events from a live room and plays each as an animated banner in one of two
 * fixed slots stacked inside the given container. show() wraps an event and starts it at once in a
 * free slot, or appends it to giftQueue, which also serves as the lock for the slot flags and
 * cachedViews. Each slot reuses one inflated view and runs a chain of animations: entrance, info
 * fade-in, image slide-in, count pop, then exit. The exit clears the slot's flag and calls
 * showNext() to pull the next queued event. After a first-slot start, pendingDelay holds the
 * second slot closed for 300 ms so the two banners do not begin together.
 */
package com.cyvenor.ui.liveroom.utils;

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
import com.rallerel.imgo.util.MainThreadPoster;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间礼物(送礼)消息特效处理帮助类(仅支持两个)
 */
public class LiveBigGiftHelper {
    /**
     * Upper bound on waiting events; show() silently drops any event that arrives while the queue
     * already holds this many.
     */
    private static final int MAX_QUEUE_SIZE = 200;
    /**
     * Events waiting for a free slot, oldest first; the list object is also the monitor guarding
     * the slot flags and cachedViews.
     */
    final List<GiftShowEntityWrapper> giftQueue = new ArrayList<>();
    /**
     * Index 0 holds the first slot's view and index 1 the second's; this holds because a
     * second-slot start happens only while firstRunning is set, so the first inflation always
     * comes from the first slot.
     */
    List<View> cachedViews = new ArrayList<>();
    /**
     * Slot-busy flags: set when a banner starts in that slot and cleared in the exit animation's
     * end callback.
     */
    boolean firstRunning;
    boolean secondRunning;
    /**
     * True during the 300 ms after a first-slot start; while set, neither show() nor showNext()
     * may start the second slot.
     */
    boolean pendingDelay;
    final ViewGroup container;
    /**
     * When true, both slots are pushed 40 dp further down.
     */
    private final boolean hasTopOffset;
    /**
     * Resolved from the container and possibly null, in which case getView() returns null and no
     * banner is ever shown.
     */
    @Nullable
    private Activity activity;
    /**
     * Set by closeBigGift(); events still pass through show(), but showViewFirst/showViewSecond
     * then discard them and empty the queue.
     */
    private boolean closed = false;
    /**
     * Stays false until the runnable posted in the constructor has run, so events passed to show()
     * before then are dropped rather than queued.
     */
    private boolean ready = false;

    /**
     * Stores the container and offset choice, resolves the hosting activity, and defers the ready
     * flag to a later main-thread turn.
     */
    public LiveBigGiftHelper(@NonNull ViewGroup container, boolean hasTopOffset) {
        this.container = container;
        this.hasTopOffset = hasTopOffset;
        this.activity = SceneLiveUtils.getActivity(container);

        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        });
    }

    /**
     * 显示一个特效
     */
    @WithTryCatchRuntime
    private void showView(@Nullable final GiftShowEntityWrapper entityWrapper, final boolean isFirst) {
        // Gets the slot's cached view, inflating it on first use; a null here means no activity,
        // and the method stops.
        final View view = getView(isFirst);
        if (view == null) return;
        final ViewHodlerItem tag = (ViewHodlerItem) view.getTag();
        // Rebinds the reused view's texts and images to this event before any animation starts.
        setGiftAnimView(entityWrapper, tag);
        // The view is removed from the container when its exit finishes, so it is re-added with
        // its slot position each time; a view still attached keeps its earlier params.
        if (view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Top margin in dp: first slot 10, second 80, each plus 40 with the offset, e.g.
            // second slot with offset gives 120 dp converted to pixels.
            int offset = hasTopOffset ? 40 : 0;
            int baseTop = isFirst ? 10 : 80;
            params.topMargin = ScreenUtil.dp2px(activity, baseTop + offset);
            container.addView(view, params);
        }
        // Entrance set on the whole view; no child animations are added to it, and its end
        // callback starts the inner steps.
        final AnimationSet aset = new AnimationSet(true);
        final AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(300);
        alphaAnim.setFillAfter(true);

        final TranslateAnimation translateAnim = getImageTranslateAnim();

        // Pops the count from 1.7x down to normal size, scaling about the count layout's own
        // centre.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1.7f, 1.0f, 1.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);

        // Built once per showing and started only after the count pop ends.
        final AnimationSet aset2 = createExitAnimationSet();
        {
            aset.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(@NonNull Animation animation) {
                }

                @Override
                @WithTryCatchRuntime
                public void onAnimationEnd(@NonNull Animation animation) {
                    // Info fade-in and image slide-in start together, each 300 ms; only the
                    // slide's end drives the next step.
                    tag.mainHolder.infoLayout.startAnimation(alphaAnim);
                    tag.giftImageHolder.imgLayout.startAnimation(translateAnim);
                }

                @Override
                @WithTryCatchRuntime
                public void onAnimationRepeat(@NonNull Animation animation) {
                }
            });

            translateAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(@NonNull Animation animation) {

                }

                @Override
                @WithTryCatchRuntime
                public void onAnimationEnd(@NonNull Animation animation) {
                    tag.mainHolder.numLayout.startAnimation(scaleAnimation);
                }

                @Override
                public void onAnimationRepeat(@NonNull Animation animation) {

                }
            });

            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(@NonNull Animation animation) {
                }

                @Override
                @WithTryCatchRuntime
                public void onAnimationEnd(@NonNull Animation animation) {
                    // After the pop, the whole banner runs the 700 ms exit drift and fade.
                    view.startAnimation(aset2);
                }

                @Override
                public void onAnimationRepeat(@NonNull Animation animation) {

                }
            });

            aset2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(@NonNull Animation animation) {
                }

                @Override
                @WithTryCatchRuntime
                public void onAnimationEnd(@NonNull Animation animation) {
                    // Cleanup is posted rather than done inside the callback, so the view is
                    // detached and the slot freed outside the animation's own end dispatch.
                    ThreadManager.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clears the fill-after state of each step so the reused view starts
                            // unchanged next time.
                            tag.mainHolder.infoLayout.clearAnimation();
                            tag.giftImageHolder.imgLayout.clearAnimation();
                            tag.mainHolder.numLayout.clearAnimation();
                            view.clearAnimation();
                            synchronized (giftQueue) {
                                container.removeView(view);
                                if (isFirst) {
                                    firstRunning = false;
                                } else {
                                    secondRunning = false;
                                }
                                // Frees the slot and, under the queue lock, starts the oldest
                                // waiting event in whichever slot is now allowed.
                                showNext();
                            }
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(@NonNull Animation animation) {

                }
            });
        }

        // The entrance is posted so it starts after the view has been added to the container.
        ThreadManager.post(new Runnable() {
            @Override
            public void run() {
                view.startAnimation(aset);
            }
        });

    }

    /**
     * 获取view
     */
    @SuppressLint("InflateParams")
    @Nullable
    @WithTryCatchRuntime
    private View getView(boolean first) {
        // Returns the view for slot 0 or 1 from the cache, inflating and caching a new one only
        // when that index is empty.
        if (activity == null) return null;
        synchronized (giftQueue) {
            View view = null;
            int position = first ? 0 : 1;
            if (cachedViews.size() > position) {
                view = cachedViews.get(position);
            }
            if (view == null) {
                // Inflated without a parent; showView() attaches it with explicit layout params.
                view = LayoutInflater.from(activity).inflate(R.layout.live_gift_show_view_left_layout, null);
                // The layout holds two sub-views with the same child ids, so each gets its own
                // holder filled by the same lookup.
                ViewHodlerItem tag = new ViewHodlerItem();
                tag.mainHolder = new LiveGiftViewHolder();
                tag.giftImageHolder = new LiveGiftViewHolder();
                tag.mainView = view.findViewById(R.id.icv_gift_show_view);
                tag.giftImageView = view.findViewById(R.id.icv_gift_show_view_gitf_img);
                initViewHolder(tag.giftImageView, tag.giftImageHolder);
                initViewHolder(tag.mainView, tag.mainHolder);
                // Only the main sub-view's content layout gets the banner background; the
                // gift-image sub-view keeps its own.
                tag.mainHolder.contentLayout.setBackground(activity.getResources().getDrawable(com.cyvenor.live.R.drawable.live_gift_show_view_left_bg));
                view.setTag(tag);
                cachedViews.add(view);
            }
            return view;
        }
    }

    /**
     * 初始化viewholder
     */
    @WithTryCatchRuntime
    private void initViewHolder(@NonNull View view, @NonNull LiveGiftViewHolder holder) {
        // Looks up the same set of ids inside the given sub-view, so one holder type serves both
        // the main and gift-image parts.
        holder.iconView = (ImageView) view.findViewById(R.id.iv_gift_show_view_icon);
        holder.userNameView = (TextView) view.findViewById(R.id.tv_gift_show_view_user_name);
        holder.starNameView = (TextView) view.findViewById(R.id.tv_gift_show_view_star_name);
        holder.giftImgView = (ImageView) view.findViewById(R.id.iv_gift_show_gift_img);
        holder.xView = (TextView) view.findViewById(R.id.tv_gift_show_view_x);
        holder.numView = (TextView) view.findViewById(R.id.tv_gift_show_view_num);
        holder.infoLayout = (LinearLayout) view.findViewById(R.id.ll_gift_show_view_info);
        holder.numLayout = (LinearLayout) view.findViewById(R.id.ll_gift_show_view_num);
        holder.imgLayout = (LinearLayout) view.findViewById(R.id.ll_gift_show_view_img);
        holder.contentLayout = (LinearLayout) view.findViewById(com.facebook.R.id.content);
    }

    /**
     * 设置礼物动画view
     */
    @WithTryCatchRuntime
    private void setGiftAnimView(@Nullable GiftShowEntityWrapper entityWrapper, @NonNull ViewHodlerItem viewHolder) {
        // A null event leaves the view with whatever the previous banner bound to it.
        if (entityWrapper == null) return;
        // Both parts show avatar, name and caption, but only the gift-image part loads the gift
        // picture.
        setView(entityWrapper, viewHolder.giftImageHolder, true);
        setView(entityWrapper, viewHolder.mainHolder, false);
        // The gradient is applied to the main part's count and "x" only.
        setTextView(viewHolder.mainHolder);
    }

    /**
     * 设置view
     *
     * @param setImage      是否设置礼物图片
     */
    @WithTryCatchRuntime
    private void setView(@NonNull GiftShowEntityWrapper entityWrapper, @NonNull LiveGiftViewHolder holder, boolean setImage) {
        // Images and captions are bound only on the main thread with a live activity; otherwise
        // those fields keep their previous values and only the count below is updated.
        if (Util.isOnMainThread() && activity != null && !activity.isFinishing()) {
            if (activity != null && activity.isDestroyed()) {
                return;
            }
            ImageLoader.loadWithPlaceholder(holder.iconView, entityWrapper.chatData.avatar, com.teltenix.R.drawable.icon_default_avatar_login);
            holder.userNameView.setText(entityWrapper.chatData.nickname);
            // With no star name, as when show() was called with onlyOneStar, the caption names the
            // gift; otherwise it names the receiving star.
            String content = TextUtils.isEmpty(entityWrapper.starName) ?
                    activity.getString(R.string.live_send_out, entityWrapper.giftName) :
                    activity.getString(R.string.live_give_gift, entityWrapper.starName);
            holder.starNameView.setText(content);
            if (setImage) {
                ImageLoader.load(holder.giftImgView, entityWrapper.giftImageUrl);
            }
        }
        // Always runs, even when the block above was skipped, so the count reflects this event.
        holder.numView.setText(String.valueOf(entityWrapper.chatData.count));
    }

    /**
     * 设置文字渐变色
     */
    @WithTryCatchRuntime
    private void setTextView(@NonNull LiveGiftViewHolder holder) {
        // Measures the count text with unspecified size to learn its natural height, then spans a
        // vertical gradient over it.
        if (activity == null) return;
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.numView.measure(w, h);
        int height = holder.numView.getMeasuredHeight();
        int startColor = activity.getResources().getColor(R.color.color_FFF600);
        int endColor = activity.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500);
        // Vertical gradient from y = 0 to the count's height; e.g. at 60 px the start colour sits
        // at the top and the end colour at 60 px, with CLAMP holding the end colour below that.
        Shader linearGradient = new LinearGradient(0.f, 0.f, 0.f, height, startColor, endColor, Shader.TileMode.CLAMP);
        holder.numView.getPaint().setShader(linearGradient);
        int w2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.xView.measure(w2, h2);
        // The "x" reuses the gradient sized to the count, so its colours line up with the number
        // beside it.
        holder.xView.getPaint().setShader(linearGradient);
    }

    /**
     * 图片移入的move动画
     */
    @NonNull
    @WithTryCatchRuntime
    private TranslateAnimation getImageTranslateAnim() {
        // Slides the image part in from one full own-width to the left to its resting place over
        // 300 ms, holding the final position.
        final TranslateAnimation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        translateAnim.setDuration(300);
        translateAnim.setFillAfter(true);
        return translateAnim;
    }

    /**
     * Exit: keeps a constant 4 % left shift, moves down by one own-height and fades from opaque to
     * clear, all over 700 ms.
     */
    @NonNull
    private AnimationSet createExitAnimationSet() {
        final AnimationSet aset2 = new AnimationSet(true);
        final TranslateAnimation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.04f, Animation.RELATIVE_TO_SELF, -0.04f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        translateAnim.setDuration(700);
        translateAnim.setFillAfter(true);

        final AlphaAnimation alphaAnim2 = new AlphaAnimation(1, 0);
        alphaAnim2.setDuration(700);
        alphaAnim2.setFillAfter(true);
        aset2.addAnimation(translateAnim);
        aset2.addAnimation(alphaAnim2);
        aset2.setFillAfter(true);
        return aset2;
    }

    /**
     * 展示下一个特效
     */
    @WithTryCatchRuntime
    final synchronized void showNext() {
        // Peeks at the oldest event and removes it only if a slot may take it; if neither may, it
        // stays queued for the next slot-free or delay-end call.
        GiftShowEntityWrapper tempGiftEntity = null;
        if (giftQueue.size() > 0) {
            tempGiftEntity = giftQueue.get(0);
        }
        if (tempGiftEntity != null) {
            // The first slot is preferred; the second needs both its own flag clear and the 300 ms
            // delay elapsed.
            if (!firstRunning) {
                giftQueue.remove(tempGiftEntity);
                showViewFirst(tempGiftEntity);
            } else if (!secondRunning && !pendingDelay) {
                giftQueue.remove(tempGiftEntity);
                showViewSecond(tempGiftEntity);
            }
        }
    }

    /**
     * Marks the first slot busy and opens the 300 ms delay before showing the banner.
     */
    @WithTryCatchRuntime
    private void showViewFirst(@Nullable GiftShowEntityWrapper giftEntity) {
        // When closed, the event is dropped and the queue emptied; firstRunning is left unchanged.
        if (closed) {
            if (!giftQueue.isEmpty()) {
                synchronized (giftQueue) {
                    giftQueue.clear();
                }
            }
            return;
        }
        firstRunning = true;
        pendingDelay = true;
        // When the delay ends, the second slot becomes eligible and showNext() may start a queued
        // event in it.
        ThreadManager.post(new Runnable() {
            @Override
            public void run() {
                synchronized (giftQueue) {
                    pendingDelay = false;
                    showNext();
                }
            }
        }, 300);
        showView(giftEntity, true);
    }

    /**
     * Marks the second slot busy and shows the banner; no delay is opened here.
     */
    @WithTryCatchRuntime
    private void showViewSecond(@Nullable GiftShowEntityWrapper giftEntity) {
        if (closed) {
            if (!giftQueue.isEmpty()) {
                synchronized (giftQueue) {
                    giftQueue.clear();
                }
            }
            return;
        }
        secondRunning = true;
        showView(giftEntity, false);
    }

    /**
     * Accepts an event only when chat data, gift and star are all present and the helper is ready;
     * any missing part drops it.
     */
    @WithTryCatchRuntime
    public void show(@Nullable final LiveChatDataEntity chatDataEntity, @Nullable final StarListEntity.StarEntity starEntity, @Nullable final LiveGiftEntity giftEntity, boolean onlyOneStar) {
        if (chatDataEntity != null && giftEntity != null && starEntity != null && ready) {
            final GiftShowEntityWrapper tempEntity = new GiftShowEntityWrapper();
            tempEntity.chatData = chatDataEntity;
            tempEntity.giftName = giftEntity.name;
            // A null star name later switches the caption to the gift-name form.
            tempEntity.starName = onlyOneStar ? null : starEntity.nickName;
            tempEntity.giftImageUrl = giftEntity.photo;
            synchronized (giftQueue) {
                // Direct starts happen only with an empty queue, so a new event never jumps ahead
                // of waiting ones.
                if (!firstRunning && giftQueue.isEmpty()) {
                    showViewFirst(tempEntity);
                } else if (!secondRunning && !pendingDelay && giftQueue.isEmpty()) {
                    showViewSecond(tempEntity);
                } else if (giftQueue.size() < MAX_QUEUE_SIZE) {
                    giftQueue.add(tempEntity);
                }
            }
        }
    }

    /**
     * Marks the helper closed and drops waiting events; banners already animating are left to
     * finish.
     */
    @WithTryCatchRuntime
    public void closeBigGift() {
        closed = true;
        giftQueue.clear();
    }

    /**
     * Clears the closed flag so new events are shown again; events dropped while closed are not
     * restored.
     */
    public void reopen() {
        closed = false;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Walks children from last to first so removing one does not shift the indexes still to be
     * visited; every child of the container is removed, not just banners.
     */
    @WithTryCatchRuntime
    final void removeAllAnim() {
        if (container != null) {
            View childToRemove;
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                childToRemove = container.getChildAt(i);
                if (childToRemove != null) {
                    childToRemove.clearAnimation();
                    this.container.removeView(childToRemove);
                }
            }
        }
    }

    /**
     * Posted cleanup that detaches all children, drops cached views so the next use inflates fresh
     * ones, empties the queue and resets all slot flags.
     */
    @WithTryCatchRuntime
    public void destory() {
        ThreadManager.post(new Runnable() {
            @Override
            public void run() {
                removeAllAnim();
                cachedViews.clear();
                giftQueue.clear();
                firstRunning = false;
                secondRunning = false;
                pendingDelay = false;
            }
        });
    }

    /**
     * Snapshot of one event's display data; starName is null when only one star is present.
     */
    static class GiftShowEntityWrapper {
        private LiveChatDataEntity chatData;
        private String giftName;
        private String starName;
        private String giftImageUrl;

        private GiftShowEntityWrapper() {
        }
    }

    /**
     * Direct references to the child views of one banner part, filled once by initViewHolder().
     */
    static class LiveGiftViewHolder {
        ImageView iconView;
        TextView userNameView;
        TextView starNameView;
        ImageView giftImgView;
        TextView xView;
        TextView numView;
        LinearLayout infoLayout;
        LinearLayout numLayout;
        LinearLayout imgLayout;
        LinearLayout contentLayout;

        private LiveGiftViewHolder() {
        }
    }

    /**
     * Stored as the inflated view's tag and pairs the two sub-views with their holders so
     * showView() can reach each animated layout.
     */
    static class ViewHodlerItem {
        View mainView;
        View giftImageView;
        LiveGiftViewHolder giftImageHolder;
        LiveGiftViewHolder mainHolder;

        private ViewHodlerItem() {
        }
    }
}
