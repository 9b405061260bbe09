/*
 * Base container for special danmaku that scroll across the player; subclasses only supply each
 * view through createView. addDanmaku measures the view, places it past the right edge on a row
 * from SpecialDanmakuTracks and wires its click callback, then starts a scroll animator through
 * the activity's post. The animators list is shared by applyAnimator, pause, resume and
 * removeAllDanmakus, and the paused flag makes animators started while paused stop at once. hide
 * and seekTo both clear every item.
 */
package com.rallerel.oversea.play.barrage.ui.special;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;

import anim.DanmakuAnimators;
import barrage.BarrageUtils;
import barrage.SpecialDanmakuContainer;
import barrage.SpecialDanmakuTracks;
import config.SpecialDanmakuConfig;
import danmaku.DanmakuItem;
import device.DeviceInfo;
import logging.AppLogger;

public abstract class AbstractSpecialDanmakuView extends MgFrameLayout implements SpecialDanmakuContainer {

    /**
     * Set only when the context resolves to a RootActivity; when it stays null, addDanmaku still
     * adds the view but no scroll animator is started.
     */
    @Nullable
    public RootActivity activity;
    /**
     * One entry per running scroll; each entry removes itself when its animation ends.
     */
    public ArrayList<Animator> animators;
    public boolean paused;

