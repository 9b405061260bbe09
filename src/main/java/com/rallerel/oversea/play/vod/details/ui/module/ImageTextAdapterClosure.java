package com.rallerel.oversea.play.vod.details.ui.module;

import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ImageTextRenderTwo.obtainAdapter}: runs its body,
 * {@code obtainAdapterBody}, with the state the woven method packs, in order: the
 * ImageTextRenderTwo, the join point.
 */
public class ImageTextAdapterClosure extends JoinPointInvoker {
    public ImageTextAdapterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ImageTextRenderTwo.obtainAdapterBody((ImageTextRenderTwo) st[0], (JoinPoint) st[1]);
    }
}
