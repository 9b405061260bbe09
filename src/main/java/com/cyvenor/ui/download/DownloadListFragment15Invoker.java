package com.cyvenor.ui.download;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloadListFragment$15.onWiFiOnlyClick}: runs its body,
 * {@code handleWiFiOnlyClick}, with the state the woven method packs, in order: the
 * DownloadListFragment$15, the join point.
 */
public class DownloadListFragment15Invoker extends AroundClosure {
    public DownloadListFragment15Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloadListFragment$15.handleWiFiOnlyClick((DownloadListFragment$15) st[0], (JoinPoint) st[1]);
        return null;
    }
}
