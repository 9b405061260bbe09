package com.rallerel.oversea.ralnotix.notification;

import android.content.Intent;
import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ImgoNotification.commonAPKProgressIntent}: runs its body,
 * {@code onCommonApkProgressAdvice}, with the state the woven method packs, in order: the
 * ImgoNotification, intent, uuid, url, the join point.
 */
public class CommonApkProgressIntentClosure extends JoinPointInvoker {
    public CommonApkProgressIntentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ImgoNotification.onCommonApkProgressAdvice((ImgoNotification) st[0], (Intent) st[1], (String) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
