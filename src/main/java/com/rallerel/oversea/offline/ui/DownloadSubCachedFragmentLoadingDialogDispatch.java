package com.rallerel.oversea.offline.ui;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Calls DownloadSubCachedFragment.showLoadingDialog. Index 0 must be the fragment and index 1 the
 * JoinPoint.
 */
public class DownloadSubCachedFragmentLoadingDialogDispatch extends AroundClosure {
    public DownloadSubCachedFragmentLoadingDialogDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DownloadSubCachedFragment.showLoadingDialog((DownloadSubCachedFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
