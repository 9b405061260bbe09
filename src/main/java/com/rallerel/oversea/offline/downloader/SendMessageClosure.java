package com.rallerel.oversea.offline.downloader;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.sendMessage}: runs its body,
 * {@code sendMessageAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, what, obj, the join point.
 */
public class SendMessageClosure extends JoinPointInvoker {
    public SendMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.sendMessageAroundBody((DownloaderManager) st[0], Conversions.intValue(st[1]), st[2], (JoinPoint) st[3]);
        return null;
    }
}
