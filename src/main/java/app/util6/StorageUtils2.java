/*
 * Finds storage volumes and cache and log directories for an Android app, and measures their free
 * and total space. listStorageVolumes is the main entry point. It resets the shared static
 * counters, takes volumes from getStorageVolumes and falls back to getPrimaryExternalVolume. It
 * then fills in free space and formatted sizes and sorts the volumes with the most free space
 * first. The counters externalCount and internalCount decide whether volume labels get a number
 * suffix, so they must be zero before a scan. scanStorageVolumes reads mount tables instead and
 * labels volumes the same way.
 */
package app.util6;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hook.ImgoContextManager;
import hook.ImgoEnvironmentManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

public class StorageUtils2
{
    public static final String internalStorageName = "内置存储";
    public static final String externalStorageName = "外置存储";
    /**
     * Number of external volumes counted since the last reset; the labeling loops read it to
     * decide on a suffix. Only listStorageVolumes and the setters reset it.
     */
    public static int externalCount = 0;
    public static int internalCount = 0;
    /**
     * Read when the class loads and again in listStorageVolumes. It chooses between the long and
     * int StatFs getters and between the default mount paths in scanStorageVolumes.
     */
    public static int sdkVersion = Build.VERSION.SDK_INT;

    public static double toMegabytes(long bytes)
    {
        // The integer division runs before the cast, so the fraction is lost: 1,572,864 bytes
        // gives 1.0, not 1.5.
        return (double) (bytes / (1024 * 1024));
    }

    /**
     * Null or empty input gives "" rather than a lone separator; "/a" becomes "/a/" and "/a/" is
     * returned unchanged.
     */
    @NonNull
    public static String withTrailingSeparator(@Nullable String path)
    {
        if (TextUtils.isEmpty(path))
        {
            return "";
        }
        if (!path.endsWith(File.separator))
        {
            path += File.separator;
        }
        return path;
    }

    // 先截断为整数兆再换算
    public static long toBytes(double mb)
    {
        // The cast applies to mb alone, so 1.5 becomes 1 and then 1 * 1024 * 1024 = 1,048,576.
        return (long) mb * 1024 * 1024;
    }

    // 只删除文件, 目录本身保留
    public static void deleteRecursively(File file)
    {
        if (file == null || !file.exists())
        {
            return;
        }
        if (file.isDirectory())
        {
            File[] files = file.listFiles();
            if (ArrayNeighbors.isEmpty(files))
            {
                return;
            }
            // Subdirectories are handled by recursion, so only leaf files are deleted and every
            // folder in the tree stays in place.
            for (File f : files)
            {
                if (f != null && f.exists())
                {
                    deleteRecursively(f);
                }
            }
        }
        else
        {
            file.delete();
        }
    }

