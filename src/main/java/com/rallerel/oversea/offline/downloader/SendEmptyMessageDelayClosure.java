package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.sendEmptyMessageDelay}: runs its body,
 * {@code sendEmptyMessageDelayedAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, what, delayMillis, the join point.
 */
public class SendEmptyMessageDelayClosure extends JoinPointInvoker {
    public SendEmptyMessageDelayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.sendEmptyMessageDelayedAroundBody((DownloaderManager) st[0], Conversions.intValue(st[1]), Conversions.longValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
