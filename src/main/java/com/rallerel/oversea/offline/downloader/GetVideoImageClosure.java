package com.rallerel.oversea.offline.downloader;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Slots: manager, int-convertible value, join point. getStatusNameById's result is returned
 * without wrapping.
 */
public class GetVideoImageClosure extends JoinPointInvoker {
    public GetVideoImageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return DownloaderManager.getStatusNameById((DownloaderManager) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (JoinPoint) this.args[2]);
    }
}
