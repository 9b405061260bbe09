package com.cyvenor.ui.download;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloadListFragment$14.onGoSettingClick}: runs its body,
 * {@code handleGoSettingClick}, with the state the woven method packs, in order: the
 * DownloadListFragment$14, the join point.
 */
public class DownloadListFragment14ThirdInvoker extends AroundClosure {
    public DownloadListFragment14ThirdInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloadListFragment$14.handleGoSettingClick((DownloadListFragment$14) st[0], (JoinPoint) st[1]);
        return null;
    }
}