    public AbstractSpecialDanmakuView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AbstractSpecialDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbstractSpecialDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        animators = new ArrayList<>(5);
        AppCompatActivity ac = DeviceInfo.getActivity(context);
        if (ac instanceof RootActivity) {
            this.activity = (RootActivity) ac;
        }
    }

    @Override
    public void seekTo() {
        AppLogger.log("AbstractSpecialDanmakuView.seekTo: ");
        removeAllDanmakus();
    }

    @Override
    public void removeAllDanmakus() {
        AppLogger.log("AbstractSpecialDanmakuView.removeAllDanmakus: ");
        try {
            // Iterating a copy with the live list already cleared means the end listeners fired by
            // end(), which call animators.remove, never change the list being walked.
            ArrayList<Animator> current = new ArrayList<>(animators);
            animators.clear();
            Iterator<Animator> iterator = current.iterator();
            while (iterator.hasNext()) {
                Animator animator = iterator.next();
                // Subclasses are notified with a null tag here, before the animator is ended.
                onAnimatorRemoved(animator, null);
                if (animator != null && animator.isStarted()) {
                    animator.end();
                }
                iterator.remove();
            }
            // Also removes views whose animator had not started yet, not only those detached by
            // end listeners.
            removeAllViews();
        } catch (Throwable e) {
            AppLogger.log("AbstractSpecialDanmakuView.removeAllDanmakus: error! " + e);
        }
    }

    @Override
    public void addDanmaku(@NonNull DanmakuItem d) {
        // isShown is false if this view or any ancestor is not visible, so items arriving while
        // hidden are dropped, not queued.
        if (!isShown()) {
            AppLogger.log("AbstractSpecialDanmakuView.addDanmaku: 当前容器不可见，不应塞入特殊弹幕");
            return;
        }
        final View view = createView(d);
        if (view == null) {
            AppLogger.log("AbstractSpecialDanmakuView.addDanmaku: 没有目标弹幕 view，无法塞入");
            return;
        }
        // A tag that is not an ItemInfo becomes null, and the view then gets no click listener.
        final MgtvDanmakusEntity.ItemInfo itemInfo = d.tag instanceof MgtvDanmakusEntity.ItemInfo ? (MgtvDanmakusEntity.ItemInfo) d.tag : null;
        view.setTag(itemInfo);
        setClickListener(view);
        addTargetView(view);
        if (activity != null) {
            // The scroll is started later through the activity's post; a failure there is logged
            // instead of thrown.
            activity.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        applyAnimator(view);
                    } catch (Throwable e) {
                        AppLogger.log("AbstractSpecialDanmakuView.addTargetView: " + e.getMessage());
                    }
                }
            });
        }
    }

    private void setClickListener(@NonNull final View view) {
        try {
            final MgtvDanmakusEntity.ItemInfo itemInfo = (MgtvDanmakusEntity.ItemInfo) view.getTag();
            if (itemInfo.specialCallback != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Report the clicked area of the danmaku together with the callback
                            if (BarrageUtils.isTranslated(itemInfo)) {
                                itemInfo.top = v.getY();
                                itemInfo.bottom = itemInfo.top + v.getHeight();
                            } else {
                                itemInfo.top = v.getTop();
                                itemInfo.bottom = v.getBottom();
                            }
                            itemInfo.right = v.getRight();
                            itemInfo.left = v.getLeft();
                            itemInfo.specialCallback.onDanmakuClick(view, itemInfo);
                        } catch (Throwable e) {
                            AppLogger.log("AbstractSpecialDanmakuView.setClickListener: " + e.getMessage());
                        }
                    }
                });
            }
        } catch (Throwable e) {
            AppLogger.log(e.getMessage());
        }
    }

    public abstract View createView(@NonNull DanmakuItem danmaku);

    /**
     * Used as the height spec when measuring; subclasses can override it for a different row
     * height.
     */
    public int getViewHeight() {
        return SpecialDanmakuConfig.HEIGHT_MEASURE_SPEC;
    }

    public void addTargetView(@NonNull View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // An UNSPECIFIED width lets the view take its natural width, while the height comes from
        // getViewHeight.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), getViewHeight());
        int itemWid = view.getMeasuredWidth();
        int itemHei = view.getMeasuredHeight();
        AppLogger.log("AbstractSpecialDanmakuView.addTargetView: 特殊弹幕尺寸 measuredWidth=" + itemWid + ", measuredHeight=" + itemHei);

        // The layout width is 40 px wider than measured; a view measuring 200 x 60 gets a 240 x 60
        // slot.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWid + 40, itemHei);
        addView(view, layoutParams);

        // Start just beyond the right edge, on the track chosen for this height
        int w = getWidth();
        // The row is computed from the item height before markUsed records it, so the next item of
        // that height can get a different row.
        int h = SpecialDanmakuTracks.getInstance().computeY(itemHei);
        // x equals the container width, so the item starts just past the right edge.
        view.setX(w);
        view.setY(h);
        SpecialDanmakuTracks.getInstance().markUsed(itemHei);
        AppLogger.log("AbstractSpecialDanmakuView.addTargetView: 特殊弹幕位置 x=" + w + ", y=" + h);
    }

    /**
     * 是否跳过 resume 某个具体特殊弹幕
     */
    public final boolean shouldSkipResume(Animator animator) {
        // Always false, so resume resumes every paused animator.
        return false;
    }

    /**
     * 当动画器开始移除，或已经移除 views 时，回调给派生类
     */
    public void onAnimatorRemoved(Animator animator, MgtvDanmakusEntity.ItemInfo tag) {

    }

    /**
     * 开始运动
     */
    public void applyAnimator(@NonNull final View view) {
        AppLogger.log("AbstractSpecialDanmakuView.applyAnimator: ");
        // Duration comes from the track settings and distance from the container width; on end the
        // view is detached and its animator dropped from the list.
        final ObjectAnimator animator = (ObjectAnimator) DanmakuAnimators.createScrollAnimator(view,
                SpecialDanmakuTracks.getInstance().getDuration(),
                getWidth(),
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        animators.remove(animator);
                    }
                });
        // Starting then pausing right away makes an item added while paused wait at its start
        // position until resume.
        animators.add(animator);
        animator.start();
        if (paused) {
            animator.pause();
        }
    }

    @Override
    public void pause() {
        AppLogger.log("AbstractSpecialDanmakuView.pause: ");
        // Only started animators are paused; the flag covers those started later.
        for (Animator animator : animators) {
            if (animator != null && animator.isStarted()) {
                animator.pause();
            }
        }
        paused = true;
    }

    @Override
    public void resume() {
        AppLogger.log("AbstractSpecialDanmakuView.resume: ");
        for (Animator animator : animators) {
            if (animator != null && animator.isPaused()) {
                if (!shouldSkipResume(animator)) {
                    animator.resume();
                }
            }
        }
        paused = false;
    }

    @Override
    public void show() {
        AppLogger.log("AbstractSpecialDanmakuView.show: ");
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        AppLogger.log("AbstractSpecialDanmakuView.hide: ");
        // Clearing before hiding means a later show starts with an empty container.
        removeAllDanmakus();
        setVisibility(View.GONE);
    }
}
