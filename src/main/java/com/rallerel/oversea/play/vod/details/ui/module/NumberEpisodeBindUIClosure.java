package com.rallerel.oversea.play.vod.details.ui.module;

import app.aop.JoinPointInvoker;
import app.details.binding.BindableViewHolder;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code NumberEpisodeRender$1.bindUI}: runs its body, {@code bindUIBody}, with
 * the state the woven method packs, in order: the NumberEpisodeRender$1, holder, bean, pos, the
 * join point.
 */
public class NumberEpisodeBindUIClosure extends JoinPointInvoker {
    public NumberEpisodeBindUIClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NumberEpisodeRender$1.bindUIBody((NumberEpisodeRender$1) st[0], (BindableViewHolder) st[1], (PlayerVideoSubBean) st[2], Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
