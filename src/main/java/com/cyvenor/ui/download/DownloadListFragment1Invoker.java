package com.cyvenor.ui.download;

import in.srain.cube.views.ptr.PtrFrameLayout;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloadListFragment$1.onRefreshBegin}: runs its body,
 * {@code completeRefresh}, with the state the woven method packs, in order: the
 * DownloadListFragment$1, frame, the join point.
 */
public class DownloadListFragment1Invoker extends AroundClosure {
    public DownloadListFragment1Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloadListFragment$1.completeRefresh((DownloadListFragment$1) st[0], (PtrFrameLayout) st[1], (JoinPoint) st[2]);
        return null;
    }
}
