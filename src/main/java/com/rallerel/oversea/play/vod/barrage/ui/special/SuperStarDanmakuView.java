/*
 * Shows star and super barrages in the special-danmaku container. createDanmakuView keeps only
 * items DanmakuType accepts, inflates a super layout for flag-emoji items and a star layout
 * otherwise, and binds it through onBindView. addTargetView and applyAnimator later make the same
 * flag-emoji split. Star items with a nonzero v2_position are centred and stacked from the top or
 * bottom through topBarrageY and bottomBarrageY, then faded. Super items scroll in from the right
 * edge on lines from SpecialDanmakuManager. Binding and praise requests run through
 * LibTryCatchRuntimeAspect, with the work in onBindViewBody and requestPraiseBarrageBody, and the
 * response goes to SuperStarDanmakuView$3.
 */
package com.rallerel.oversea.play.vod.barrage.ui.special;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.barrage.BarrageTextView;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.vod.barrage.manager.SpecialBarrageCacheHelper;
import com.rallerel.oversea.play.vod.barrage.ui.praise.PraiseView;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.http.HttpParams;

import aop.JoinPointFactory;

import app.misc.AnimatorEngine;
import app.barrage2.DanmakuType;
import app.barrage2.SpecialDanmakuManager;
import dimens.BarrageSizes;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import app.http.trace.HttpClient;
import app.barrage3.BarrageHelper;
import login.LoginProvider;
import danmaku.render2.DanmakuFactory;
import app.res.ResourceIds;
import app.util7.DeviceInfo;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

import java.util.Objects;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;

public class SuperStarDanmakuView extends AbstractSpecialDanmakuView {
    /**
     * Holds the end task of the latest super barrage animated in landscape. onConfigurationChanged
     * posts it on a switch to portrait, and the task sets it back to null once it gets past its
     * time check.
     */
    public Runnable animEndTask;

    /**
     * This is the bottom edge of the last top-stacked star item, so the next top item goes
     * directly below it until computeTopY restarts it at 0.
     */
    public int topBarrageY;          // 顶部弹幕 y 坐标，单位：像素px
    /**
     * This is the top edge of the last bottom-stacked star item. It starts at 0, which makes
     * computeBottomY reset it to the container height on the first bottom item.
     */
    public int bottomBarrageY;       // 底部弹幕的 y 坐标，单位：像素px
    public boolean stateFlag;

    public SuperStarDanmakuView(@NonNull Context context) {
        super(context);
    }

    public SuperStarDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperStarDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 弹幕视图附加到容器（可见窗口）
     *
     * @param view 弹幕内容视图
     */
    @Override
    public void addTargetView(@NonNull View view) {
        BarrageHelper.logError("SuperStarDanmakuView.addTargetView: IN");
        // The item rides on the view's tag. A null tag or a tag of another type takes the base
        // class placement.
        MgtvDanmakusEntity.ItemInfo info = view.getTag() instanceof MgtvDanmakusEntity.ItemInfo ? (MgtvDanmakusEntity.ItemInfo) view.getTag() : null;
        if (info == null) {
            BarrageHelper.logError("SuperStarDanmakuView.addTargetView: 超级明星弹幕容错路径");
            super.addTargetView(view);
            return;
        }
        BarrageHelper.logError("SuperStarDanmakuView.addTargetView: 超级明星弹幕id=" + info.id);
        // Flag-emoji items are super barrages placed at the right edge. The rest are star items
        // placed by v2_position. applyAnimator makes the same split, so a view is animated the way
        // it was placed.
        if (DanmakuType.hasFlagEmoji(info)) {
            addSuperTargetView(view);
        } else {
            addStarTargetView(view, info);
        }
    }

    /**
     * 动画效果
     *
     * @param view 弹幕内容视图
     */
    @Override
    public void applyAnimator(@NonNull View view) {
        BarrageHelper.logError("SuperStarDanmakuView.applyAnimator: IN");
        MgtvDanmakusEntity.ItemInfo info = view.getTag() instanceof MgtvDanmakusEntity.ItemInfo ? (MgtvDanmakusEntity.ItemInfo) view.getTag() : null;
        if (info == null) {
            BarrageHelper.logError("SuperStarDanmakuView.applyAnimator: 超级明星弹幕容错路径");
            super.applyAnimator(view);
            return;
        }
        // This must match the choice in addTargetView. The super animator moves a view from the
        // right edge, while the star animator fades a centred one.
        if (DanmakuType.hasFlagEmoji(info)) {
            applySuperAnimator(view);
        } else {
            applyStarAnimator(view, info);
        }
    }

