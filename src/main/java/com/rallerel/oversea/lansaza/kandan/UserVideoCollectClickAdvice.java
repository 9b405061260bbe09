/*
 * Runs UserVideoCollectUtil$2$1.onLayoutChange_aroundBody0 with the argument array stored at
 * construction; invoke ignores its own parameter. The array must hold the target at index 0, a
 * View at 1, eight boxed ints at 2 to 9 (unboxed by ArgConverter.toInt), and the JoinPoint at 10.
 * Always returns null.
 */
package com.rallerel.oversea.lansaza.kandan;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

/**
 * AspectJ 环绕通知的闭包，调用被织入的原方法体
 */
public class UserVideoCollectClickAdvice extends JoinPointInvoker {
    public UserVideoCollectClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        Object[] args = this.arguments;
        UserVideoCollectUtil$2$1.onLayoutChange_aroundBody0(
                (UserVideoCollectUtil$2$1) args[0]
                , (View) args[1]
                , ArgConverter.toInt(args[2])
                , ArgConverter.toInt(args[3])
                , ArgConverter.toInt(args[4])
                , ArgConverter.toInt(args[5])
                , ArgConverter.toInt(args[6])
                , ArgConverter.toInt(args[7])
                , ArgConverter.toInt(args[8])
                , ArgConverter.toInt(args[9])
                , (JoinPoint) args[10]);
        return null;
    }
}
