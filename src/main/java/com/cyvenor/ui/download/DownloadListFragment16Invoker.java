package com.cyvenor.ui.download;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloadListFragment$16.onClick}: runs its body, {@code handleClick},
 * with the state the woven method packs, in order: the DownloadListFragment$16, v, the join point.
 */
public class DownloadListFragment16Invoker extends AroundClosure {
    public DownloadListFragment16Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloadListFragment$16.handleClick((DownloadListFragment$16) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