    /**
     * 创建弹幕视图
     *
     * @param holder 弹幕数据
     * @return 具体弹幕视图
     */
    @Override
    public View createDanmakuView(@NonNull BaseDanmaku holder) {
        Object data = holder.tag;
        MgtvDanmakusEntity.ItemInfo itemInfo = data instanceof MgtvDanmakusEntity.ItemInfo ? (MgtvDanmakusEntity.ItemInfo) data : null;
        // This runs before the type filter and gets null when the tag is not an ItemInfo.
        SpecialBarrageCacheHelper.checkCacheBarrageInfo(itemInfo);
        // Rejected items yield no view. When the item is null, requireNonNull throws inside the
        // try, and the catch logs the message instead of the type name.
        if (!DanmakuType.isStarOrFlagged(itemInfo)) {
            try {
                BarrageHelper.logError("SuperStarDanmakuView.getTargetView: 超级明星弹幕数据错误，不应塞入容器 " + DanmakuType.getTypeName(Objects.requireNonNull(itemInfo).type));
            } catch (Throwable thr) {
                BarrageHelper.logError("SuperStarDanmakuView.getTargetView: 超级明星弹幕数据错误，不应塞入容器\n" + thr.getMessage());
            }
            return null;
        }
        return createBarrageView(itemInfo);
    }

    /**
     * 添加社交明星弹幕
     *
     * @param view 弹幕视图
     */
    public final void addMeetStarTextTargetView(@NonNull View view, @NonNull MgtvDanmakusEntity.ItemInfo info) {
        BarrageHelper.logError("SuperStarDanmakuView.addMeetStarTextTargetView: IN");
        // Position 0 uses the scrolling placement of addSpecialTargetView. Position 1 stacks at
        // the top, and any other value stacks at the bottom.
        if (info.v2_position == 0) {
            BarrageHelper.logError("SuperStarDanmakuView.addMeetStarTextTargetView: 社交明星文字弹幕默认位置");
            addSpecialTargetView(view);
            return;
        }

        // Detaching first matters because addView throws for a child that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, lp);

        // 测量视图的宽高
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // UNSPECIFIED in both directions makes the view report its full content size, which drives
        // centring and stacking.
        int itemWidth = view.getMeasuredWidth();
        int itemHeight = view.getMeasuredHeight();

        BarrageHelper.logError("SuperStarDanmakuView.addMeetStarTextTargetView: 社交明星文字弹幕尺寸 measuredWidth=" + itemWidth + ", measuredHeight=" + itemHeight);

        // 一次性明星弹幕最大播放行数
        int maxLineSize = SpecialDanmakuManager.getInstance().getMaxLines() / 2;

        // 横向居中
        int xx = (getWidth() - itemWidth) / 2;
        int yy;
        // For the top, computeTopY returns the item's top edge and topBarrageY then moves to its
        // bottom edge. For the bottom, the edge returned by computeBottomY is stored, and the next
        // bottom item stacks above it.
        if (info.v2_position == 1) {
            yy = computeTopY(itemHeight, maxLineSize);
            topBarrageY = yy + itemHeight;

            BarrageHelper.logError("SuperStarDanmakuView.addMeetStarTextTargetView: 社交明星文字弹幕顶部位置 x=" + xx + ", y=" + yy);
        } else {
            yy = computeBottomY(itemHeight, maxLineSize);
            bottomBarrageY = yy;

            BarrageHelper.logError("SuperStarDanmakuView.addMeetStarTextTargetView: 社交明星文字弹幕底部位置 x=" + xx + ", y=" + yy);
        }

        // This centres the item horizontally. A 1080 px container and a 400 px item give (1080 -
        // 400) / 2 = 340. An item wider than the container gets a negative x.
        view.setX(xx);
        view.setY(yy);
    }

    /**
     * 社交明星文字弹幕钩子（空实现）
     *
     * @param view 弹幕视图
     * @param info 弹幕数据
     */
    public final void meetStarTextHook(@NonNull View view, @NonNull MgtvDanmakusEntity.ItemInfo info) {
    }

    /**
     * 添加明星弹幕
     *
     * @param view 弹幕视图
     */
    public final void addStarTargetView(@NonNull View view, @NonNull MgtvDanmakusEntity.ItemInfo info) {
        BarrageHelper.logError("SuperStarDanmakuView.addStarTargetView: IN");
        // Position 0 goes to the base class placement here, whereas the social-star path uses
        // addSpecialTargetView.
        if (info.v2_position == 0) {
            BarrageHelper.logError("SuperStarDanmakuView.addStarTargetView: 明星弹幕默认位置");
            super.addTargetView(view);
            return;
        }

        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // The height is fixed to getViewHeight() while the width wraps. The UNSPECIFIED measure
        // below ignores these params, so itemHeight is the content height used for stacking.
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getViewHeight());
        addView(view, lp);

        // 测量视图的宽高
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int itemWidth = view.getMeasuredWidth();
        int itemHeight = view.getMeasuredHeight();

        BarrageHelper.logError("SuperStarDanmakuView.addSuperTargetView: 明星弹幕尺寸 measuredWidth=" + itemWidth + ", measuredHeight=" + itemHeight);

        // 一次性明星弹幕最大播放行数
        int maxLineSize = SpecialDanmakuManager.getInstance().getMaxLines() / 2;

