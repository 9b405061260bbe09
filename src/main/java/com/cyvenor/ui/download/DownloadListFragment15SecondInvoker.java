package com.cyvenor.ui.download;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloadListFragment$15.onGoSettingClick}: runs its body,
 * {@code handleGoSettingClick}, with the state the woven method packs, in order: the
 * DownloadListFragment$15, the join point.
 */
public class DownloadListFragment15SecondInvoker extends AroundClosure {
    public DownloadListFragment15SecondInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloadListFragment$15.handleGoSettingClick((DownloadListFragment$15) st[0], (JoinPoint) st[1]);
        return null;
    }
}
