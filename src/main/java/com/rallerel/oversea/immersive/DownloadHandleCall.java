/*
 * Forwards to ImmersivePlayActivity$10.handleDownloadBody using the ImmersivePlayActivity$10
 * instance at args[0], the DownloadListEntity at args[1] and the JoinPoint at args[2]; invoke
 * returns null.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import org.aspectj.lang.JoinPoint;

public class DownloadHandleCall extends JoinPointInvoker {
    public DownloadHandleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity$10.handleDownloadBody((ImmersivePlayActivity$10) args[0], (DownloadListEntity) args[1], (JoinPoint) args[2]);
        return null;
    }
}
