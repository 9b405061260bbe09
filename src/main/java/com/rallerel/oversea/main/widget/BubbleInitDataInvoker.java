package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BubbleDialogRectView.initData}: runs its body, {@code initDataBody},
 * with the state the woven method packs, in order: the BubbleDialogRectView, the join point.
 */
public class BubbleInitDataInvoker extends JoinPointInvoker {
    public BubbleInitDataInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BubbleDialogRectView.initDataBody((BubbleDialogRectView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
