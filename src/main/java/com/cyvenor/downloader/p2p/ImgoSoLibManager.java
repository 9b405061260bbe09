/*
 * Manages a directory of updatable native libraries and a preference flag that records whether
 * they are in place. A process-wide singleton keeps the Context from the first getInstance call
 * and its default SharedPreferences; getVersionCode and the directory getters read that static
 * context, so getInstance must be called first. Helpers copy a single file and delete files,
 * either recursively or inside the library directory.
 */
package com.cyvenor.downloader.p2p;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImgoSoLibManager {
    /**
     * Preference key for the flag read by isNeedDownLoadSo and written by setPlayerLibDownloaded.
     */
    public static final String IS_PLAYER_LIB_SATISFY = "is_palyer_lib_satisfy";
    public static final String TAG = "ImgoSoLibManager";
    private static Context mContext = null;
    public static ImgoSoLibManager mImgoPlayerLibManager = null;
    private static int mVersionCode;
    private final SharedPreferences mSharedPreferences;

    private ImgoSoLibManager(Context context) {
        mContext = context;
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Only the first call's context is kept; later arguments are ignored.
     */
    public static synchronized ImgoSoLibManager getInstance(Context context) {
        ImgoSoLibManager imgoSoLibManager;
        synchronized (ImgoSoLibManager.class) {
            if (mImgoPlayerLibManager == null) {
                mImgoPlayerLibManager = new ImgoSoLibManager(context);
            }
            imgoSoLibManager = mImgoPlayerLibManager;
        }
        return imgoSoLibManager;
    }

    /**
     * Caches a positive version code; after a failure it stores 0, so the next call tries the
     * lookup again.
     */
    public static int getVersionCode() {
        if (mVersionCode <= 0) {
            try {
                mVersionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 16384).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
                mVersionCode = 0;
            }
        }
        return mVersionCode;
    }

    /**
     * Silently returns when the source is missing, not a regular file or unreadable. Missing
     * parent directories are created and an existing target is deleted before the copy. Data moves
     * in 1444-byte chunks, printing the running byte total, and any exception is printed and
     * swallowed.
     */
    public void copyFile(String str, String str2) {
        try {
            File file = new File(str);
            File file2 = new File(str2);
            if (!file.exists() || !file.isFile() || !file.canRead()) {
                return;
            }
            if (!file2.getParentFile().exists()) {
                file2.getParentFile().mkdirs();
            }
            if (file2.exists()) {
                file2.delete();
            }
            if (file.exists()) {
                try (InputStream fileInputStream = new FileInputStream(str);
                     FileOutputStream fileOutputStream = new FileOutputStream(str2)) {
                    byte[] bArr = new byte[1444];
                    int i = 0;
                    while (true) {
                        int read = fileInputStream.read(bArr);
                        if (read != -1) {
                            i += read;
                            System.out.println(i);
                            fileOutputStream.write(bArr, 0, read);
                        } else {
                            fileInputStream.close();
                            fileOutputStream.close();
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first, because File.delete fails on a non-empty directory; children go first, then the
     * directory itself. A directory whose listing is null or empty is deleted directly.
     */
    public void deleteAllFile(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles == null || listFiles.length == 0) {
                file.delete();
                return;
            }
            for (File child : listFiles) {
                deleteAllFile(child);
            }
            file.delete();
        }
    }

    /**
     * Deletes only the direct entries of the library directory; a non-empty subdirectory stays,
     * since File.delete does not recurse. Errors are printed and swallowed.
     */
    public void deleteCoreLibs() {
        try {
            for (File file : new File(getSoLibDir()).listFiles()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSoConfigDir() {
        return mContext.getFilesDir().getAbsolutePath();
    }

    public String getSoLibDir() {
        // Context.getDir creates the directory if needed, in private mode 0.
        return mContext.getDir("imgo_update_lib", 0).getAbsolutePath();
    }

    public boolean isNeedDownLoadSo() {
        // True until the flag has been set to true, so a fresh install reports that a download is
        // needed.
        return !this.mSharedPreferences.getBoolean(IS_PLAYER_LIB_SATISFY, false);
    }

    public void setPlayerLibDownloaded(boolean downloaded) {
        // commit writes synchronously, so the flag is stored before this returns.
        this.mSharedPreferences.edit().putBoolean(IS_PLAYER_LIB_SATISFY, downloaded).commit();
    }
}
