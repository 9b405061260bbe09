/*
 * Hosts themed barrage items that scroll in from the right edge of this container. addDanmaku
 * inflates and binds an item, places it just past the right edge, and posts the start of its
 * animation. It also reports through the track callback how long to wait before the next item.
 * Each running animator stays in animators until its end listener removes it; removeAllDanmakus,
 * hide and setSpeedFactor clear animators and children. Scroll duration is the base duration
 * divided by a speed factor read from preferences.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.util7.DeviceInfo;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.core.AppContext;
import app.barrage3.BarrageHelper;
import app.log4.LogController;
import app.misc.AnimatorEngine;
import res.AppResources;

import java.util.ArrayList;

/**
 * 特殊弹幕 容器
 */
public class ErlangLiveThemeDanmakuView extends MgFrameLayout {

    public ErlangLiveThemeDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs) throws Throwable {
        super(context, attrs);
        init(context);
    }

    public ErlangLiveThemeDanmakuView(@NonNull Context context) throws Throwable {
        super(context);
        init(context);
    }

    public ErlangLiveThemeDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Set only when the context resolves to a RootActivity; when it is null, added items are
     * placed but never animated.
     */
    @Nullable public RootActivity activity;
    public ArrayList<Animator> animators;

    /**
     * Scroll time in milliseconds at speed factor 1; it is divided by the factor to give duration.
     */
    public static final Long BASE_DURATION = 15200L;

    public long duration = BASE_DURATION;

    public float speedFactor = 1.0F;

    private void init(Context context) throws Throwable {
        animators = new ArrayList<>(5);

        Activity c = DeviceInfo.findActivity(context);
        if( c instanceof RootActivity) {
            activity = (RootActivity) c;
        }
        initSpeedFactor();
    }

    @WithTryCatchRuntime
    private void initSpeedFactor() throws Throwable{
        // A stored value of 100 maps to factor 1.0 and 15200 ms; 200 gives 2.0 and 7600 ms, so
        // larger values scroll faster.
        int speedSeekbarValue = PrefsKeys.getInt("pref_live_room_barrage_speed", 100);
        speedFactor = 1.0f * speedSeekbarValue / 100;
        duration = (long) (BASE_DURATION/speedFactor);
    }


    public boolean addDanmaku(@NonNull ErlangLiveChatDataEntity entity, int y, ErlangLiveThemeDanmuTrack.TrackDelayCallback delayCallback) {
        // Items are refused while hidden, so show must be called after hide before new items are
        // accepted.
        if( getVisibility() != VISIBLE ) {
            BarrageHelper.logError("AbstractSpecialDanmakuView.addDanmaku: 当前容器不可见，不应塞入特殊弹幕");
            return false;
        }

        View v = buildView( entity );
        if( v == null ) {
            BarrageHelper.logError("AbstractSpecialDanmakuView.addDanmaku: 没有目标弹幕 view，无法塞入");
            return false;
        }

        long delay = addTargetView(v, y);

        // The animation is posted rather than started here, so it begins after the view has been
        // added and positioned.
        if( activity != null ) {
            activity.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        applyAnimator(v);
                    } catch (Throwable throwable) {
                        BarrageHelper.logError("AbstractSpecialDanmakuView.addTargetView: " + throwable.getMessage());
                    }
                }
            }, 0);
        }

        // The delay is reported even when no animation was started.
        if( delayCallback != null ) {
            delayCallback.scheduleDelay(delay);
        }

        return true;
    }
    public long addTargetView(@NonNull View view, int y) {
        // 如果 view 已经被添加到容器中，先移除
        if( view.getParent() != null ) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // 计算尺寸
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(getViewHeight(), View.MeasureSpec.EXACTLY));
        // Width is measured unconstrained and height is fixed at getViewHeight, so the item takes
        // the width its content needs.
        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();
        BarrageHelper.logError("AbstractSpecialDanmakuView.addTargetView: 特殊弹幕尺寸 measuredWidth=" + viewWidth + ", measuredHeight=" + viewHeight);

        // 添加到父容器
        addView(view, new FrameLayout.LayoutParams(viewWidth, viewHeight));

        // 设置起始位置
        int startX = getWidth();
        // Starting at getWidth puts the item's left edge on the container's right edge, just out
        // of view.
        view.setX(startX);
        view.setY(y);
        BarrageHelper.logError("AbstractSpecialDanmakuView.addTargetView: 特殊弹幕位置 x=" + startX + ", y=" + y);

        // 计算延迟时间: 弹幕长度的 0.7 倍 / 每毫秒移动距离
        float speed = (float) (getWidth() + viewWidth) / duration;
        long delay = (long) (viewWidth * 0.7F / speed);
        // A non-positive result, such as for a zero-width item, falls back to 100 ms.
        if( delay <= 0 ) {
            delay = 100;
        }

        BarrageHelper.logError("AbstractSpecialDanmakuView.addTargetView: 延迟时长 delayTime=" + delay);
        return delay;
    }
    public void applyAnimator(@NonNull final View view) {
        BarrageHelper.logError("AbstractSpecialDanmakuView.applyAnimator: ");
        ObjectAnimator animator = (ObjectAnimator) AnimatorEngine.getDefaultAnimator(view,
                duration, getWidth(),
                new ThemeDanmakuEndListener(this, view));
        // Registered so removeAllDanmakus can end it; ThemeDanmakuEndListener drops it again when
        // it finishes.
        animators.add(animator);
        animator.start();
    }

    public final View createTargetView() {
        ViewGroup parent = new FrameLayout(getContext());
        // Inflating against this container with attachToRoot false gives the layout matching
        // parameters without adding it here. The result is wrapped in a fresh FrameLayout, which
        // is the view that gets moved and animated.
        parent.addView(LayoutInflater.from(getContext()).inflate( AppResources.LayoutIds.layout_erl_livetheme_view , this, false));
        return parent;
    }

    public View buildView(@NonNull ErlangLiveChatDataEntity entity) {
        View view = createTargetView();
        bindThemeData(view, entity);
        return view;
    }

    public void bindThemeData(@NonNull View rootView, @NonNull ErlangLiveChatDataEntity entity) {
        // Without theme data, the theme root is hidden, but the wrapper is still added and
        // animated as an empty item.
        if( entity.nativeThemeData == null ) {
            rootView.findViewById( AppResources.ViewIds.theme_root ).setVisibility(View.INVISIBLE);
            return;
        }

        rootView.findViewById( AppResources.ViewIds.theme_root ).setVisibility(View.VISIBLE);
        (( ErlangLiveThemeBarrageView) rootView.findViewById(AppResources.ViewIds.theme_root)).bindEntity(entity);
    }

    public void removeAllDanmakus() {
        BarrageHelper.logError("AbstractSpecialDanmakuView.removeAllDanmakus: ");
        try {
            // Only started animators are ended and dropped; stepping i back keeps the index on the
            // element that shifted into the removed slot.
            for (int i = 0; i < animators.size(); i++) {
                Animator animator = animators.get(i);
                if( animator != null && animator.isStarted() ) {
                    animator.end();
                    animators.remove(i);
                    i--;
                }
            }
            // All children are removed afterwards, including any whose animation had not yet
            // started.
            removeAllViews();
        } catch ( Throwable t) {
            BarrageHelper.logError("AbstractSpecialDanmakuView.removeAllDanmakus: error! " + t);
        }
    }

    public int getViewHeight() {
        int height = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 40.0F);
        return height;
    }

    public void hide() {
        BarrageHelper.logError("AbstractSpecialDanmakuView.hide: ");
        removeAllDanmakus();
        setVisibility(GONE);
    }

    @WithTryCatchRuntime
    public void setSpeedFactor(float speedFactor) throws Throwable {
        this.speedFactor = speedFactor;
        // Items already on screen run with the old duration, so they are cleared rather than left
        // mixing speeds.
        duration = (long)(BASE_DURATION / speedFactor);

        removeAllDanmakus();
        for( int i=0; i<getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        removeAllViews();
        LogController.logDebug("170", "theme", "child cnt "+getChildCount()+"anim cnt"+animators.size());
    }

    public void show() {
        BarrageHelper.logError("AbstractSpecialDanmakuView.show: ");
        setVisibility(VISIBLE);
    }
}
