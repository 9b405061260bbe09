/*
 * Base container for special danmaku that fly across the screen as real child views. bind asks the
 * subclass for a view through createDanmakuView, tags it with its ItemInfo, wires clicks and
 * places it at the right edge. The animation is started later through the host activity. Every
 * running animator is tracked in animators, so pause, resume, reset, hide and release can act on
 * all of them. An end listener removes each view and its animator. The paused flag lets a view
 * that arrives while paused stop at once.
 */
package com.rallerel.oversea.play.vod.barrage.ui.special;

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

import app.misc.AnimatorEngine;
import dimens.BarrageSizes;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity.ItemInfo;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import app.barrage3.BarrageHelper;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import app.util7.DeviceInfo;
import app.barrage2.DanmakuController;
import app.barrage2.DanmakuType;
import app.barrage2.SpecialDanmakuManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 特殊彈幕處理的基類
 */
public abstract class AbstractSpecialDanmakuView extends MgFrameLayout implements DanmakuController {

    /**
     * Set only when the context resolves to a RootActivity. While it is null, bind still adds and
     * places the view but never starts its animation.
     */
    @Nullable
    public RootActivity hostActivity;
    /**
     * Animators currently in flight: applyAnimator adds them, and their end listener or reset
     * removes them.
     */
    public ArrayList<Animator> animators;
    /**
     * Set by pause and cleared by resume. applyAnimator reads it so that an animator started
     * during a pause is paused right away.
     */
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

    private void init(Context context) {
        animators = new ArrayList<>(5);
        android.app.Activity compatActivity = DeviceInfo.findActivity(context);
        if (compatActivity instanceof RootActivity) {
            hostActivity = ((RootActivity) compatActivity);
        }
    }

