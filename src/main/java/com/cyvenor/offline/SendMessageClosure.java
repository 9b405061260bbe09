package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloaderManager.sendMessage}: runs its body, {@code doSendMessage},
 * with the state the woven method packs, in order: the DownloaderManager, what, obj, the join
 * point.
 */
public class SendMessageClosure extends AroundClosure {
    public SendMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.doSendMessage((DownloaderManager) st[0], Conversions.intValue(st[1]), (Object) st[2], (JoinPoint) st[3]);
        return null;
    }
}
