package com.cyvenor.ui.download;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloadListFragment$13.tipsPayFreeClick}: runs its body,
 * {@code handleTipsPayFreeClick}, with the state the woven method packs, in order: the
 * DownloadListFragment$13, the join point.
 */
public class DownloadListFragment13Invoker extends AroundClosure {
    public DownloadListFragment13Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloadListFragment$13.handleTipsPayFreeClick((DownloadListFragment$13) st[0], (JoinPoint) st[1]);
        return null;
    }
}
