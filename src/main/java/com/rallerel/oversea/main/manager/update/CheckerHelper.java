/*
 * Compares dotted version strings, reads the installed app's version name, and opens the in-app
 * market page. compareVersion is a pure function of its two strings. The other two methods need a
 * Context. logTag is the only shared state and tags the version log line.
 */
package com.rallerel.oversea.main.manager.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import scheme.dispatch.SchemeOpener;

public class CheckerHelper {

    public static final String logTag = "VersionChecker";

    /**
     * 比较版本大小
     * <p/>
     * <pre>
     * 比较依据：
     *     按 "." 分隔后从最前面一位开始按数字大小比较，即 2 > 1
     *     前一位相同再比较后一位；不同则直接返回比较结果
     *     位比完之后，剩下的位中有大于 0 的，该版本较高（例如 1.1.1>1.1）
     *
     * 特别注意：
     *     后面的位是0（例如x.x.0），不影响比较结果
     *     任一版本为空或含有非数字的位时返回 0
     *
     * 示例：
     *     2 > 1
     *     2 < 3
     *     1.1.1 > 1.1.0
     *     00.0.2 > 00.0.1
     *     1.1.0 = 1.1
     *
     * </pre>
     *
     * @param version1
     * @param version2
     * @return 版本1高于版本2 返回 1；小于 返回 -1；等于 返回 0
     */
    public static int compareVersion(String version1, String version2) {
        // An empty or null version on either side returns 0, the same answer as equal versions, so
        // callers cannot tell the two cases apart.
        if (TextUtils.isEmpty(version1)) {
            return 0;
        }
        if (TextUtils.isEmpty(version2)) {
            return 0;
        }
        if (version1.equals(version2)) {
            return 0;
        }

        // The dot is escaped because split takes a regex, and a bare "." would match every
        // character.
        String[] ver1Arr = version1.split("\\.");
        String[] ver2Arr = version2.split("\\.");

        // Only the parts both versions share are compared pairwise; any extra parts are handled by
        // the tail checks below.
        final int length = Math.min(ver1Arr.length, ver2Arr.length);

        int result = 0;

        try {
            int numV1;
            int numV2;
            // i is declared outside the loop so the tail checks can start where the pairwise loop
            // ended.
            int i = 0;
            for (; i < length; i++) {
                numV1 = Integer.parseInt(ver1Arr[i]);
                numV2 = Integer.parseInt(ver2Arr[i]);
                result = numV1 - numV2;
                if (result != 0) {
                    break;
                }
            }

            // The tail is checked only when every shared part was equal. For "1.1.1" against
            // "1.1", i ends at 2, part 2 of the first is 1, so the result is 1. For "1.1.0"
            // against "1.1", the tail is all zeros, so the result is 0.
            if (result == 0) {
                for (int j = i; j < ver1Arr.length; j++) {
                    if (Integer.parseInt(ver1Arr[j]) > 0) {
                        return 1;
                    }
                }
                for (int j = i; j < ver2Arr.length; j++) {
                    if (Integer.parseInt(ver2Arr[j]) > 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                return result > 0 ? 1 : -1;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException if the package is not found, and the caller must
     * handle it.
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        String version = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0).versionName;
        Log.d(logTag, "getVersionName: " + version);
        return version;
    }

    // 跳转至应用市场App详情
    @WithTryCatchRuntime
    public static void launchAppDetail(Context context) {
        SchemeOpener.openInternalUrl(context, "omgotv://market");
    }

}
