package com.rallerel.oversea.play.vod.details.ui.module;

import android.content.Context;
import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ImageTextRenderTwo.obtainLayoutManager}: runs its body,
 * {@code obtainLayoutManagerBody}, with the state the woven method packs, in order: the
 * ImageTextRenderTwo, context, the join point.
 */
public class ImageTextLayoutManagerClosure extends JoinPointInvoker {
    public ImageTextLayoutManagerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ImageTextRenderTwo.obtainLayoutManagerBody((ImageTextRenderTwo) st[0], (Context) st[1], (JoinPoint) st[2]);
    }
}
