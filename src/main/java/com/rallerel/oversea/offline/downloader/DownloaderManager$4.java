/*
 * Reacts to user-info changes by setting the manager's parallel download limit and express
 * download mode from login and VIP state. onUserInfoChanged builds a join point from the static
 * part made in the class initializer and hands a UserInfoChangedInvoker to the try-catch runtime
 * aspect, which calls onUserInfoChangedBody. That body reads and writes static switches and the
 * trial flag on DownloaderManager, so their current values decide which branch acts.
 */
package com.rallerel.oversea.offline.downloader;

import androidx.annotation.Nullable;

import com.rallerel.oversea.login_api.entity.UserInfo;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import com.rallerel.oversea.session.global.SessionManager;
import app.util7.PrefsKeys;
import reflect.JoinPointFactory;
import sessionapi.OnSessionChangedListener;
import task.DownloadTask;

class DownloaderManager$4 implements OnSessionChangedListener {
    public final DownloaderManager manager;

    public DownloaderManager$4(DownloaderManager downloaderManager) {
        this.manager = downloaderManager;
    }

    @Override
    @WithTryCatchRuntime
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(userInfoChangedPart, this, this, userInfo);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // Element order must match how UserInfoChangedInvoker unpacks the array: instance,
            // user info, join point.
            Object[] objArr = {this, userInfo, joinPoint};
            aspectOf.excuteWithTryCatch(new UserInfoChangedInvoker(objArr).withId(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect call throws, checked or not, without wrapping it.
            throw rethrow(thrown);
        }
    }

    public static final void onUserInfoChangedBody(DownloaderManager$4 downloaderManager$4, @Nullable UserInfo userInfo, JoinPoint joinPoint) throws Throwable {
        if (SessionManager.isLoggedIn()) {
            boolean isVip = false;
            // A null userInfo counts as non-VIP, so a logged-in user with no info gets neither VIP
            // branch.
            if (null == userInfo) {
                isVip = false;
            } else if (userInfo.isVIP()) {
                isVip = true;
            }
            DownloaderManager.MLog("Download-Operation", "isUserLogined", (DownloadTask) null, "IsVip:" + isVip);
            // Each VIP branch acts only when its server switch equals 1; otherwise a login changes
            // nothing but the log.
            if (DownloaderManager.serverParallelSwitch == 1 && isVip) {
                // The VIP limit is read from preferences (default 3) and capped at
                // serverMaxTaskNum. For example, a stored 5 with a cap of 4 gives 4.
                int vipMaxTaskNum = PrefsKeys.getInt("pref_key_vip_max_task_num", 3);
                if (vipMaxTaskNum > DownloaderManager.serverMaxTaskNum) {
                    vipMaxTaskNum = DownloaderManager.serverMaxTaskNum;
                }
                downloaderManager$4.manager.setCurrentMaxDownloadNum(vipMaxTaskNum);
            }
            if (DownloaderManager.serverExpressDownloadSwitch == 1 && isVip) {
                // Clearing the trial flag here makes a later logout turn express download off.
                DownloaderManager.expressTrialEnabled = false;
                downloaderManager$4.manager.setExpressDownload(DownloaderManager.serverExpressDownloadSwitch, 0);
            }
        } else {
            DownloaderManager.MLog("Download-Operation", "isUserLogout", (DownloadTask) null, "");
            // On logout the parallel limit drops to 1 whenever the parallel switch is on, whatever
            // the earlier value.
            if (DownloaderManager.serverParallelSwitch == 1) {
                downloaderManager$4.manager.setCurrentMaxDownloadNum(1);
            }
            // Express download stays on at logout while the trial flag is set.
            if (DownloaderManager.serverExpressDownloadSwitch == 1 && !DownloaderManager.expressTrialEnabled) {
                downloaderManager$4.manager.setExpressDownload(0, 0);
            }
        }
    }

    public static JoinPoint.StaticPart userInfoChangedPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("DownloaderManager.java", DownloaderManager$4.class);
        // Built once when the class loads; onUserInfoChanged reuses this static part for every
        // join point it makes.
        userInfoChangedPart = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "onUserInfoChanged", "com.rallerel.oversea.offline.downloader.DownloaderManager$4", "com.rallerel.oversea.login_api.entity.UserInfo", "userInfo", "", "void"), 531);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
