/*
 * Forwards to ImmersivePlayActivity$10.handleDownloadErrorBody with the ImmersivePlayActivity$10
 * instance at args[0], a DownloadListEntity, two ints converted from args[2] and args[3], a
 * String, a Throwable passed as a value, and the JoinPoint at args[6].
 */
package com.rallerel.oversea.immersive;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import org.aspectj.lang.JoinPoint;

public class DownloadErrorCall extends JoinPointInvoker {
    public DownloadErrorCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity$10.handleDownloadErrorBody((ImmersivePlayActivity$10) args[0], (DownloadListEntity) args[1], ArgConverter.intValue(args[2]), ArgConverter.intValue(args[3]), (String) args[4], (Throwable) args[5], (JoinPoint) args[6]);
        return null;
    }
}
