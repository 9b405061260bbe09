/*
 * Passes the renderer, PlayerAudioEntity.AudioBean and JoinPoint stored in state to
 * VideoIntroRender.applyAudioBean and returns null; any Throwable it raises propagates, since run
 * declares throws Throwable.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import app.aop.JoinPointInvoker;
import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;
import org.aspectj.lang.JoinPoint;

public class VideoIntroRenderAudioCall extends JoinPointInvoker{

    public VideoIntroRenderAudioCall(final Object[] a) {
        super(a);
    }

    @Override
    public Object run(final Object[] array) throws Throwable {
        final Object[] a = this.state;
        VideoIntroRender.applyAudioBean((VideoIntroRender)a[0], (PlayerAudioEntity.AudioBean)a[1], (JoinPoint)a[2]);
        return null;
    }
}