    private void setClickListener(@NonNull final View target) {
        try {
            // If the tag is null, reading specialCallback throws; the outer catch logs it, and the
            // view gets no click listener.
            final ItemInfo item = (ItemInfo) target.getTag();
            if (item.specialCallback != null) {
                target.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // A moving star or flagged item reports getY, which includes its
                            // animated translation. Other items report their layout top.
                            if (DanmakuType.isStarOrFlagged(item)) {
                                // 取動畫中的實時位置
                                item.top = v.getY();
                                item.bottom = item.top + v.getHeight();
                            } else {
                                // 取布局位置
                                item.top = v.getTop();
                                item.bottom = v.getBottom();
                            }
                            // Left and right always come from the layout bounds, whichever branch
                            // ran above.
                            item.right = v.getRight();
                            item.left = v.getLeft();

                            // The callback gets the clicked view and the item, with its bounds
                            // just filled in.
                            item.specialCallback.onItemClick(target, item);
                        } catch (Throwable t) {
                            BarrageHelper.logError("AbstractSpecialDanmakuView.setClickListener: " + t.getMessage());
                        }
                    }
                });
            }
        } catch (Throwable t) {
            BarrageHelper.logError(t.getMessage());
        }
    }

    /**
     * 默認將針對目標进行布局插入
     *
     * @param view 特殊彈幕的目標view
     */
    public void addTargetView(@NonNull View view) {
        // The view is detached from any old parent first, since addView refuses a child that
        // already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // Width is measured UNSPECIFIED so the content picks its natural width. Height uses the
        // spec from getViewHeight.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), getViewHeight());
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        BarrageHelper.logError("AbstractSpecialDanmakuView.addTargetView: 特殊弹幕尺寸 measuredWidth=" + width + ", measuredHeight=" + height);

        // The layout width is the measured width plus 40 pixels; the height is kept as measured.
        addView(view, new FrameLayout.LayoutParams(width + 40, height));

        int rw = getWidth();
        // The y position is asked from the shared SpecialDanmakuManager by height, before
        // advanceLine is told the same height after placement.
        int rhy = SpecialDanmakuManager.getInstance().wrapLineIndex(height);

        // x equals the container width, so the view starts just past the right edge.
        view.setX(rw);
        view.setY(rhy);

        SpecialDanmakuManager.getInstance().advanceLine(height);
        BarrageHelper.logError("AbstractSpecialDanmakuView.addTargetView: 特殊弹幕位置 x=" + rw + ", y=" + rhy);
    }

    public void applyAnimator(@NonNull final View target) {
        BarrageHelper.logError("AbstractSpecialDanmakuView.applyAnimator: ");
        // The animator runs for the manager's display duration over the container width. Its end
        // listener detaches the view and drops the animator from the list.
        final ObjectAnimator animator = (ObjectAnimator) AnimatorEngine.getDefaultAnimator(target, SpecialDanmakuManager.getInstance().getDisplayDuration(), getWidth(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (target.getParent() != null) {
                    ((ViewGroup) target.getParent()).removeView(target);
                }
                animators.remove(animation);
            }
        });
        animators.add(animator);
        animator.start();

        // A paused container still starts the animator and then pauses it at once, so resume can
        // continue it later.
        if (paused) {
            animator.pause();
        }
    }

    @Override
    public void bind(@NonNull final BaseDanmaku viewHolder) {
        // isShown is false when this view or an ancestor is not visible, and the item is then
        // dropped.
        if (!isShown()) {
            BarrageHelper.logError("AbstractSpecialDanmakuView.addDanmaku: 当前容器不可见，不应塞入特殊弹幕");
            return;
        }

        // A null from the subclass means the item cannot be shown, so it is skipped.
        final View view = createDanmakuView(viewHolder);
        if (view == null) {
            BarrageHelper.logError("AbstractSpecialDanmakuView.addDanmaku: 没有目标弹幕 view，无法塞入");
            return;
        }

        // Non-ItemInfo tags become null. setClickListener then adds no listener.
        view.setTag(viewHolder.tag instanceof ItemInfo ? (ItemInfo) viewHolder.tag : null);
        setClickListener(view);
        addTargetView(view);

        if (hostActivity != null) {
            // The animation start goes through the host activity's post with zero delay, not
            // inline; errors in it are only logged.
            hostActivity.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        applyAnimator(view);
                    } catch (Throwable t) {
                        BarrageHelper.logError("AbstractSpecialDanmakuView.addTargetView: " + t.getMessage());
                    }
                }
            }, 0);
        }
    }

    @Override
    public void reset() {
        BarrageHelper.logError("AbstractSpecialDanmakuView.removeAllDanmakus: ");
        try {
            // The list is copied and cleared first because end fires onAnimationEnd, which calls
            // animators.remove. Walking the live list would throw ConcurrentModificationException.
            ArrayList<Animator> current = new ArrayList<>(animators);
            animators.clear();
            Iterator<Animator> iterator = current.iterator();
            while (iterator.hasNext()) {
                Animator next = iterator.next();
                // The subclass hook runs for every animator before it ends, always with a null
                // item.
                onAnimatorPrepared(next, null);
                if (next != null && next.isStarted()) {
                    // end jumps to the final value and fires the end listener, which detaches the
                    // animated view.
                    next.end();
                }
                iterator.remove();
            }
            // This also clears views whose animation was never started, for example when
            // hostActivity was null.
            removeAllViews();
        } catch (Throwable t) {
            BarrageHelper.logError("AbstractSpecialDanmakuView.removeAllDanmakus: error! " + t);
        }
    }

    @Override
    public void release() {
        BarrageHelper.logError("AbstractSpecialDanmakuView.seekTo: ");
        // Release only clears the danmaku; visibility is left unchanged.
        reset();
    }

    public int getViewHeight() {
        // This height spec is what addTargetView measures each view with.
        return BarrageSizes.heightMeasureSpec;
    }

    @Override
    public void hide() {
        BarrageHelper.logError("AbstractSpecialDanmakuView.hide: ");
        // Everything is cleared before hiding. While the view is GONE, bind drops new items until
        // show is called.
        reset();
        setVisibility(GONE);
    }

    @Override
    public void pause() {
        BarrageHelper.logError("AbstractSpecialDanmakuView.pause: ");
        // Only started animators are paused; the flag below covers ones started later.
        for (Animator animator : animators) {
            if (animator != null && animator.isStarted()) {
                animator.pause();
            }
        }
        paused = true;
    }

    @Override
    public void resume() {
        BarrageHelper.logError("AbstractSpecialDanmakuView.resume: ");
        for (Animator animator : animators) {
            // shouldSkipResume is final and returns false, so every paused animator resumes.
            if (animator != null && animator.isPaused() && !shouldSkipResume(animator)) {
                animator.resume();
            }
        }
        paused = false;
    }

    @Override
    public void show() {
        BarrageHelper.logError("AbstractSpecialDanmakuView.show: ");
        // Only visibility comes back; items cleared by hide stay gone.
        setVisibility(VISIBLE);
    }

    /**
     * Returns the view to fly for this danmaku, or null to skip it.
     */
    public abstract View createDanmakuView(@NonNull BaseDanmaku viewHolder);

    /**
     * 移除動畫前的回調，子類可覆蓋
     *
     * @param animator 动画
     * @param item     信息体
     */
    public void onAnimatorPrepared(Animator animator, ItemInfo item) {
    }

    /**
     * 是否跳過恢復
     *
     * @param animator 动画
     * @return true, 跳過 resume()
     */
    public final boolean shouldSkipResume(Animator animator) {
        // Because the method is final, subclasses cannot opt any animator out of resume.
        return false;
    }
}
