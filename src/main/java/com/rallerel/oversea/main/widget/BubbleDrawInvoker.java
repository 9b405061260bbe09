package com.rallerel.oversea.main.widget;

import android.graphics.Canvas;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BubbleDialogRectView.onDraw}: runs its body, {@code onDrawBody}, with
 * the state the woven method packs, in order: the BubbleDialogRectView, canvas, the join point.
 */
public class BubbleDrawInvoker extends JoinPointInvoker {
    public BubbleDrawInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BubbleDialogRectView.onDrawBody((BubbleDialogRectView) st[0], (Canvas) st[1], (JoinPoint) st[2]);
        return null;
    }
}
