/*
 * Resolves absolute paths for the shared DCIM folder and for the app's own external cache, files,
 * movies and pictures folders. Each lookup first makes a matching call on a manager class from the
 * hook package. It then returns the path read from Environment or the given Context.
 */
package app.util7;

import android.content.Context;
import android.os.Environment;

import hook.ImgoContextManager;
import hook.ImgoEnvironmentManager;

import java.io.File;

// 存放路径管理。
public class StoragePaths
{
    public static final String subDir = "/videoapp/";

    public static final String dcimPath;

    static
    {
        ImgoEnvironmentManager.getExternalStorageDirectory2();
        // Computed once at class load and ends with a separator, so a file name can be appended
        // directly.
        dcimPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
    }

    /**
     * 获得外部缓存目录
     */
    public static String getExternalCachePath(Context context)
    {
        ImgoContextManager.getExternalCacheDir2();
        // getExternalCacheDir returns null when shared storage is unavailable, and getAbsolutePath
        // then throws NullPointerException; the lookups below behave the same way.
        return context.getExternalCacheDir().getAbsolutePath();
    }

    /**
     * 获得外部文件目录
     */
    public static String getExternalFilesPath(Context context)
    {
        ImgoContextManager.getExternalFilesDir2(null);
        return context.getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * 获得电影目录
     */
    public static String getMoviesPath(Context context)
    {
        String tempName = Environment.DIRECTORY_MOVIES;
        ImgoContextManager.getExternalFilesDir2(tempName);
        // This is the Movies subfolder inside the app-specific external files directory, not the
        // shared Movies folder.
        return context.getExternalFilesDir(tempName).getAbsolutePath();
    }

    /**
     * 获得图片目录
     */
    public static String getPicturesPath(Context context)
    {
        String tempName = Environment.DIRECTORY_PICTURES;
        ImgoContextManager.getExternalFilesDir2(tempName);
        return context.getExternalFilesDir(tempName).getAbsolutePath();
    }
}
