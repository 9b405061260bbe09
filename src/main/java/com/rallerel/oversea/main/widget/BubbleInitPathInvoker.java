package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BubbleDialogRectView.initPath}: runs its body, {@code initPathBody},
 * with the state the woven method packs, in order: the BubbleDialogRectView, the join point.
 */
public class BubbleInitPathInvoker extends JoinPointInvoker {
    public BubbleInitPathInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BubbleDialogRectView.initPathBody((BubbleDialogRectView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
