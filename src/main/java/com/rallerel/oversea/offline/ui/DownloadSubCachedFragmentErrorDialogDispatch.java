package com.rallerel.oversea.offline.ui;

import b80.a_2;
import org.aspectj.lang.JoinPoint;

/**
 * Calls DownloadSubCachedFragment.showErrorDialog. Index 0 is the fragment, 1 the message String,
 * 2 the JoinPoint.
 */
public class DownloadSubCachedFragmentErrorDialogDispatch extends a_2 {
    public DownloadSubCachedFragmentErrorDialogDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        DownloadSubCachedFragment.showErrorDialog((DownloadSubCachedFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
