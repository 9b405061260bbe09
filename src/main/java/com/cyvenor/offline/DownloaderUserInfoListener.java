/*
 * Adjusts download limits when the user's login or membership changes. onUserInfoChanged wraps the
 * work in a join point and closure run through LibTryCatchRuntimeAspect, and onUserInfoChangedBody
 * reads the static flags on DownloaderManager to decide whether to change the maximum concurrent
 * downloads and the express-download setting. Logged-in VIP users can get a limit read from
 * preferences; after logout it is set back to 1.
 */
package com.cyvenor.offline;

import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.PrefUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.net.entity.DownloadTaskEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/* compiled from: DownloaderManager */
class DownloaderUserInfoListener implements UserManager.UserInfoListener {
    private static JoinPoint.StaticPart userInfoChangedStaticPart = null;
    final DownloaderManager manager;

    private static void initStaticParts() {
        Factory factory = new Factory("DownloaderManager.java", DownloaderUserInfoListener.class);
        userInfoChangedStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onUserInfoChanged", "", "com.rallerel.imgo.entity.UserInfo", "userInfo", "", "void"), 543);
    }

    static {
        initStaticParts();
    }

    DownloaderUserInfoListener(DownloaderManager manager) {
        this.manager = manager;
    }

    static final void onUserInfoChangedBody(DownloaderUserInfoListener listener, UserInfo userInfo, JoinPoint joinPoint) {
        if (UserManager.isLogin()) {
            boolean isVIP;
            // A null userInfo while logged in is treated as non-VIP.
            if (userInfo != null) {
                isVIP = userInfo.isVIP();
            } else {
                isVIP = false;
            }
            DownloaderManager.MLog("Download-Operation", "isUserLogined", (DownloadTaskEntity) null, "IsVip:" + isVIP);
            if (DownloaderManager.activeTaskCount == 1 && isVIP) {
                // The limit is the smaller of the preference and activeCount. Example: with the
                // preference unset the default 3 is used, and if activeCount is 2 the limit
                // becomes 2.
                int vipActiveCount = PrefUtils.getInt("pref_key_vip_max_task_num", 3);
                if (vipActiveCount > DownloaderManager.activeCount) {
                    vipActiveCount = DownloaderManager.activeCount;
                }
                listener.manager.setCurrentMaxDownloadNum(vipActiveCount);
            }
            if (DownloaderManager.expressSwitch == 1 && isVIP) {
                // For VIP users expressEnabled is cleared and setExpressDownload receives
                // expressSwitch, which is 1 here, and 0.
                DownloaderManager.expressEnabled = false;
                listener.manager.setExpressDownload(DownloaderManager.expressSwitch, 0);
                return;
            }
            return;
        }
        DownloaderManager.MLog("Download-Operation", "isUserLogout", (DownloadTaskEntity) null, "");
        if (DownloaderManager.activeTaskCount == 1) {
            listener.manager.setCurrentMaxDownloadNum(1);
        }
        // After logout express download is reset to 0 only when the switch is 1 and expressEnabled
        // is false, for example after a VIP login cleared it.
        if (DownloaderManager.expressSwitch == 1 && !DownloaderManager.expressEnabled) {
            listener.manager.setExpressDownload(0, 0);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        try {
            JoinPoint joinPoint = Factory.makeJP(userInfoChangedStaticPart, this, this, userInfo);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new UserInfoChangedClosure(new Object[]{this, userInfo, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Checked throwables escape without a throws clause because the cast to T is erased.
        throw (T) thrown;
    }
}
