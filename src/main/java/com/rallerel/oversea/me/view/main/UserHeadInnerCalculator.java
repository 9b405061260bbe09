package com.rallerel.oversea.me.view.main;

public class UserHeadInnerCalculator extends b80.a_2 {
    public UserHeadInnerCalculator(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Expects the view, two values converted alike, then the join point.
        return UserHeadInnerView.calculateBody((UserHeadInnerView) a[0], b80.e_2.l(a[1]), b80.e_2.l(a[2]), (org.aspectj.lang.JoinPoint) a[3]);
    }
}
