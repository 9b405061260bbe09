/*
 * Observer adapter that passes only GHDownloadInfo payloads on to notifyUpdate and ignores every
 * other payload, so subclasses deal only with download state changes.
 */
package com.talvibex.download;

import java.util.Observable;
import java.util.Observer;

public abstract class DataWatcher implements Observer {

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof GHDownloadInfo) {
            notifyUpdate((GHDownloadInfo) data);
        }
    }

    public abstract void notifyUpdate(GHDownloadInfo task);
}
