package com.rallerel.oversea.offline.downloader;

import android.os.Message;
import aspect.JoinPointInvoker;
import com.rallerel.oversea.offline.downloader.DownloaderManager.InnerHandler;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DownloaderManager.InnerHandler.handleMessage}: runs its body,
 * {@code handleMessageBody}, with the state the woven method packs, in order: the InnerHandler,
 * message, the join point.
 */
public class HandleMessageClosure extends JoinPointInvoker {
    public HandleMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        DownloaderManager.InnerHandler.handleMessageBody((InnerHandler) st[0], (Message) st[1], (JoinPoint) st[2]);
        return null;
    }
}
