/*
 * Wraps a danmaku view that fills this layout and forwards playback, visibility and item calls to
 * it, creating a LiveBarragePresenter bound to this view at construction. All three constructors
 * run the same setup, so the danmaku view and presenter exist however the view is inflated.
 */
package com.cyvenor.ui.audioroom.barrage;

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

/**
 * 语音直播间弹幕
 */
public class AudioLiveBarrageView extends FrameLayout {
    private DanmakuView danmakuView;
    private LiveBarragePresenter presenter;

    public AudioLiveBarrageView(@NonNull Context context) {
        super(context);
        init();
    }

    public AudioLiveBarrageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioLiveBarrageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @WithTryCatchRuntime
    private void init(){
        danmakuView = new DanmakuView(getContext());
        // A width and height of -1 mean match-parent, so the danmaku drawing surface covers this
        // whole layout.
        LayoutParams params = new LayoutParams(-1, -1);
        addView(danmakuView, params);

        // danmakuView is assigned before the presenter is built, so any calls the presenter makes
        // back into this view reach a non-null danmakuView.
        presenter = new LiveBarragePresenter(this);
        presenter.init();
    }

    public void setCallback(@Nullable DrawHandler.Callback callback) {
        danmakuView.setCallback(callback);
    }

    @WithTryCatchRuntime
    public void start(){
        danmakuView.start();
    }

    @WithTryCatchRuntime
    public void show(){
        danmakuView.show();
    }

    @WithTryCatchRuntime
    public void hide(){
        danmakuView.hide();
    }

    @WithTryCatchRuntime
    public void add(@NonNull BaseDanmaku item){
        // The item is stamped with the danmaku view's current time, so it is scheduled at the
        // present point of the timeline rather than at whatever time it carried before.
        item.setTime(danmakuView.getCurrentTime());
        danmakuView.addDanmaku(item);
    }

    @WithTryCatchRuntime
    public void prepare(@Nullable BaseDanmakuParser parser, @NonNull DanmakuContext config){
        danmakuView.prepare(parser,config);
    }

    @WithTryCatchRuntime
    public void invalidateDanmaku(@NonNull BaseDanmaku danmaku, boolean remeasure){
        danmakuView.invalidateDanmaku(danmaku, remeasure);
    }

    @Nullable
    @WithTryCatchRuntime
    public LiveBarragePresenter getPresenter(){
        return presenter;
    }

    @WithTryCatchRuntime
    public void release(){
        // The null check lets release run even if setup did not assign danmakuView.
        if (danmakuView != null) {
            danmakuView.release();
        }
    }
}
