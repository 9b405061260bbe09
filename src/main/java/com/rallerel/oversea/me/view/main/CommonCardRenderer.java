package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.me.data.CardData;

import org.aspectj.lang.JoinPoint;

public class CommonCardRenderer extends b80.a_2 {
    public CommonCardRenderer(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Expects the view, the module data, then the join point, and always returns null.
        CommonCardView.renderModuleBody((CommonCardView) a[0], (CardData.CardModuleData) a[1], (JoinPoint) a[2]);
        return null;
    }
}
