/*
 * Calls NumberEpisodeRender$1.bindUIImpl with five state entries: the NumberEpisodeRender$1
 * instance, view holder, PlayerVideoSubBean, an int converted by ArgConverter.toInt, and
 * JoinPoint. Returns null, and any Throwable propagates.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;
import app.details.binding.BindableViewHolder;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import org.aspectj.lang.JoinPoint;

public class NumberEpisodeRenderSubBeanCall extends JoinPointInvoker{

    public NumberEpisodeRenderSubBeanCall(final Object[] a) {
        super(a);
    }

    @Override
    public Object run(final Object[] array) throws Throwable {
        final Object[] a = this.state;
        NumberEpisodeRender$1.bindUIImpl((NumberEpisodeRender$1)a[0], (BindableViewHolder)a[1], (PlayerVideoSubBean)a[2], ArgConverter.toInt(a[3]), (JoinPoint)a[4]);
        return null;
    }
}