    /**
     * Chooses the first unit the size fits below, stepping by 1024, and prints two decimals. For
     * example, 1536 gives 1536 / 1024 = 1.5, shown as "1.50K", and zero or a negative size gives
     * "0B".
     */
    public static String formatSize(long size)
    {
        String result;
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024)
        {
            if (size <= 0)
            {
                result = "0B";
            }
            else
            {
                result = df.format((double) size) + "B";
            }
        }
        else
        {
            if (size < 1024 * 1024)
            {
                result = df.format(size / 1024d) + "K";
            }
            else
            {
                // 1024 * 1024 * 1024 is 1,073,741,824, which still fits in an int, so this
                // constant does not overflow.
                if (size < 1024 * 1024 * 1024)
                {
                    result = df.format(size / (1024 * 1024d)) + "M";
                }
                else
                {
                    result = df.format(size / (1024 * 1024 * 1024d)) + "G";
                }
            }
        }
        // The "#.00" pattern omits the integer zero, so a value below 1 would start with '.'; this
        // turns ".50" into "0.50".
        if (result.charAt(0) == '.')
        {
            result = "0" + result;
        }
        return result;
    }

    /**
     * Adds the external cache directory first, but only when storage is mounted and the directory
     * exists or can be created. The internal cache directory is always added, so the list has one
     * or two entries.
     */
    @NonNull
    public static List<File> getCacheDirs(Context context)
    {
        List<File> ret = new ArrayList<>();
        ImgoEnvironmentManager.getExternalStorageState3();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            File externalCacheDir = getExternalCacheDir(context);
            if (externalCacheDir != null)
            {
                ret.add(externalCacheDir);
            }
        }
        File internalCacheDir = context.getCacheDir();
        if (internalCacheDir == null)
        {
            // The fallback path is built from the package name and is not created on disk here.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            ret.add(new File(cacheDirPath));
        }
        else
        {
            ret.add(internalCacheDir);
        }
        return ret;
    }

    /**
     * Computes free space usable by the app on the filesystem that holds the path, as block size
     * times available blocks. A null path or any StatFs exception gives 0.
     */
    @SuppressLint("NewApi")
    public static long getAvailableBytes(String absolutePath)
    {
        if (absolutePath == null)
            return 0;
        long spaceSize = 0;
        try
        {
            final StatFs fs = new StatFs(absolutePath);
            // API 18 added the long getters. On older levels the int values are widened before
            // multiplying, so the product cannot overflow an int.
            if (sdkVersion >= 18)
            {
                long blockSize, availableBlocks;
                blockSize = fs.getBlockSizeLong();
                availableBlocks = fs.getAvailableBlocksLong();
                spaceSize = blockSize * availableBlocks;
            }
            else
            {
                spaceSize = (long) fs.getBlockSize() * (long) fs.getAvailableBlocks();
            }
        }
        catch (Exception e)
        {

        }
        return spaceSize;
    }

    /**
     * Prefers external storage; see resolveCacheDir for the fallback order.
     */
    public static File getCacheDir(Context context)
    {
        return resolveCacheDir(context, true);
    }

    /**
     * Tries three sources in order. First comes the external cache, only when it is preferred and
     * storage is mounted. Next is the context's cache directory, then a path built from the
     * package name. Exceptions in the external step are printed and the next source is tried, so a
     * non-null File is returned.
     */
    public static File resolveCacheDir(Context context, boolean preferExternal)
    {
        File appCacheDir = null;
        if (preferExternal)
        {
            try
            {
                ImgoEnvironmentManager.getExternalStorageState3();
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                {
                    appCacheDir = getExternalCacheDir(context);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        if (appCacheDir == null)
        {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null)
        {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * Calls listStorageVolumes, which also resets the shared counters. Returns the first non-empty
     * path that differs from primaryDir, ignoring case, or null when there is none.
     */
    public static String findOtherVolumePath(Context context, String primaryDir)
    {
        List<GetDataSourceTypeRunnable> volumes = listStorageVolumes(context);//找挂载的disk
        if (CollectionUtils2.isCollectionEmpty(volumes))
        {
            return null;
        }
        // Orders the volumes by free space, largest first, so the other volume with the most room
        // is chosen.
        sortVolumesByAvailableSpace(volumes);
        for (GetDataSourceTypeRunnable volume : volumes)
        {
            if (volume == null)
            {
                continue;
            }
            String path = volume.path;
            if (!TextUtils.isEmpty(path) && !path.equalsIgnoreCase(primaryDir))//找到非primaryDir的那一个盘
            {
                return path;
            }
        }
        return null;
    }

    /**
     * Creates the directory on first use and places an empty .nomedia file in it so the media
     * scanner skips its contents. A failed mkdirs returns null, while a failed .nomedia write is
     * only printed. An existing directory is returned without checking for the marker.
     */
    public static File getExternalCacheDir(Context context)
    {
        File dataDir = ExternalFileStore.getExternalCacheDirectory();
        if (!dataDir.exists())
        {
            if (!dataDir.mkdirs())
            {
                return null;
            }
            try
            {
                new File(dataDir, ".nomedia").createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return dataDir;
    }

    /**
     * Adds up file lengths recursively; directory entries themselves add nothing. A null or
     * missing path gives 0 and a plain file gives its own length. For example, a folder with a
     * 100-byte file and a subfolder holding a 50-byte file gives 150.
     */
    public static long getDirectorySize(File path)
    {
        long result = 0;
        if (path == null || !path.exists())
        {
            return result;
        }
        if (path.isDirectory())
        {
            File[] files = path.listFiles();
            if (ArrayNeighbors.isEmpty(files))
            {
                return 0;
            }

            for (File f : files)
            {
                if (f != null && f.exists())
                {
                    result += f.isDirectory() ? getDirectorySize(f) : f.length();
                }
            }
        }
        else
        {
            result = path.length();
        }
        return result;
    }

    /**
     * Fallback that reports the download directory as a single external volume. It returns null
     * rather than an empty list when storage is not mounted, and it increments externalCount.
     */
    public static List<GetDataSourceTypeRunnable> getPrimaryExternalVolume()
    {
        if (!isExternalStorageMounted())
        {
            return null;
        }

        List<GetDataSourceTypeRunnable> result = new ArrayList<GetDataSourceTypeRunnable>();
        GetDataSourceTypeRunnable volume = new GetDataSourceTypeRunnable();
        String emulator = ExternalFileStore.getDownloadDirectoryPath();
        volume.external = true;
        volume.path = emulator;
        volume.totalSize = StorageUtils2.getTotalBytes(emulator);
        volume.label = externalStorageName;
        result.add(volume);
        externalCount++;
        return result;
    }

    /**
     * Finds volumes from mount tables. Mount points of vold block devices in /proc/mounts are kept
     * only if vold.fstab also lists them, and paths whose canonical form differs, such as
     * symlinks, are then dropped. With one survivor, the emulation flag decides internal or
     * external; with several, the first is internal and the rest are external. Volumes with zero
     * total size are skipped.
     */
    public static List<GetDataSourceTypeRunnable> scanStorageVolumes() throws IOException
    {

        List<GetDataSourceTypeRunnable> data = new ArrayList<GetDataSourceTypeRunnable>();
        List<String> raw = new ArrayList<String>();
        List<String> tmp = new ArrayList<String>();
        List<String> sclist = new ArrayList<String>();
        Scanner scanner = null;
        // The default primary path goes into both lists, so it always survives the intersection
        // below; API 16 decides which path is used.
        if (sdkVersion < 16)
        {
            raw.add("/mnt/sdcard");
            tmp.add("/mnt/sdcard");
        }
        else
        {
            raw.add("/storage/sdcard0");
            tmp.add("/storage/sdcard0");
        }
        File cacheAddr1 = new File("/proc/mounts");
        if (cacheAddr1.exists())
        {
            scanner = new Scanner(cacheAddr1);
            String line = null;
            while (scanner.hasNext())
            {
                line = scanner.nextLine();
                if (line.startsWith("/dev/block/vold/"))
                {
                    // Fields are split on single spaces and index 1 is the mount point; for
                    // example, "/dev/block/vold/179:1 /mnt/extsd vfat" yields "/mnt/extsd".
                    String[] lines = line.split(" ");
                    if (lines != null && lines.length > 1)
                    {
                        String newline = lines[1];
                        if ((!newline.equals("/mnt/sdcard")) && !newline.equals("/storage/sdcard0"))
                            raw.add(newline);
                    }
                }
            }
            scanner.close();
        }

        File cacheAddr2 = new File("/system/etc/vold.fstab");
        if (cacheAddr2.exists())
        {
            scanner = new Scanner(cacheAddr2);
            String line = null;
            while (scanner.hasNext())
            {
                line = scanner.nextLine();
                if (line.startsWith("dev_mount"))
                {
                    String[] lines = line.split(" ");
                    if (lines != null && lines.length > 2)
                    {
                        // Index 2 of a dev_mount line is taken as the mount point, and anything
                        // from ':' on is cut off, so "/mnt/ext:auto" becomes "/mnt/ext".
                        String category = lines[2];
                        if (category.contains(":"))
                            category = category.substring(0, category.indexOf(":"));
                        if ((!category.equals("/mnt/sdcard")) && !category.equals("/storage/sdcard0"))
                            tmp.add(category);
                    }
                }
            }
            scanner.close();
        }

        // Keeps only mounts also named in vold.fstab; when that file is absent, tmp holds only the
        // seeded default, so only the default can remain.
        for (Iterator<String> it = raw.iterator(); it.hasNext(); )
        {
            String path = it.next();
            if (!TextUtils.isEmpty(path) && !tmp.contains(path))
                it.remove();
        }
        tmp.clear();

        for (String line : raw)
        {
            File dir = new File(line);
            // getCanonicalPath can throw IOException, which propagates to the caller.
            String path = dir.getCanonicalPath();
            boolean equal = line.equals(path);
            if (equal)
            {
                sclist.add(line);
            }

        }
        raw.clear();
        // The volume count decides the rule below: one volume is classified by isStorageEmulated,
        // otherwise index 0 is internal.
        int lenth = sclist.size();
        for (int i = 0; i < lenth; i++)
        {

            String path = sclist.get(i);
            if (lenth == 1)
            {
                GetDataSourceTypeRunnable volume = new GetDataSourceTypeRunnable();
                if (isStorageEmulated())
                {
                    volume.path = path;
                    volume.totalSize = StorageUtils2.getTotalBytes(path);
                    volume.external = false;
                    if (volume.totalSize > 0)
                    {
                        data.add(volume);
                        internalCount++;
                    }
                }
                else
                {
                    volume.path = path;
                    volume.external = true;
                    volume.totalSize = StorageUtils2.getTotalBytes(path);
                    if (volume.totalSize > 0)
                    {
                        data.add(volume);
                        externalCount++;
                    }
                }
            }
            else
            {
                GetDataSourceTypeRunnable volume = new GetDataSourceTypeRunnable();
                if (i == 0)
                {
                    volume.path = path;
                    volume.external = false;
                    volume.totalSize = StorageUtils2.getTotalBytes(path);
                    if (volume.totalSize > 0)
                    {
                        data.add(volume);
                        internalCount++;
                    }
                }
                else
                {
                    volume.path = path;
                    volume.external = true;
                    volume.totalSize = StorageUtils2.getTotalBytes(path);
                    if (volume.totalSize > 0)
                    {
                        data.add(volume);
                        externalCount++;
                    }
                }
            }

        }

        // A number suffix starting at 1 is added only when more than one volume of that kind was
        // counted, so two external volumes become "外置存储1" and "外置存储2". The counters are not reset
        // in this method, so they must be zero before it is called for the labels to match this
        // scan.
        int inc = 1;
        int exc = 1;
        for (GetDataSourceTypeRunnable volume : data)
        {
            if (volume.external)
            {
                if (externalCount == 1)
                {
                    volume.label = externalStorageName;
                }
                else
                {
                    volume.label = externalStorageName + exc;
                }
                exc++;
            }
            else
            {
                if (internalCount == 1)
                {
                    volume.label = internalStorageName;
                }
                else
                {
                    volume.label = internalStorageName + inc;
                }
                inc++;
            }
        }
        return data;
    }

    /**
     * Takes volumes from VolumeFinder and keeps those whose path is an existing directory; before
     * Android M they must also be writable. Each kept volume gets its total size and increments
     * the matching counter. Returns null when the finder does, and the declared exceptions
     * propagate to listStorageVolumes, which catches them.
     */
    public static List<GetDataSourceTypeRunnable> getStorageVolumes(Context mContext) throws NoSuchMethodException,
            IllegalArgumentException, SecurityException, IllegalAccessException, InvocationTargetException
    {
        List<GetDataSourceTypeRunnable> data = new ArrayList<GetDataSourceTypeRunnable>();
        List<GetDataSourceTypeRunnable> list = new VolumeFinder(mContext).find();
        if (list == null)
        {
            return null;
        }
        int length = list.size();
        for (int i = 0; i < length; i++)
        {
            GetDataSourceTypeRunnable volume = list.get(i);
            String path = volume.path;
            File file = new File(path);
            if (sdkVersion >= android.os.Build.VERSION_CODES.M)
            {
                if (file.exists() && file.isDirectory())
                {
                    volume.totalSize = StorageUtils2.getTotalBytes(path);
                    data.add(volume);
                    if (volume.external)
                    {
                        externalCount++;
                    }
                    else
                    {
                        internalCount++;
                    }
                }
            }
            else
            {
                if (file.exists() && file.isDirectory() && file.canWrite())
                {
                    volume.totalSize = StorageUtils2.getTotalBytes(path);
                    data.add(volume);
                    if (volume.external)
                    {
                        externalCount++;
                    }
                    else
                    {
                        internalCount++;
                    }
                }
            }
        }
        // Uses the same suffix rule as scanStorageVolumes, based on the counts gathered just
        // above.
        int inc = 1;
        int exc = 1;
        for (GetDataSourceTypeRunnable volume : data)
        {
            if (volume.external)
            {
                if (externalCount == 1)
                {
                    volume.label = externalStorageName;
                }
                else
                {
                    volume.label = externalStorageName + exc;
                }
                exc++;
            }
            else
            {
                if (internalCount == 1)
                {
                    volume.label = internalStorageName;
                }
                else
                {
                    volume.label = internalStorageName + inc;
                }
                inc++;
            }
        }
        return data;
    }

    /**
     * Uses the external files directory when storage is mounted, otherwise the internal files
     * directory, and returns null when the chosen base is null.
     */
    public static String getLogDir(Context context)
    {
        File dataDir;
        ImgoEnvironmentManager.getExternalStorageState3();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            ImgoContextManager.getExternalFilesDir2(null);
            dataDir = context.getExternalFilesDir(null);
        }
        else
        {
            dataDir = context.getFilesDir();
        }
        if (dataDir == null)
        {

            return null;

        }
        // The returned string always ends with "/". It is returned even if mkdirs fails.
        String dir = dataDir.getAbsolutePath() + "/Log/";
        File file = new File(dir);
        if (!file.exists())
        {
            file.mkdirs();
        }
        return dir;
    }

    public static List<GetDataSourceTypeRunnable> listStorageVolumes(Context mContext)
    {
        // Resetting the counters and refreshing sdkVersion first makes labels and API checks
        // reflect only this call.
        externalCount = 0;
        internalCount = 0;
        sdkVersion = android.os.Build.VERSION.SDK_INT;
        List<GetDataSourceTypeRunnable> list = null;
        try
        {
            list = StorageUtils2.getStorageVolumes(mContext);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // An empty list from the finder also triggers the fallback, not just an exception.
        if (list == null || list.isEmpty())
        {
            list = StorageUtils2.getPrimaryExternalVolume();
        }

        if (list != null && !list.isEmpty())
        {
            // Walks backward so that removing index i does not shift entries still to be visited.
            for (int i = list.size() - 1; i >= 0; i--)
            {
                GetDataSourceTypeRunnable volume = list.get(i);
                if (volume == null)
                {
                    list.remove(i);
                    continue;
                }
                String pathName = volume.path;
                if (TextUtils.isEmpty(pathName))
                {
                    list.remove(i);
                    continue;
                }
                if (TextUtils.isEmpty(volume.label))
                {
                    volume.label = "UNKNOWN";
                }
                // Free space is measured here, just before sorting, so the order uses current
                // values; the texts come from formatSize, for example 1536 becomes "1.50K".
                long size = StorageUtils2.getAvailableBytes(pathName);
                volume.availableSize = size;
                volume.availableSizeText = formatSize(size);
                volume.totalSizeText = formatSize(volume.totalSize);
            }
            if (list.size() > 1)
            {
                StorageUtils2.sortVolumesByAvailableSpace(list);
            }
            return list;
        }
        // Null only when both the finder and the fallback returned nothing; the removals above can
        // still leave an empty list that is returned.
        return null;
    }

    /**
     * Computes total capacity of the filesystem that holds the path, with the same null, exception
     * and API-level rules as getAvailableBytes.
     */
    @SuppressLint("NewApi")
    public static long getTotalBytes(String absolutePath)
    {
        if (absolutePath == null)
            return 0;
        long spaceSize = 0;
        try
        {
            final StatFs fs = new StatFs(absolutePath);
            if (sdkVersion >= 18)
            {
                long blockSize, totalBlocks;
                blockSize = fs.getBlockSizeLong();
                totalBlocks = fs.getBlockCountLong();
                spaceSize = blockSize * totalBlocks;
            }
            else
            {
                int blockSize, totalBlocks;
                blockSize = fs.getBlockSize();
                totalBlocks = fs.getBlockCount();
                spaceSize = (long) blockSize * (long) totalBlocks;
            }
        }
        catch (Exception e)
        {
        }
        return spaceSize;
    }

    public static int getInternalCount()
    {
        return internalCount;
    }

    /**
     * True when primary external storage is not removable; scanStorageVolumes then treats a lone
     * volume as internal.
     */
    public static boolean isStorageEmulated()
    {
        return !Environment.isExternalStorageRemovable();
    }

    public static boolean isExternalStorageMounted()
    {
        ImgoEnvironmentManager.getExternalStorageState3();
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void setExternalCount(int externalCount)
    {
        StorageUtils2.externalCount = externalCount;
    }

    public static void setInternalCount(int internalCount)
    {
        StorageUtils2.internalCount = internalCount;
    }

    /**
     * Sorts in place by availableSize, largest first. Collections.sort is stable, so volumes with
     * equal sizes keep their order. availableSize must be filled in first, as listStorageVolumes
     * does.
     */
    public static void sortVolumesByAvailableSpace(List<GetDataSourceTypeRunnable> volumes)
    {
        if (volumes != null && !volumes.isEmpty())
        {
            Collections.sort(volumes, new Comparator<GetDataSourceTypeRunnable>()
            {
                @Override
                public int compare(GetDataSourceTypeRunnable o1, GetDataSourceTypeRunnable o2)
                {
                    long f1 = o1.availableSize;
                    long f2 = o2.availableSize;
                    return f1 > f2 ? -1 : f1 == f2 ? 0 : 1;
                }
            });
        }
    }
}
