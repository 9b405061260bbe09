package com.rallerel.oversea.offline.downloader;

import android.content.Intent;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.sendBroadcast}: runs its body,
 * {@code sendBroadcastAroundBody}, with the state the woven method packs, in order: the
 * DownloaderManager, intent, the join point.
 */
public class SendBroadcastClosure extends JoinPointInvoker {
    public SendBroadcastClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.sendBroadcastAroundBody((DownloaderManager) st[0], (Intent) st[1], (JoinPoint) st[2]);
        return null;
    }
}
