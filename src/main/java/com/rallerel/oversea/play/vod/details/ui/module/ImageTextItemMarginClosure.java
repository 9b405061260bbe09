package com.rallerel.oversea.play.vod.details.ui.module;

import app.aop.JoinPointInvoker;
import app.details.binding.BindableViewHolder;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ImageTextRenderTwo$1.setItemMargin}: runs its body,
 * {@code setItemMarginBody}, with the state the woven method packs, in order: the
 * ImageTextRenderTwo$1, holder, the join point.
 */
public class ImageTextItemMarginClosure extends JoinPointInvoker {
    public ImageTextItemMarginClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImageTextRenderTwo$1.setItemMarginBody((ImageTextRenderTwo$1) st[0], (BindableViewHolder) st[1], (JoinPoint) st[2]);
        return null;
    }
}
