package com.cyvenor.ui.download;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloadListFragment$17.onClick}: runs its body, {@code ajc$inlineAcces
 * sMethod$com_cyvenor_ui_download_DownloadListFragment$17$com_cyvenor_ui_download_DownloadListFrag
 * ment_lambda$2}, with the state the woven method packs, in order: the DownloadListFragment$17,
 * view, the join point.
 */
public class DownloadListFragment17Invocation extends AroundClosure {
    public DownloadListFragment17Invocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloadListFragment$17.ajc$inlineAccessMethod$com_cyvenor_ui_download_DownloadListFragment$17$com_cyvenor_ui_download_DownloadListFragment_lambda$2((DownloadListFragment$17) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
