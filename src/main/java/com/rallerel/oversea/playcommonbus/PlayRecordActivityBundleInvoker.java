package com.rallerel.oversea.playcommonbus;

import android.os.Bundle;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayRecordActivity.onInitializeUI}: runs its body,
 * {@code adviceInitializeUI}, with the state the woven method packs, in order: the
 * PlayRecordActivity, bundle, the join point.
 */
public class PlayRecordActivityBundleInvoker extends JoinPointInvoker {
    public PlayRecordActivityBundleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayRecordActivity.adviceInitializeUI((PlayRecordActivity) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
