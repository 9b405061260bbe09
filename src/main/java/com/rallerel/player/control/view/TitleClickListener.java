/*
 * Handles a tap on a subtitle row. It reports a click event with the new and previous language,
 * closes the panel, marks the tapped track selected in playerData, and asks playerCenter to switch
 * to it. A TitleResponseListener is passed along to take the result. onClick sends this work
 * through the try-catch aspect via SubtitleClickClosure, which calls handleClick with the slots
 * onClick packs.
 */
package com.rallerel.player.control.view;

import android.view.View;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.rallerel.player.bean.PlayerSubtitleEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TitleClickListener implements View.OnClickListener {
    /**
     * Built once at class load and reused for the JoinPoint of every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final PlayerSubtitleEntity.TitleBean bean;
    final TitleAdapter titleAdapter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SubtitleView.java", TitleClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.rallerel.player.control.view.SubtitleView$4$1", "android.view.View", "v", "",
                        "void"), 116);
    }

    TitleClickListener(TitleAdapter titleAdapter, PlayerSubtitleEntity.TitleBean bean) {
        this.titleAdapter = titleAdapter;
        this.bean = bean;
    }

    static final void handleClick(TitleClickListener listener, View v, JoinPoint joinPoint) {
        // Read before selectedSubtitle is overwritten below, so reflang names the track that was
        // selected before the tap.
        PlayerSubtitleEntity.TitleBean previous = listener.titleAdapter.subtitleView.controlLayer.playerData.selectedSubtitle;
        // For example, a previous language of en and a tapped zh give "lang=zh&reflang=en". With
        // no previous selection the query ends in "reflang=" with an empty value.
        EventClickData eventClickData = new EventClickData("pfc", String.valueOf(78), "lang=" + listener.bean.language + "&reflang=" + (previous != null ? previous.language : ""));
        eventClickData.setCpid(listener.titleAdapter.subtitleView.videoId);
        ClickEventReporter.getInstance(AppContextHolder.getContext()).reportClick(eventClickData);
        if (listener.titleAdapter.subtitleView.controlLayer != null && listener.titleAdapter.subtitleView.controlLayer.playerData != null) {
            listener.titleAdapter.subtitleView.controlLayer.hideViewAnimationRight();
            // Set before switchSubtitle, so the panel already marks the tapped track.
            // TitleResponseListener later overwrites it with the track in the reply and refreshes.
            listener.titleAdapter.subtitleView.controlLayer.playerData.selectedSubtitle = listener.bean;
            listener.titleAdapter.subtitleView.controlLayer.playerCenter.switchSubtitle(listener.bean, new TitleResponseListener(listener));
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        // Runs the body through the crash-handler aspect.
        try {
            // The listener is the this and the target of the JoinPoint, and v is its single
            // argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The slot order {listener, view, joinPoint} must match the casts in
            // SubtitleClickClosure.run.
            Object[] state = {this, v, joinPoint};
            aspect.excuteWithTryCatch(new SubtitleClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything escaping the aspect call is rethrown unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
