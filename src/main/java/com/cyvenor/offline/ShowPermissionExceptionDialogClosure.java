package com.cyvenor.offline;

import android.content.Context;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.showPermissionExceptionDialog}: runs its body,
 * {@code showPermissionExceptionDialogBody}, with the state the woven method packs, in order: the
 * DownloaderManager, context, the join point.
 */
public class ShowPermissionExceptionDialogClosure extends AroundClosure {
    public ShowPermissionExceptionDialogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.showPermissionExceptionDialogBody((DownloaderManager) st[0], (Context) st[1], (JoinPoint) st[2]);
        return null;
    }
}
