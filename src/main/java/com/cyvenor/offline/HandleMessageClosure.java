package com.cyvenor.offline;

import android.os.Message;
import com.cyvenor.offline.DownloaderManager.InnerHandler;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.InnerHandler.handleMessage}: runs its body,
 * {@code handleMessageBody}, with the state the woven method packs, in order: the InnerHandler,
 * message, the join point.
 */
public class HandleMessageClosure extends AroundClosure {
    public HandleMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloaderManager.InnerHandler.handleMessageBody((InnerHandler) st[0], (Message) st[1], (JoinPoint) st[2]);
        return null;
    }
}
