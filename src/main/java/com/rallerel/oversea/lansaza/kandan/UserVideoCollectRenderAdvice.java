/*
 * Calls UserVideoCollectUtil.createCollectGuidePopup with the stored argument array and returns
 * its result, ignoring invoke's parameter. Indices 0 to 4 are cast to a Context, three Views and a
 * click listener; index 5 goes through ArgConverter.toInt, and index 6 is the JoinPoint.
 */
package com.rallerel.oversea.lansaza.kandan;

import android.content.Context;
import android.view.View;

import org.aspectj.lang.JoinPoint;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

/**
 * AspectJ 环绕通知的闭包，调用被织入的原方法体
 */
public class UserVideoCollectRenderAdvice extends JoinPointInvoker {
    public UserVideoCollectRenderAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        Object[] args = this.arguments;
        return UserVideoCollectUtil.createCollectGuidePopup(
                (Context) args[0]
                , (View) args[1]
                , (View) args[2]
                , (View) args[3]
                , (View.OnClickListener) args[4]
                , ArgConverter.toInt(args[5])
                , (JoinPoint) args[6]);
    }
}
