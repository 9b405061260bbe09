/*
 * Decides whether playback must be refused, based on the error count and speed level in
 * PlayerData, and turns screenshot blocking on or off for the player's activity window and view.
 * The entry point forbiddenPlay hands off to applyProtection. applyProtection always secures the
 * screen in the two cases it handles. At speed level 1 it also runs the root checks and then the
 * MediaDrm check, and either one failing shows an error view through PlayerLayer and blocks
 * playback. Each annotated instance method is a thin wrapper around a static helper, and every
 * shown call passes a null JoinPoint.
 */
package com.rallerel.player.player.task;

import android.media.MediaDrm;
import android.os.Build;
import android.view.WindowManager;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.device.DeviceBrand;
import com.rallerel.player.R;
import com.rallerel.player.player.PlayerData;
import com.rallerel.player.player.PlayerLayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.UUID;

public class ProtectTask {
    private PlayerLayer layer;
    private PlayerData data;

    public ProtectTask(PlayerLayer layer, PlayerData data) {
        this.layer = layer;
        this.data = data;
    }

    @WithTryCatchRuntime
    boolean forbiddenPlay() {
        // The return value is true when playback must be refused.
        return applyProtection(this, null);
    }

    static final boolean applyProtection(ProtectTask task, JoinPoint joinPoint) {
        // An error count of exactly 1 secures the screen but never blocks. Because this is checked
        // first, the speed level is ignored in that case.
        if (task.data.errorCount == 1) {
            task.screenProtect();
            return false;
        }

        if (task.data.speedLevel == 1) {
            task.screenProtect();
            // Because of short-circuit evaluation, a rooted device never reaches checkWidevine, so
            // only the root error view is shown. A failed MediaDrm check blocks playback only on
            // unrooted devices.
            return task.isRoot() || !task.checkWidevine();
        }
        return false;
    }

    static final void enableSecureWindow(ProtectTask task, JoinPoint joinPoint) {
        // The activity reference may be missing or already cleared. In that case nothing changes:
        // neither the window flag nor the player view's secure state is touched.
        if (task.layer.playerData.activityRef == null || task.layer.playerData.activityRef.get() == null) return;
        // Both the window flag and the player view are set, so the whole window and the video
        // surface are covered.
        task.layer.playerData.activityRef.get().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        task.layer.playerView.setSecure(true);
    }

    /**
     * 禁止截屏
     */
    @WithTryCatchRuntime
    private void screenProtect() {
        enableSecureWindow(this, null);
    }

    static final void disableSecureWindow(ProtectTask task, JoinPoint joinPoint) {
        // This mirrors enableSecureWindow, with the same early return when no activity is
        // available.
        if (task.layer.playerData.activityRef == null || task.layer.playerData.activityRef.get() == null) return;
        task.layer.playerData.activityRef.get().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        task.layer.playerView.setSecure(false);
    }


    /**
     * 允许截屏
     */
    @WithTryCatchRuntime
    public void allowScreenShot() {
        disableSecureWindow(this, null);
    }

    /**
     * 检测自否是Root
     */
    @WithTryCatchRuntime
    private boolean isRoot() {
        return checkRootAndWarn(this, null);
    }

    /**
     * 检测辅助手段
     *
     * @return false = no root
     */
    final static boolean checkRootAndWarn(ProtectTask task, JoinPoint joinPoint) {
        // The checks run from cheapest to most expensive, and evaluation stops at the first
        // positive. The shell call in method 3 only runs when no tag or file evidence was found.
        boolean root = checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
        if (root) {
            // The error view is shown only on a positive result, so a clean device sees no UI
            // change here.
            task.layer.showErrorView(AppContext.getContext().getResources().getString(R.string.hdcp_root));
        }
        return root;
    }

    static final boolean isTestKeysBuild(JoinPoint joinPoint) {
        final String buildTags = Build.TAGS;
        // A null TAGS value counts as not rooted.
        return buildTags != null && buildTags.contains("test-keys");
    }

    @WithTryCatchRuntime
    private static boolean checkRootMethod1() {
        return isTestKeysBuild(null);
    }

    static final boolean checkRootFiles(JoinPoint joinPoint) {
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
                "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        // The existence of any single listed path is enough to return true.
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    @WithTryCatchRuntime
    private static boolean checkRootMethod2() {
        return checkRootFiles(null);
    }

    @WithTryCatchRuntime
    private static boolean checkRootMethod3() {
        return checkRootWhich(null);
    }

    static final boolean checkRootWhich(JoinPoint joinPoint) {
        Process process = null;
        try {
            // The absolute path is used for which. If that binary is absent, exec throws, and the
            // catch below turns this into false.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Any output line means su was found, whatever the line contains. An empty output
            // means it was not found.
            if (in.readLine() != null) return true;
            return false;
        } catch (Throwable t) {
            return false;
        } finally {
            // The process is destroyed on every path, including the early returns and exceptions.
            if (process != null) {
                process.destroy();
            }
        }
    }

    private boolean checkWidevine() {
        // Brands that skip the check pass it outright, so no error view is shown for them.
        if (DeviceBrand.skipWidevineCheck()) return true;
        boolean result;
        MediaDrm mediaDrm;
        try {
            UUID WIDEVINE_SCHEME_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
            // Constructing MediaDrm throws when the scheme is not supported, which leaves result
            // false through the catch blocks.
            mediaDrm = new MediaDrm(WIDEVINE_SCHEME_UUID);
            result = true;
            try {
                // A failure during release does not change the result, because the scheme was
                // already shown to be usable.
                mediaDrm.release();
            } catch (Throwable releaseError) {
                releaseError.printStackTrace();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
            result = false;
        } catch (Throwable ignore) {
            ignore.printStackTrace();
            result = false;
        }

        if (!result) {
            layer.showErrorView(AppContext.getContext().getResources().getString(R.string.hdcp_widevine));
        }
        return result;
    }
}
