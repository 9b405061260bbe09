/*
 * Logs a depth-limited tree of file and folder names under two roots of the app: its folder in
 * external storage and its internal /data/data folder. printAll visits both roots. Each root is
 * wrapped as "path:{...}" and walked recursively, where directories render as "name:[child,
 * child]" and files as bare names. A fixed set of names is filtered out of every listing. Each
 * root produces one debug log entry.
 */
package com.cyvenor.common.utils;

import android.os.Environment;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.log.MLog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.File;
import java.io.FilenameFilter;

public class DirectoryLogUtils {

    public static void printAll() {
        printAndroidData();
        printDataData();
    }

    @WithTryCatchRuntime
    private static void printAndroidData() {
        // The external root is only built and walked when the storage state is exactly "mounted";
        // otherwise no entry is logged for it.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            StringBuilder buffer = new StringBuilder();
            buffer.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            buffer.append("/Android/data/");
            buffer.append(AppContext.getContext().getPackageName());
            printDirectory(new File(buffer.toString()));
        }
    }

    @WithTryCatchRuntime
    private static void printDataData() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("/data/data/");
        buffer.append(AppContext.getContext().getPackageName());
        printDirectory(new File(buffer.toString()));
    }

    @WithTryCatchRuntime
    private static void printDirectory(File parentFile) {
        // A missing root logs a fixed " printDirectory empty" message instead of a tree.
        if (parentFile != null && parentFile.exists()) {
            StringBuilder sbTemp = new StringBuilder();
            sbTemp.append(parentFile.getAbsolutePath());
            sbTemp.append(":");
            sbTemp.append("{");
            // Starting at layer 0 with a maximum of 3 limits the walk to the root plus three
            // nested levels below it.
            printDirectory(parentFile, sbTemp, 0, 3);
            sbTemp.append("}");
            MLog.d("0", "DirectoryLogUtils", sbTemp.toString());
        } else {
            MLog.d("0", "DirectoryLogUtils", " printDirectory empty");
        }
    }

    @WithTryCatchRuntime
    private static void printDirectory(File parentFile, StringBuilder sb, int layer, final int maxLayer) {
        // Worked depth: the root is layer 0, its children layer 1, and so on; anything reached at
        // layer 4 returns here and appends nothing.
        if (layer > maxLayer) {
            return;
        }
        if (parentFile == null || sb == null) {
            return;
        }
        if (parentFile.isDirectory()) {
            File[] subFiles = listFiles(parentFile);
            // A directory whose listing comes back null is left out entirely, name included; an
            // empty but readable directory renders as "name:[]".
            if (subFiles != null) {
                sb.append(parentFile.getName());
                sb.append(":");
                sb.append("[");
                for (int i = 0; i < subFiles.length; i++) {
                    printDirectory(subFiles[i], sb, layer + 1, maxLayer);
                    // The comma goes between siblings only, so the last child is followed directly
                    // by the closing bracket.
                    if (i != subFiles.length - 1) {
                        sb.append(", ");
                    }
                }
                sb.append("]");
            }
        } else {
            sb.append(parentFile.getName());
        }
    }


    @WithTryCatchRuntime
    private static File[] listFiles(File file) {
        if (file == null) {
            return null;
        }
        // Excluded names vanish from the output together with everything beneath them, since the
        // recursion never reaches them.
        File[] subFiles = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if ("htmlad".equals(name) || "redpacket_skin".equals(name) || "skin".equals(name)
                        || "apicache".equals(name) || "mgmiapicache".equals(name)
                        || "mgglidecache".equals(name) || "shared_prefs".equals(name)
                        || "databases".equals(name) || "cache".equals(name)
                        || "local_web_cache".equals(name) || "".equals(name)) {
                    return false;
                }

                return true;
            }
        });
        return subFiles;
    }

}
