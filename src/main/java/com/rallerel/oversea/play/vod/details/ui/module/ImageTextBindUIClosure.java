package com.rallerel.oversea.play.vod.details.ui.module;

import app.aop.JoinPointInvoker;
import app.details.binding.BindableViewHolder;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImageTextRenderTwo$1.bindUI}: runs its body, {@code bindUIBody}, with
 * the state the woven method packs, in order: the ImageTextRenderTwo$1, holder, child, pos, the
 * join point.
 */
public class ImageTextBindUIClosure extends JoinPointInvoker {
    public ImageTextBindUIClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImageTextRenderTwo$1.bindUIBody((ImageTextRenderTwo$1) st[0], (BindableViewHolder) st[1], (PlayerVideoSubBean) st[2], Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
