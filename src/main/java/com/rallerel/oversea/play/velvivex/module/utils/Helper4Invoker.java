package com.rallerel.oversea.play.velvivex.module.utils;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class Helper4Invoker extends JoinPointInvoker
{
    public Helper4Invoker(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] array) {
        // Slot 0 is the RestoreCubeLayoutRunnable instance and slot 1 its join point. The call
        // is void, so it returns null.
        RestoreCubeLayoutRunnable.invokeBody((RestoreCubeLayoutRunnable) state[0], (JoinPoint) state[1]);
        return null;
    }
}
