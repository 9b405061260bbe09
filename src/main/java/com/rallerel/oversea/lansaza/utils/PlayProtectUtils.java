/*
 * Decides playback protection flags from a PlayAuthEntity by combining its vipProtect and hdcp
 * values with checks for a rooted device and for DRM support. checkForbiddenPlay wraps the entity
 * and a join point from checkForbiddenPlayJoinPoint in a PlayProtectCall, runs it through
 * LibTryCatchRuntimeAspect and casts the result to DefaultFlags. The root checks run cheapest
 * first: build tags, then fixed su paths, then a spawned which process.
 */
package com.rallerel.oversea.lansaza.utils;

import android.media.MediaDrm;
import android.os.Build;

import app.brightness.PlayProtectCall;
import app.flags.DefaultFlags;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import joinpoint.JoinPointFactory;
import device.DeviceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;

public class PlayProtectUtils {

    public static JoinPoint.StaticPart checkForbiddenPlayJoinPoint;

    static {

        initJoinPoints();
    }

    public static boolean isTestKeysBuild() {
        // Build.TAGS can be null, hence the guard.
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    /**
     * 根据权限数据检查播放保护
     *
     * @param authEntity 接口返回数据
     * @return 保护结果
     */
    @WithTryCatchRuntime
    public static DefaultFlags checkForbiddenPlay(PlayAuthEntity authEntity) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(checkForbiddenPlayJoinPoint, null, null, authEntity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {authEntity, joinPoint};
            // The aspect's result is cast straight to DefaultFlags, and any Throwable from the
            // chain is passed on unchanged by rethrow.
            return (DefaultFlags) aspect.excuteWithTryCatch(new PlayProtectCall(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    /**
     * 通过权限接口判断
     *
     * @param playAuthEntity 权限Entity
     * @return result
     */
    public static final DefaultFlags buildPlayProtectResult(PlayAuthEntity playAuthEntity, org.aspectj.lang.JoinPoint joinPoint) {
        DefaultFlags authorizationCheckResult = new DefaultFlags();
        // A null entity yields a fresh DefaultFlags with no field set here.
        if (playAuthEntity == null) {
            return authorizationCheckResult;
        }
        // When vipProtect is 1, only flagOne is set and the device checks are skipped. Otherwise,
        // when hdcp is 1, flagOne is set and flagTwo is false only if the device is not rooted and
        // hasNoDrmSupport returns true. For example, a rooted device with hdcp 1 gets flagTwo
        // true. Any other hdcp value leaves both flags as constructed.
        if (playAuthEntity.vipProtect == 1) {
            authorizationCheckResult.flagOne = true;
        } else {
            boolean result = true;
            if (playAuthEntity.hdcp == 1) {
                // Root is checked first, so on a rooted device the DRM probe never runs.
                if (!isDeviceRooted()) {
                    if (hasNoDrmSupport()) {
                        result = false;
                    }
                }
                authorizationCheckResult.flagOne = true;
                authorizationCheckResult.flagTwo = result;
            }
        }
        return authorizationCheckResult;
    }

    public static boolean hasSuperuserApk() {
        try {
            String[] needlePath = new String[]{"/system/app/Superuser.apk", "/sbin/su",
                    "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
                    "/data/local/bin/su", "/system/sd/xbin/su",
                    "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

            // A single existing path is enough to return true.
            for (String s : needlePath) {
                if (new File(s).exists()) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean hasSuBinaryInPath() {
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(new String[]{"/system/xbin/which"
                    , "su"});
            // Any output line from which counts as found. A missing which binary or a failed exec
            // throws, and the method returns false.
            return new BufferedReader(new InputStreamReader(p.getInputStream())).readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            // The child process is destroyed on every path, including the early returns.
            if (p != null) p.destroy();
        }
    }

    public static boolean isDeviceRooted() {
        return isTestKeysBuild() || hasSuperuserApk() || hasSuBinaryInPath();

    }

    public static boolean hasNoDrmSupport() {

        // A device reported as blocked by DeviceUtils returns true without any probing.
        if (DeviceUtils.isBlockedDevice()) {
            return true;
        }

        try {
            UUID WIDEWINE_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);

            // Returns true as soon as a MediaDrm for this UUID can be created. If construction
            // throws, for example UnsupportedSchemeException, the error is logged and false is
            // returned.
            new MediaDrm(WIDEWINE_UUID);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("PlayProtectUtils.java", PlayProtectUtils.class);
        // The static part records checkForbiddenPlay's name, class, parameter and declared return
        // type.
        checkForbiddenPlayJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "checkForbiddenPlay", "com.rallerel.oversea.lansaza.utils.PlayProtectUtils", "com.rallerel.oversea.lansaza.entity.PlayAuthEntity", "authEntity", "", "com.rallerel.oversea.lansaza.entity.PlayProtectResult"), 24);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so T is inferred as RuntimeException at the call site. The
        // RuntimeException return type only lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }
}
