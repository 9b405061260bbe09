package com.cyvenor.ui.download;

import android.view.View;
import in.srain.cube.views.ptr.PtrFrameLayout;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloadListFragment$1.checkCanDoRefresh}: runs its body,
 * {@code checkContentCanPullDown}, with the state the woven method packs, in order: the
 * DownloadListFragment$1, frame, content, header, the join point.
 */
public class DownloadListFragment1ResultInvoker extends AroundClosure {
    public DownloadListFragment1ResultInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(DownloadListFragment$1.checkContentCanPullDown((DownloadListFragment$1) st[0], (PtrFrameLayout) st[1], (View) st[2], (View) st[3], (JoinPoint) st[4]));
    }
}
