/*
 * Wraps a DanmakuView from the DanmakuFlameMaster library in a FrameLayout so a live room can show
 * scrolling barrage text over its content. Each constructor runs init, which adds the inner view
 * to fill the frame and creates a LiveBarragePresenter bound to this view. The public methods
 * forward to the inner view. A caller registers a callback, prepares the view with a parser and a
 * DanmakuContext, and starts it. It then adds items and toggles show and hide, and finally
 * releases the view.
 */
package com.cyvenor.ui.liveroom.barrage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class LiveBarrageView extends FrameLayout {

    private DanmakuView danmakuView;
    private LiveBarragePresenter presenter;

    public LiveBarrageView(@NonNull Context context) {
        super(context);
        init();
    }

    public LiveBarrageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveBarrageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @WithTryCatchRuntime
    private void init() {
        // Built in code with the frame's own context, so the attrs and defStyleAttr given to the
        // outer constructors never reach the inner view.
        danmakuView = new DanmakuView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(danmakuView, params);
        // Created after addView, so danmakuView is already assigned by the time the presenter
        // receives this view and runs its init.
        presenter = new LiveBarragePresenter(this);
        presenter.init();
    }

    /**
     * 初始化相关监听
     */
    @WithTryCatchRuntime
    public void initListener(@Nullable DrawHandler.Callback callback) {
        danmakuView.setCallback(callback);
    }

    /**
     * 启动弹幕
     */
    @WithTryCatchRuntime
    public void start() {
        danmakuView.start();
    }

    /**
     * 显示屏幕上正在滚动的弹幕并继续弹幕的绘制
     */
    @WithTryCatchRuntime
    public void show() {
        danmakuView.show();
    }

    /**
     * 暂停并隐藏屏幕上所有正在滚动的弹幕
     */
    @WithTryCatchRuntime
    public void hide() {
        danmakuView.hide();
    }

    /**
     * 向弹幕View中添加一条弹幕
     *
     * @param item 需要添加的弹幕数据，可以是普通弹幕,图文混合弹幕
     */
    @WithTryCatchRuntime
    public void add(@NonNull BaseDanmaku item) {
        // Overwrites whatever time the item carried with the view's current playback time. The
        // item is then queued at the present point of the timeline rather than earlier or later.
        item.setTime(danmakuView.getCurrentTime());
        danmakuView.addDanmaku(item);
    }

    /**
     * 准备
     * parser  弹幕解析器
     * config  弹幕显示的配置
     */
    @WithTryCatchRuntime
    public void prepare(@Nullable BaseDanmakuParser parser, @NonNull DanmakuContext config) {
        danmakuView.prepare(parser, config);
    }

    /**
     * 重新测量弹幕的宽/高,remeasure为true的话在下次绘制弹幕之前重新测量弹幕
     */
    @WithTryCatchRuntime
    public void invalidateDanmaku(@NonNull BaseDanmaku item, boolean remeasure) {
        danmakuView.invalidateDanmaku(item, remeasure);
    }

    @Nullable
    @WithTryCatchRuntime
    public LiveBarragePresenter getPresenter() {
        return presenter;
    }

    @WithTryCatchRuntime
    public void release() {
        // Covers the case where init did not assign the inner view.
        if (danmakuView != null) {
            danmakuView.release();
        }
    }
}
