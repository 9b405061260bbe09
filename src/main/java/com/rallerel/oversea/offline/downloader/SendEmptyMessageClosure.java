package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.sendEmptyMessage}: runs its body,
 * {@code sendEmptyMessageAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, what, the join point.
 */
public class SendEmptyMessageClosure extends JoinPointInvoker {
    public SendEmptyMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.sendEmptyMessageAroundBody((DownloaderManager) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
