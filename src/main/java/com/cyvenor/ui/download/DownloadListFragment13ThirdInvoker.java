package com.cyvenor.ui.download;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloadListFragment$13.onGoSettingClick}: runs its body,
 * {@code handleGoSettingClick}, with the state the woven method packs, in order: the
 * DownloadListFragment$13, the join point.
 */
public class DownloadListFragment13ThirdInvoker extends AroundClosure {
    public DownloadListFragment13ThirdInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloadListFragment$13.handleGoSettingClick((DownloadListFragment$13) st[0], (JoinPoint) st[1]);
        return null;
    }
}
