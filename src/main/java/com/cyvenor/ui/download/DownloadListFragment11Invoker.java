package com.cyvenor.ui.download;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloadListFragment$11.onLeftButtonClicked}: runs its body,
 * {@code handleLeftButtonClick}, with the state the woven method packs, in order: the
 * DownloadListFragment$11, the join point.
 */
public class DownloadListFragment11Invoker extends AroundClosure {
    public DownloadListFragment11Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloadListFragment$11.handleLeftButtonClick((DownloadListFragment$11) st[0], (JoinPoint) st[1]);
        return null;
    }
}
