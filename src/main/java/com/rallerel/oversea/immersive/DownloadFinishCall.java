/*
 * Calls ImmersivePlayActivity$10.finishDownloadBody with the ImmersivePlayActivity$10 instance at
 * args[0], the DownloadListEntity at args[1] and the JoinPoint at args[2]; returns null, letting
 * Throwable propagate.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import org.aspectj.lang.JoinPoint;

public class DownloadFinishCall extends JoinPointInvoker {
    public DownloadFinishCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) throws Throwable {
        ImmersivePlayActivity$10.finishDownloadBody((ImmersivePlayActivity$10) args[0], (DownloadListEntity) args[1], (JoinPoint) args[2]);
        return null;
    }
}
