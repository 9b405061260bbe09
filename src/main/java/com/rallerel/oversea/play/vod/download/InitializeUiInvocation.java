package com.rallerel.oversea.play.vod.download;

import android.os.Bundle;
import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PortraitDownloadListFragment.onInitializeUI}: runs its body,
 * {@code onInitializeUIBody}, with the state the woven method packs, in order: the
 * PortraitDownloadListFragment, contentView, savedInstanceState, the join point.
 */
public class InitializeUiInvocation extends AroundClosure {
    public InitializeUiInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PortraitDownloadListFragment.onInitializeUIBody((PortraitDownloadListFragment) st[0], (View) st[1], (Bundle) st[2], (JoinPoint) st[3]);
        return null;
    }
}
