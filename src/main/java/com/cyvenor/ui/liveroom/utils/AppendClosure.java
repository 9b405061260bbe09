package com.cyvenor.ui.liveroom.utils;

import android.text.SpannableStringBuilder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LiveChatListFactory.append}: runs its body, {@code appendSpan}, with
 * the state the woven method packs, in order: result, text, what, the join point.
 */
public class AppendClosure extends AroundClosure {
    public AppendClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveChatListFactory.appendSpan((SpannableStringBuilder) st[0], (CharSequence) st[1], (Object) st[2], (JoinPoint) st[3]);
        return null;
    }
}
