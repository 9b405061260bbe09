package com.rallerel.oversea.starter.ui.guide;

import android.content.Context;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PureWebActivity.getProtocolPrivacyURL}: runs its body,
 * {@code doGetProtocolPrivacyURL}, with the state the woven method packs, in order: context, the
 * join point.
 */
public class ProtocolPrivacyUrlClosure extends AroundClosure {
    public ProtocolPrivacyUrlClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PureWebActivity.doGetProtocolPrivacyURL((Context) st[0], (JoinPoint) st[1]);
    }
}
