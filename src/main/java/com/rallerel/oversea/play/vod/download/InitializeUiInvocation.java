package com.rallerel.oversea.play.vod.download;

import android.os.Bundle;
import android.view.View;
import b80.a_2;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PortraitDownloadListFragment.onInitializeUI}: runs its body,
 * {@code onInitializeUIBody}, with the state the woven method packs, in order: the
 * PortraitDownloadListFragment, contentView, savedInstanceState, the join point.
 */
public class InitializeUiInvocation extends a_2 {
    public InitializeUiInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] st = this.a;
        PortraitDownloadListFragment.onInitializeUIBody((PortraitDownloadListFragment) st[0], (View) st[1], (Bundle) st[2], (JoinPoint) st[3]);
        return null;
    }
}
