package com.cyvenor.offline;

import android.content.Intent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.sendBroadcast}: runs its body,
 * {@code doSendBroadcast}, with the state the woven method packs, in order: the DownloaderManager,
 * intent, the join point.
 */
public class SendBroadcastClosure extends AroundClosure {
    public SendBroadcastClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.doSendBroadcast((DownloaderManager) st[0], (Intent) st[1], (JoinPoint) st[2]);
        return null;
    }
}