        // 横向居中
        int xx = (getWidth() - itemWidth) / 2;
        int yy;
        // This uses the same stacking rule as the social-star path. Both paths share topBarrageY
        // and bottomBarrageY, so their items stack together.
        if (info.v2_position == 1) {
            yy = computeTopY(itemHeight, maxLineSize);
            topBarrageY = yy + itemHeight;

            BarrageHelper.logError("SuperStarDanmakuView.addDanmakuView: 明星弹幕顶部位置 x=" + xx + ", y=" + yy);
        } else {
            yy = computeBottomY(itemHeight, maxLineSize);
            bottomBarrageY = yy;

            BarrageHelper.logError("SuperStarDanmakuView.addDanmakuView: 明星弹幕底部位置 x=" + xx + ", y=" + yy);
        }

        view.setX(xx);
        view.setY(yy);
    }

    /**
     * 安置超级弹幕
     *
     * @param view 视图
     */
    public final void addSuperTargetView(@NonNull View view) {
        BarrageHelper.logError("SuperStarDanmakuView.addSuperTargetView: IN");
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // charWidth starts at 1 px. When the praise TextView and its Paint exist, it grows by the
        // width of "0 " in that paint. The result is added to the measured width below.
        float charWidth = 1f;
        if (view instanceof SuperBarrageView) {
            TextView tvPraise = ((SuperBarrageView) view).getTvPraise();
            if (tvPraise != null) {
                Paint paint = tvPraise.getPaint();
                if (paint != null) {
                    charWidth += paint.measureText("0 ");
                }
            }
        }

        // 测量视图的宽高
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        // For example, a measured width of 600 and a charWidth of 25.5 give (int) 625.5 = 625.
        int superBarrageWidth = (int) (measuredWidth + charWidth);

        BarrageHelper.logError("SuperStarDanmakuView.addSuperTargetView: 超级弹幕尺寸 measuredWidth=" + measuredWidth + ", charWidth=" + charWidth);

        // Landscape is read from the system configuration rather than this view's context. The
        // width is capped only in landscape.
        if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The cap is the screen width minus 100 dp. With a 2340 px screen, and if 100 dp
            // converts to 300 px, the cap is 2040.
            int maxDesignWidth = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dpToPx(getContext(), 100f);

            BarrageHelper.logError("SuperStarDanmakuView.addSuperTargetView: 超级弹幕尺寸 superBarrageWidth=" + superBarrageWidth
                    + ", maxDesignWidth=" + maxDesignWidth + ", measuredHeight=" + measuredHeight);

            if (superBarrageWidth > maxDesignWidth) {
                // 调整文本内容宽度，防止内容溢出
                if (view instanceof SuperBarrageView) {
                    TextView tvContent = ((SuperBarrageView) view).getTvContent();
                    if (tvContent != null) {
                        int requireWidth = tvContent.getMeasuredWidth();
                        // The content text gives up exactly the overflow. With content 1500, total
                        // 2200 and cap 2040, the overflow is 160 and the text's max width becomes
                        // 1340.
                        int textWidth = requireWidth - (superBarrageWidth - maxDesignWidth);
                        tvContent.setMaxWidth(textWidth);
                    }
                }
                // The layout width is clamped to the cap even when there is no SuperBarrageView or
                // content text to shrink.
                superBarrageWidth = maxDesignWidth;
            }
        }
        // Unlike the star paths, both width and height are fixed here, so the landscape cap holds
        // at layout time.
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(superBarrageWidth, measuredHeight);
        addView(view, lp);

        // X 轴从容器右侧边缘开始
        int xx = getWidth();
        // The y comes from SpecialDanmakuManager before advanceLine is given this height.
        // addSpecialTargetView uses the same read-then-advance pair.
        int yy = SpecialDanmakuManager.getInstance().wrapLineIndex(measuredHeight);
        // 安置弹幕
        view.setX(xx);
        view.setY(yy);
        // 占用行
        SpecialDanmakuManager.getInstance().advanceLine(measuredHeight);

        BarrageHelper.logError("SuperStarDanmakuView.addTargetView: 超级弹幕位置 x=" + xx + ", y=" + yy);
    }

    /**
     * 超级弹幕钩子（空实现）
     *
     * @param view   视图
     * @param info   弹幕数据
     * @param isStar 标志位
     */
    public final void superBarrageHook(@NonNull View view, @NonNull MgtvDanmakusEntity.ItemInfo info, boolean isStar) {
    }

    @Override
    public int getViewHeight() {
        // This is the row height for star items and adjustStarLayoutParams. It is read from
        // BarrageSizes on each call.
        return BarrageSizes.getBarrageHeight();
    }

    /**
     * 渐显渐隐弹幕动画
     *
     * @param view 弹幕视图
     */
    public final void applyStarAnimator(@NonNull View view, @NonNull MgtvDanmakusEntity.ItemInfo info) {
        BarrageHelper.logError("SuperStarDanmakuView.applyStarAnimator: IN");
        // Position-0 star items were placed by the base class, so they also get its animation.
        if (info.v2_position == 0) {
            BarrageHelper.logError("SuperStarDanmakuView.applyAnimator: 明星弹幕普通动画路径");
            super.applyAnimator(view);
            return;
        }
        BarrageHelper.logError("SuperStarDanmakuView.applyAnimator: 明星弹幕渐隐渐现动画路径");
        // The cast only succeeds if getAlphaAnimator returns an ObjectAnimator. The animator runs
        // for the manager's display duration.
        ObjectAnimator animator = (ObjectAnimator) AnimatorEngine.getAlphaAnimator(view, SpecialDanmakuManager.getInstance().getDisplayDuration(),
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // At the end the view leaves the container and the animator leaves
                        // animators, so the list keeps only animators still in use.
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        animators.remove(animation);
                    }
                });
        animators.add(animator);
        // Alpha is set to 0 before start(), so the view stays hidden until the animator raises it.
        view.setAlpha(0f);
        animator.start();
        // A barrage added while paused is started and paused at once, so it waits with the others.
        if (paused) {
            animator.pause();
        }
    }

    public final void applySuperAnimator(@NonNull View view) {
        BarrageHelper.logError("SuperStarDanmakuView.applySuperAnimator: IN");
        // Display time is capped at 5000 ms. A manager duration of 8000 becomes 5000, while 3000
        // stays 3000.
        long maxDuration = 5 * 1000L;
        long duration = SpecialDanmakuManager.getInstance().getDisplayDuration();
        if (duration > maxDuration) {
            duration = maxDuration;
        }
        AnimatorListenerAdapter lis = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                BarrageHelper.logError("SuperStarDanmakuView.onAnimationStart: IN");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                BarrageHelper.logError("SuperStarDanmakuView.onAnimationEnd: IN");
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                animators.remove(animation);
            }
        };

        Animator xAnimator;
        // 横屏时记录结束任务，切回竖屏后结束当前动画并重新安置超级弹幕
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The container width is the scroll distance given to the super animator.
            int screenWidth = getWidth();
            Animator tempAnimator = AnimatorEngine.getSuperAnimator(view, duration, screenWidth, lis);
            // startTime and animDuration are captured for the end task. The task gives up once
            // more than half the duration plus 3000 ms has passed, which is 5500 ms for a 5000 ms
            // duration.
            long startTime = System.currentTimeMillis();
            long animDuration = duration;
            animEndTask = new Runnable() {
                @Override
                public void run() {
                    BarrageHelper.logError("SuperStarDanmakuView.run: end animator in");
                    long distance = System.currentTimeMillis() - startTime;
                    if (distance > animDuration / 2 + 3000) {
                        BarrageHelper.logError("SuperStarDanmakuView.run: end animator cancel");
                        return;
                    }
                    try {
                        // Only a running animator is ended. end() fires onAnimationEnd, which
                        // detaches the view and drops the animator, and the view is then placed at
                        // the right edge and animated again for the new width.
                        if (tempAnimator.isRunning()) {
                            tempAnimator.end();
                            addSuperTargetView(view);
                            applySuperAnimator(view);
                            // 回调以后，删除以前添加到 handler 中的 runnable
                            removeCallbacks(animEndTask);
                        }
                    } catch (Throwable e) {
                        BarrageHelper.logError("SuperStarDanmakuView.run: " + e.getMessage());
                    } finally {
                        // The task is cleared in finally, even when re-placement throws, so a
                        // later portrait switch does not post this same task.
                        animEndTask = null;
                    }
                }
            };
            xAnimator = tempAnimator;
        } else {
            // Portrait uses the default animator and records no end task.
            xAnimator = AnimatorEngine.getDefaultAnimator(view, duration, getWidth(), lis);
        }
        // The animator joins animators before starting, and the listener removes it at the end.
        animators.add(xAnimator);
        xAnimator.start();
        if (paused) {
            xAnimator.pause();
        }
        BarrageHelper.logError("SuperStarDanmakuView.applySuperAnimator: END");
    }

    /**
     * 绑定弹幕（超级/明星）视图
     *
     * @param targetView 弹幕视图
     * @param info       弹幕数据
     */
    @WithTryCatchRuntime
    public void onBindView(@NonNull View targetView, @NonNull MgtvDanmakusEntity.ItemInfo info) {
        try {
            // The invoker gets this view, the target view, the item and a JoinPoint from
            // bindViewSignature. onBindViewBody takes these same values.
            JoinPoint qjoinPoint = JoinPointFactory.makeJoinPointWithArgs(bindViewSignature, this, this, targetView, info);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = new Object[]{this, targetView, info, qjoinPoint};
            aspect.excuteWithTryCatch(new SuperStarDanmakuViewBindViewInvoker(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static final void onBindViewBody(SuperStarDanmakuView view, View targetView, MgtvDanmakusEntity.ItemInfo info,
            JoinPoint joinPoint) throws Throwable {
        BarrageHelper.logError("SuperStarDanmakuView.onBindView: IN");
        // This is the same flag-emoji split used when choosing the layout, so super layouts get
        // super binding and star layouts get star binding.
        if (DanmakuType.hasFlagEmoji(info)) {
            view.bindSuperView(targetView, info);
        } else {
            view.bindStarView(targetView, info);
        }
    }

    public final void bindSuperView(@NonNull View view, @NonNull MgtvDanmakusEntity.ItemInfo info) {
        // Nothing is bound unless the view is a SuperBarrageView and the item has a flag emoji, so
        // a star layout passed here is left as is.
        if (!(view instanceof SuperBarrageView && DanmakuType.hasFlagEmoji(info))) {
            return;
        }
        BarrageHelper.logError("SuperStarDanmakuView.onBindSuperView: IN");
        ((SuperBarrageView) view).setBarrage(info);
        ((SuperBarrageView) view).setCallback(new SuperBarrageView.Callback2() {
            // This praise callback sends the request without changing v2_up_count or isPraised
            // first.
            @Override
            public void onPraised() {
                // 上报点赞请求
                requestPraiseBarrage(info);
            }
        });
    }

    /**
     * 明星弹幕视图钩子（空实现）
     *
     * @param targetView 弹幕视图
     * @param info       弹幕数据
     */
    public final void bindStarViewHook(@NonNull View targetView, @NonNull MgtvDanmakusEntity.ItemInfo info) {
    }

    /**
     * 绑定明星弹幕视图
     *
     * @param bindItemView 构建的明星弹幕视图，布局：item_danmaku_star_test
     * @param info         绑定的明星弹幕数据
     */
    public final void bindStarView(@NonNull View bindItemView, @NonNull MgtvDanmakusEntity.ItemInfo info) throws Throwable {
        BarrageHelper.logError("SuperStarDanmakuView.onBindStarView: IN");
        // Content is bound first, then the background from the item type and v2_background, then
        // the row height and avatar size.
        bindAllStarViews(bindItemView, info);
        bindItemView.setBackground(RenderManager.getInstance()
                .createBarrageBackground(info.type, ColorManager.getInstance().getColorString(info.v2_background)));
        // The casts in adjustStarLayoutParams need the root to hold FrameLayout params and the
        // avatar to hold LinearLayout params.
        adjustStarLayoutParams(bindItemView, (ImageView) bindItemView.findViewById(ResourceIds.ViewIds.iv_avatar_danmaku_star));
    }

    /**
     * 绑定明星弹幕钩子（空实现）
     *
     * @param bindItemView 明星弹幕视图，布局：item_danmaku_star_test
     * @param info         绑定明星弹幕数据
     */
    public final void bindStarHook(@NonNull View bindItemView, @NonNull MgtvDanmakusEntity.ItemInfo info) {
    }

    /**
     * 根据弹幕类型，创建所需的弹幕视图
     *
     * @return 超级弹幕或明星弹幕视图
     */
    public final View createBarrageView(@NonNull MgtvDanmakusEntity.ItemInfo info) {
        BarrageHelper.logError("SuperStarDanmakuView.onCreateView: IN");
        View bindView;
        // Layout choice and binding use the same flag-emoji test, so the bound data matches the
        // inflated layout.
        if (DanmakuType.hasFlagEmoji(info)) {
            bindView = createSuperView();
        } else {
            bindView = createStarView();
        }
        // Binding goes through onBindView and its try-catch aspect rather than calling the bind
        // methods directly.
        onBindView(bindView, info);
        return bindView;
    }

    /**
     * 创建明星弹幕
     */
    public final View createStarView() {
        BarrageHelper.logError("SuperStarDanmakuView.onCreateStarView: IN");
        // The layout is inflated against this container without being attached, so the root gets
        // this container's layout params while addTargetView decides when it is added.
        return LayoutInflater.from(hostActivity).inflate(ResourceIds.LayoutIds.item_danmaku_star_test, this, false);
    }

    /**
     * 创建超级弹幕视图
     *
     * @return 超级弹幕视图
     */
    public final View createSuperView() {
        BarrageHelper.logError("SuperStarDanmakuView.onCreateSuperView: IN");
        // This is inflated the same way as the star layout. bindSuperView only binds it if the
        // root is a SuperBarrageView.
        return LayoutInflater.from(hostActivity).inflate(ResourceIds.LayoutIds.layout_super_barrage_view, this, false);
    }

    /**
     * 设置明星弹幕头像布局
     *
     * @param view         明星弹幕根视图
     * @param ivDanmakuBg  明星弹幕头像
     */
    public final void adjustStarLayoutParams(@NonNull View view, @NonNull ImageView ivDanmakuBg) {
        FrameLayout.LayoutParams rootLP = (FrameLayout.LayoutParams) view.getLayoutParams();
        // The height is forced to getViewHeight() and the avatar to a square of getAvatarSize(). A
        // root or avatar with other params types throws ClassCastException.
        rootLP.height = getViewHeight();
        view.setLayoutParams(rootLP);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivDanmakuBg.getLayoutParams();
        lp.width = BarrageSizes.getAvatarSize();
        lp.height = BarrageSizes.getAvatarSize();
        ivDanmakuBg.setLayoutParams(lp);
    }

    /**
     * 绑定头像
     *
     * @param bindItemView 绑定的明星弹幕视图，布局：item_danmaku_star_test
     * @param info         绑定的弹幕数据
     */
    public final void bindAvatar(@NonNull View bindItemView, @NonNull MgtvDanmakusEntity.ItemInfo info) {
        // 头像
        ImageView ivAvatar = bindItemView.findViewById(ResourceIds.ViewIds.iv_avatar_danmaku_star);
        // circleCrop recycles the shared cached bitmap; a recycled one falls through to the URL.
        if (info.avatarBitmap != null && !info.avatarBitmap.isRecycled()) {
            ivAvatar.setImageBitmap(circleCrop(info.avatarBitmap));
        } else if (!TextUtils.isEmpty(info.avatar)) {
            // Without a live bitmap the avatar URL is loaded with icon_default_avatar_70 as
            // placeholder. A null or empty URL falls through to the role manager's default avatar.
            ImageLoader.load(ivAvatar, info.avatar, ResourceIds.DrawableIds.icon_default_avatar_70);
        } else {
            ivAvatar.setImageBitmap(circleCrop(RoleManager.getInstance().getDefaultAvatar()));
        }
    }

    /**
     * 添加点赞按钮
     *
     * @param bindItemView 绑定的明星弹幕视图，布局：item_danmaku_star_test
     * @param info         绑定的弹幕数据
     */
    public final void bindPraiseButton(@NonNull View bindItemView, @NonNull MgtvDanmakusEntity.ItemInfo info) {
        // 点赞区
        TextView tvLike = bindItemView.findViewById(ResourceIds.ViewIds.tv_like_danmaku_star);
        tvLike.setText(String.valueOf(info.v2_up_count));
        // The count is hidden at 0 and shown when positive. Praised items get the highlight
        // colour, and others keep the layout's colour.
        tvLike.setVisibility(info.v2_up_count > 0 ? View.VISIBLE : View.GONE);
        if (info.isPraised) {
            tvLike.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorIds.color_FFF039));
        }
        PraiseView pvPrise = bindItemView.findViewById(ResourceIds.ViewIds.pv_prise_btn);
        pvPrise.setVisibility(View.VISIBLE);
        // The PraiseView gets the barrage's uuid and its current praised state.
        pvPrise.setUuid(info.uuid);
        pvPrise.setChecked(info.isPraised);
        pvPrise.setCallback(new PraiseView.OnPraiseListener() {
            @Override
            public boolean onPraise() {
                // Returning false rejects the tap. True is returned both after a praise and after
                // opening login.
                UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
                boolean isLogined = userInfo != null && userInfo.isLogined();
                if (isLogined) {
                    // 弹幕 uuid 为空或为自己的弹幕时不能点赞
                    boolean cannotPraise = TextUtils.isEmpty(info.uuid) || userInfo.uuid.equals(info.uuid);
                    if (cannotPraise) {
                        ToastUtils.showBottomResourceToast(ResourceIds.StringIds.barrage_praise_me);
                        return false;
                    }

                    // Count and flag change locally before the request, so the label updates at
                    // once. For example, a count of 4 shows as "5 ".
                    int currentPraiseCount = ++info.v2_up_count;
                    info.isPraised = true;

                    if (currentPraiseCount > 0) {
                        // 设置点赞数
                        tvLike.setVisibility(View.VISIBLE);
                        // The text gets a trailing space after the number. Locale.CHINA fixes how
                        // the digits are formatted.
                        tvLike.setText(String.format(Locale.CHINA, "%d ", info.v2_up_count));
                        tvLike.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorIds.color_FFF039));
                    }

                    // 点赞请求
                    requestPraiseBarrage(info);

                } else {
                    // When not signed in, the login provider is looked up by its ARouter path and
                    // login starts if one is found. No praise is recorded.
                    LoginProvider provider = (LoginProvider) ARouter.getInstance()
                            .build("/login/provider").navigation();
                    if (provider != null) {
                        provider.login(getContext(), 0);
                    }
                }
                return true;
            }
        });

    }

    /**
     * 点击点赞上报点赞数
     *
     * @param info 弹幕数据
     */
    public static final void requestPraiseBarrageBody(SuperStarDanmakuView view, MgtvDanmakusEntity.ItemInfo info,
            JoinPoint joinPoint) {
        HttpParams params = new ImgoHttpParams();
        // Only the three item fields are guarded. An error there, such as a null info, is logged,
        // and the request still goes out with the device, uper and common params.
        try {
            params.put("bulletid", info.id, HttpParams.Type.BODY);
            params.put("vid", info.videoId, HttpParams.Type.BODY);
            params.put("time", info.time, HttpParams.Type.BODY);

        } catch (Throwable thr) {
            BarrageHelper.logError("SuperStarDanmakuView.requestPraiseBarrage: " + thr.getMessage());
        }
        params.put("dev", DeviceInfo.getDeviceId(), HttpParams.Type.BODY);
        params.put("uper", DeviceInfo.getUperId(), HttpParams.Type.BODY);
        DanmakuFactory.addCommonParams(params, HttpParams.Type.BODY);

        HttpClient httpClient = new HttpClient(view.getContext());
        // SuperStarDanmakuView$3 receives the view and item, so it can record the praise for this
        // item when the response arrives.
        httpClient.setFlag(true).post("https://api.example/up", params,
                new SuperStarDanmakuView$3(view, info));
    }

    /**
     * 绑定明星弹幕文本视图
     *
     * @param bindItemView 绑定的明星弹幕视图，布局：item_danmaku_star_test
     * @param info         绑定明星弹幕数据
     */
    public final void bindStarText(@NonNull View bindItemView, @NonNull MgtvDanmakusEntity.ItemInfo info) {
        BarrageTextView tvText = bindItemView.findViewById(ResourceIds.ViewIds.gtv_danmaku_star);
        // The text is shown as uname, a full-width colon, then content.
        tvText.setText(String.format("%s：%s", info.uname, info.content));
        // v2_color supplies left and right colours resolved by ColorManager. Without it, a single
        // light grey ARGB string is used.
        if (info.v2_color != null) {
            tvText.setColor(ColorManager.getInstance().getColorString(info.v2_color.color_left),
                    ColorManager.getInstance().getColorString(info.v2_color.color_right));
        } else {
            tvText.setColor("#FFEEEEEE");
        }
    }

    /**
     * 绑定所有明星弹幕相关视图
     *
     * @param bindItemView 绑定的明星弹幕视图，布局：item_danmaku_star_test
     * @param info         绑定的弹幕数据
     */
    public final void bindAllStarViews(@NonNull View bindItemView, @NonNull MgtvDanmakusEntity.ItemInfo info) {
        // Each binder looks up its own child by id in the star layout, so the layout must contain
        // the avatar, text, like label and praise button.
        bindAvatar(bindItemView, info);
        bindStarText(bindItemView, info);
        bindPraiseButton(bindItemView, info);
    }

    /**
     * 裁剪为圆形头像，并回收原图
     *
     * @param bitmap 原始头像
     * @return 宽高一致的圆形头像
     */
    @Nullable
    public static Bitmap circleCrop(Bitmap bitmap) {
        // Null or recycled input returns null. Otherwise the input is recycled after drawing, so
        // callers must not use the source bitmap afterwards.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        RectF destRect;
        Rect srcRect;
        int size;
        float radio;
        // A square of the shorter side is cropped. Tall images keep the top square and wide ones
        // the centred square, so a 200x300 bitmap uses rows 0-200 and a 300x200 one uses columns
        // 50-250.
        if (width <= height) {
            size = width;
            // size / 2 is integer division, so an odd side rounds down: 101 gives a radius of 50.
            radio = size / 2;
            int top = 0;
            destRect = new RectF(0, 0, size, size);
            srcRect = new Rect(0, top, width, top + width);
        } else {
            size = height;
            radio = size / 2;
            int left = (width - height) / 2;
            destRect = new RectF(0, 0, size, size);
            srcRect = new Rect(left, 0, left + height, height);
        }
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The canvas starts fully transparent, so pixels outside the circle stay clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        // A rounded rect whose radius is half its side is a filled circle. Its colour only serves
        // as the mask.
        canvas.drawRoundRect(destRect, radio, radio, paint);

        // SRC_IN keeps bitmap pixels only where the circle was drawn, which leaves the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, destRect, paint);
        if (!bitmap.isRecycled()) bitmap.recycle();
        return out;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The base handling runs first. The end task only exists while a landscape super barrage
        // is animating.
        super.onConfigurationChanged(newConfig);
        // Only portrait with a pending landscape task triggers re-placement. The task runs later
        // on the view's handler, not inside this callback.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && animEndTask != null) {
            BarrageHelper.logError("SuperStarDanmakuView.onConfigurationChanged: post runnable");
            try {
                post(animEndTask);
            } catch (Throwable e) {
                BarrageHelper.logError("SuperStarDanmakuView.onConfigurationChanged: " + e.getMessage());
            }
        }
    }

    // 安放底部弹幕
    public final int computeBottomY(int barrageHeight, int superMaxLine) {
        // This stacks upward from the last bottom edge. With height 1000, bottomBarrageY 0 and
        // item 50, superBarrageHeight is 1050. If that exceeds superMaxLine, the edge resets to
        // 1000 and the item goes at 950, which is also written back to bottomBarrageY.
        int superBarrageHeight = getHeight() - (bottomBarrageY - barrageHeight);
        bottomBarrageY = superBarrageHeight > superMaxLine ? getHeight() : bottomBarrageY;
        return bottomBarrageY -= barrageHeight;
    }

    /**
     * 安放顶部弹幕
     */
    public final int computeTopY(int barrageHeight, int superMaxLine) {
        // With topBarrageY 120 and an item of 50, superBarrageHeight is 170. If that exceeds
        // superMaxLine the item goes at 0, otherwise at 120. The caller then moves topBarrageY to
        // the item's bottom edge.
        int superBarrageHeight = topBarrageY + barrageHeight;
        topBarrageY = superBarrageHeight > superMaxLine ? 0 : topBarrageY;
        return topBarrageY;
    }

    /**
     * 按默认位置添加特殊弹幕
     *
     * @param view 特殊弹幕视图
     */
    public final void addSpecialTargetView(@NonNull View view) {
        // Detaching first matters because addView rejects a child that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // 测量视图的宽高
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                getViewHeight());
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();

        BarrageHelper.logError("AbstractSpecialDanmakuView.addTargetView: 特殊弹幕尺寸 measuredWidth=" + measuredWidth + ", measuredHeight=" + measuredHeight);

        // The layout params fix the measured size. The view starts at x = getWidth(), just past
        // the right edge, on the line SpecialDanmakuManager hands out.
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(measuredWidth, measuredHeight);
        addView(view, lp);

        // X 轴从容器右侧边缘开始
        int xx = getWidth();
        int yy = SpecialDanmakuManager.getInstance().wrapLineIndex(measuredHeight);
        // 安置弹幕
        view.setX(xx);
        view.setY(yy);
        // 占用行
        SpecialDanmakuManager.getInstance().advanceLine(measuredHeight);

        BarrageHelper.logError("AbstractSpecialDanmakuView.addTargetView: 特殊弹幕位置 x=" + xx + ", y=" + yy);
    }

    //region aspectj 切面

    public static JoinPoint.StaticPart bindViewSignature;
    public static JoinPoint.StaticPart bindMeetStarVoiceSignature;
    public static JoinPoint.StaticPart praiseSignature;

    /**
     * These static parts are for onBindView, onBindMeetStarVoiceView and requestPraiseBarrage.
     * Each wrapper builds its JoinPoint from one of them, so the static initializer must set them
     * first.
     */
    private static void initJoinPoints() {
        JoinPointFactory qfactory = new JoinPointFactory("SuperStarDanmakuView.java", SuperStarDanmakuView.class);
        bindViewSignature = qfactory.makeStaticPart("method-execution", qfactory.makeMethodSignature("1", "onBindView", "com.rallerel.oversea.play.vod.barrage.ui.special.SuperStarDanmakuView", "android.view.View:com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity$ItemInfo", "targetView:info", "", "void"), 205);
        bindMeetStarVoiceSignature = qfactory.makeStaticPart("method-execution", qfactory.makeMethodSignature("2", "onBindMeetStarVoiceView", "com.rallerel.oversea.play.vod.barrage.ui.special.SuperStarDanmakuView", "android.view.View:com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity$ItemInfo", "targetView:info", "", "void"), 298);
        praiseSignature = qfactory.makeStaticPart("method-execution", qfactory.makeMethodSignature("2", "requestPraiseBarrage", "com.rallerel.oversea.play.vod.barrage.ui.special.SuperStarDanmakuView", "com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity$ItemInfo", "itemInfo", "", "void"), 521);
    }

    static {
        // Runs once at class load, before any wrapper can build a JoinPoint.
        initJoinPoints();
    }

    @WithTryCatchRuntime
    private void onBindMeetStarVoiceView(@NonNull View targetView, @NonNull MgtvDanmakusEntity.ItemInfo info) throws Throwable {
        // This has the same wrapper shape as onBindView, but without the rethrow block.
        // onBindMeetStarVoiceViewBody takes the same values and has an empty body.
        JoinPoint qjoinPoint = JoinPointFactory.makeJoinPointWithArgs(bindMeetStarVoiceSignature, this, this, targetView, info);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] os = new Object[]{null, null, null, null};
        os[0]               = this;
        os[1]               = targetView;
        os[2]               = info;
        os[3]               = qjoinPoint;
        aspect.excuteWithTryCatch(new SuperStarDanmakuViewMeetStarVoiceInvoker(os).linkClosureAndJoinPoint(69648));
    }

    public static final void onBindMeetStarVoiceViewBody(SuperStarDanmakuView view, View targetView,
            MgtvDanmakusEntity.ItemInfo info, JoinPoint joinPoint) {
    }

    @WithTryCatchRuntime
    private void requestPraiseBarrage(MgtvDanmakusEntity.ItemInfo info) {
        try {
            // The invoker gets this view, the item and a JoinPoint from praiseSignature.
            // requestPraiseBarrageBody takes those values and sends the POST.
            JoinPoint qjoinPoint = JoinPointFactory.makeJoinPoint(praiseSignature, this, this, info);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = new Object[]{null, null, null};
            os[0]               = this;
            os[1]               = info;
            os[2]               = qjoinPoint;
            aspect.excuteWithTryCatch(new SuperStarDanmakuViewPraiseInvoker(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the caught Throwable unchanged through the unchecked cast, so the wrappers can
        // rethrow checked exceptions without declaring them.
        throw (T) thrown;
    }
    //endregion
}
