package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BubbleDialogRectView.initPaint}: runs its body, {@code initPaintBody},
 * with the state the woven method packs, in order: the BubbleDialogRectView, the join point.
 */
public class BubbleInitPaintInvoker extends JoinPointInvoker {
    public BubbleInitPaintInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BubbleDialogRectView.initPaintBody((BubbleDialogRectView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
