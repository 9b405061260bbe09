package com.cyvenor.ui.download;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloadListFragment$13.onWiFiOnlyClick}: runs its body,
 * {@code handleWiFiOnlyClick}, with the state the woven method packs, in order: the
 * DownloadListFragment$13, the join point.
 */
public class DownloadListFragment13SecondInvoker extends AroundClosure {
    public DownloadListFragment13SecondInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloadListFragment$13.handleWiFiOnlyClick((DownloadListFragment$13) st[0], (JoinPoint) st[1]);
        return null;
    }
}
