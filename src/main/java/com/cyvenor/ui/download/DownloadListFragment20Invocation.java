package com.cyvenor.ui.download;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloadListFragment$20.onClick}: runs its body, {@code ajc$inlineAcces
 * sMethod$com_cyvenor_ui_download_DownloadListFragment$20$com_cyvenor_ui_download_DownloadListFrag
 * ment_lambda$4}, with the state the woven method packs, in order: the DownloadListFragment$20,
 * view, the join point.
 */
public class DownloadListFragment20Invocation extends AroundClosure {
    public DownloadListFragment20Invocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloadListFragment$20.ajc$inlineAccessMethod$com_cyvenor_ui_download_DownloadListFragment$20$com_cyvenor_ui_download_DownloadListFragment_lambda$4((DownloadListFragment$20) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
