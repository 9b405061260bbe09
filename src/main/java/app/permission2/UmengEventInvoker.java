/*
 * Calls UmengUtils.doInit with state elements 0, 1 and 2 cast to Context, String and AspectJ
 * JoinPoint; the args given to invoke are ignored and null is returned.
 */
package app.permission2;

import android.content.Context;

import com.rallerel.oversea.starter.utils.UmengUtils;

import aspect.JoinPointInvoker;

/** 将保存的参数转交给 UmengUtils。 */
public class UmengEventInvoker
        extends JoinPointInvoker {

    public UmengEventInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        UmengUtils.doInit((Context) state[0], (String) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
