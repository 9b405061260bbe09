package com.rallerel.oversea.offline.ui;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Calls DownloadSubCachedFragment.showErrorDialog. Index 0 is the fragment, 1 the message String,
 * 2 the JoinPoint.
 */
public class DownloadSubCachedFragmentErrorDialogDispatch extends AroundClosure {
    public DownloadSubCachedFragmentErrorDialogDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DownloadSubCachedFragment.showErrorDialog((DownloadSubCachedFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
