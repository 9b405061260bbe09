package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.sendEmptyMessage}: runs its body,
 * {@code doSendEmptyMessage}, with the state the woven method packs, in order: the
 * DownloaderManager, what, the join point.
 */
public class SendEmptyMessageClosure extends AroundClosure {
    public SendEmptyMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.doSendEmptyMessage((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
