package com.rallerel.oversea.me.view.main;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class CommonCardListInvoker extends b80.a_2 {
    public CommonCardListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Expects the view, the list, a third value and the join point, in that order.
        return CommonCardView.childListBody((CommonCardView) a[0], (List) a[1], b80.e_2.l(a[2]), (JoinPoint) a[3]);
    }
}
