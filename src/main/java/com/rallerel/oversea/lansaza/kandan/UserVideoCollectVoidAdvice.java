/*
 * Runs UserVideoCollectUtil$2$3.run_aroundBody0 with the arguments stored at construction,
 * expecting the target at index 0 and the JoinPoint at 1, then returns null.
 */
package com.rallerel.oversea.lansaza.kandan;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

/**
 * AspectJ 环绕通知的闭包，调用被织入的原方法体
 */
public class UserVideoCollectVoidAdvice extends JoinPointInvoker {


    public UserVideoCollectVoidAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        Object[] args = this.arguments;
        UserVideoCollectUtil$2$3.run_aroundBody0(
                (UserVideoCollectUtil$2$3) args[0]
                , (JoinPoint) args[1]
        );
        return null;
    }
}
