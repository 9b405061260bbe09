package com.rallerel.oversea.ralnotix.appwidget;

import org.aspectj.lang.JoinPoint;

import closures.AdviceBase;

/**
 * @desc 执行小组件弹框左键点击的原始逻辑
 */
public class LeftClickAdviceInvoker extends AdviceBase {
    public LeftClickAdviceInvoker(Object[] adviceParams) {
        super(adviceParams);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] objects = state;
        // state must hold a RalnotixIconWidgetHolder$1 then a JoinPoint, or the casts throw;
        // params is unused.
        RalnotixIconWidgetHolder$1.onLeftClickImpl((RalnotixIconWidgetHolder$1) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
