package com.rallerel.oversea.ralnotix.appwidget;

import org.aspectj.lang.JoinPoint;

import closures.AdviceBase;

/**
 * @desc 执行引导弹框左键点击的原始逻辑
 */
public class GuideClickAdviceInvoker extends AdviceBase {
    public GuideClickAdviceInvoker(Object[] adviceParams) {
        super(adviceParams);
    }

    @Override
    public Object run(Object[] params) {
        Object[] objects = state;
        // state must hold a RalnotixIconWidgetHolder$2 then a JoinPoint, or the casts throw;
        // params is unused.
        RalnotixIconWidgetHolder$2.onLeftClickImpl((RalnotixIconWidgetHolder$2) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
