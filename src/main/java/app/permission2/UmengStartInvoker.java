/*
 * Calls UmengUtils.doPreInit with state elements 0, 1 and 2 cast to Context, String and AspectJ
 * JoinPoint, ignoring invoke's own args; its invoke declares throws Throwable, so failures pass
 * out unwrapped.
 */
package app.permission2;

import android.content.Context;

import com.rallerel.oversea.starter.utils.UmengUtils;

import aspect.JoinPointInvoker;

/** 将保存的参数转交给 UmengUtils。 */
public class UmengStartInvoker
        extends JoinPointInvoker {

    public UmengStartInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        UmengUtils.doPreInit((Context) state[0], (String) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
