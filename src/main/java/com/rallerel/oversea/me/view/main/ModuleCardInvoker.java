package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.me.data.CardData;

import org.aspectj.lang.JoinPoint;

public class ModuleCardInvoker extends b80.a_2 {
    public ModuleCardInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Expects module data at index 0 and the join point at index 1.
        return BaseCardView.moduleDataBody((CardData.CardModuleData) a[0], (JoinPoint) a[1]);
    }
}
