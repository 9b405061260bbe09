package com.rallerel.oversea.login.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PasswordTextWatcher.onTextChanged}: runs its body,
 * {@code onTextChangedBody}, with the state the woven method packs, in order: the
 * PasswordTextWatcher, s, start, before, count, the join point.
 */
public class TextChangedClosure extends JoinPointInvoker {
    public TextChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PasswordTextWatcher.onTextChangedBody((PasswordTextWatcher) st[0], (CharSequence) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), Conversions.intValue(st[4]), (JoinPoint) st[5]);
        return null;
    }
}
