package com.rallerel.oversea.login.widget;

import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PasswordFocusListener.onFocusChange}: runs its body,
 * {@code onFocusChangeBody}, with the state the woven method packs, in order: the
 * PasswordFocusListener, v, hasFocus, the join point.
 */
public class FocusChangeClosure extends JoinPointInvoker {
    public FocusChangeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PasswordFocusListener.onFocusChangeBody((PasswordFocusListener) st[0], (View) st[1], Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
