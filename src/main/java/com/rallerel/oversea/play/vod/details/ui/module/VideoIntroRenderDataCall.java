/*
 * Forwards four state entries to VideoIntroRender.applyInformation: renderer,
 * DynamicInfoEntity.DataBean, PlayerInfoEntity.VideoInfo and JoinPoint. They must sit in exactly
 * this order, because each is cast by position and a mismatch throws ClassCastException.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import app.aop.JoinPointInvoker;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.vod.entity.DynamicInfoEntity;
import org.aspectj.lang.JoinPoint;

public class VideoIntroRenderDataCall extends JoinPointInvoker{

    public VideoIntroRenderDataCall(final Object[] a) {
        super(a);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] a = this.state;
        VideoIntroRender.applyInformation((VideoIntroRender)a[0], (DynamicInfoEntity.DataBean)a[1], (PlayerInfoEntity.VideoInfo)a[2], (JoinPoint)a[3]);
        return null;
    }
}
