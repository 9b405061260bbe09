/*
 * File helpers for a trace log folder: creating, deleting and listing files and folders, and
 * turning a minute string into time-slot labels. The prefix and separator fields are shared names
 * for building paths; FileSizeUtils uses filePrefix as the folder name under the app's files
 * directory. listLogPaths guarantees at least one log path for an existing empty folder by
 * creating 0.log. The listing methods fill a caller-supplied or fresh list, and the sorted
 * variants put directories before files.
 */
package app.paramcheck;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BigDataFiles {

    public static String tag = "BigDataFileUtils";

    public static String filePrefix = "bdtrace";

    public static String zipPrefix = "bdtrace_zip";

    public static String fileSeparator = "_";

    /**
     * An existing regular file counts as success, so true means a file is there now, not that this
     * call made it. An IOException, such as a missing parent folder, is printed and yields false.
     */
    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        }

        boolean created = false;
        try {
            created = file.createNewFile();
            if (!created && file.isFile()) {
                created = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!created) {
            Log.e(tag, "FileUtil cannot create file: " + file);
        }
        return created;
    }

    /**
     * Works depth-first: children are deleted before their folder, because File.delete fails on a
     * non-empty directory. The first failure stops the walk and returns false, leaving the rest in
     * place.
     */
    public static boolean deleteTree(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            String[] files = file.list();

            if (files != null && files.length > 0) {
                for (String filename : files) {
                    File temp = new File(file, filename);
                    if (!deleteTree(temp)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * Deletes one file or an empty folder. A null or empty path returns false without touching
     * disk.
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }

        try {
            File file = new File(path);
            return file.delete();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes a file or directory tree, if it exists.
     *
     * @param file File to delete
     */
    public static void deleteQuietly(File file) {
        // Unlike deleteTree, this keeps going past failures and reports nothing. A null file
        // throws NullPointerException at the exists call.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                if (files != null && files.length != 0) {
                    for (int i = 0; i < files.length; i++) {
                        deleteQuietly(files[i]);
                    }
                }
                file.delete();
            }
        }
    }


    /**
     * 获取文件夹下的直接子文件和子文件夹
     *
     * @param path   文件夹路径
     * @param allDir 用于保存所有文件，不能为null
     * @return 目录下文件list
     */
    public static List<File> listFilesInto(String path, List<File> allDir) {
        // Adds only direct children. If the path is not a folder or cannot be listed, allDir is
        // returned unchanged.
        File file = new File(path);
        File[] subFile = file.listFiles();
        if (file.isDirectory() && subFile != null) {
            for (File f : subFile) {
                allDir.add(f);
            }
        }

        return allDir;
    }

    /**
     * 列出文件夹中的日志文件路径，文件夹为空时创建0.log
     */
    public static List<String> listLogPaths(File folder) {
        List<String> logPaths = new ArrayList<>();
        BigDataLog.debug("big_data_sdk",
                "#################### getFileName()  isDirectory: " + folder.isDirectory());
        // A missing path, or one that is not a folder, gives an empty list.
        if (folder.exists() && folder.isDirectory()) {

            File[] fileList = folder.listFiles();
            BigDataLog.debug("big_data_sdk",
                    "#################### getFileName()  fileList.length: " + fileList.length);

            if (fileList.length == 0) { // 文件夹中没有文件

                // An empty folder gets an empty 0.log, and its path is added even if createFile
                // reports failure.
                File temp = new File(folder.getPath() + File.separator + "0" + ".log");

                createFile(temp);

                logPaths.add(temp.getPath());
            } else {
                for (File temp : fileList) {
                    // Subfolders are skipped; only regular files are returned, in the order
                    // listFiles gives them.
                    if (temp.isFile()) {
                        logPaths.add(temp.getPath());
                        BigDataLog.debug("big_data_sdk",
                                "#################### getFilePath() temp.getPath() ======  : " + temp.getPath());
                    }
                }

            }
        }
        return logPaths;
    }

    /**
     * 获取文件夹下各子文件夹中的文件，先文件夹后文件，按路径排序
     *
     * @param dirPath 文件夹路径
     * @return 文件List
     */
    public static List<File> listFilesSorted(String dirPath) {

        List<File> allDir = new ArrayList<>();
        // collectSubFiles gathers grandchildren only: the entries inside each direct subfolder,
        // not the folder's own files.
        allDir = collectSubFiles(dirPath, allDir);

        if (allDir != null && allDir.size() > 0) {
            Collections.sort(allDir, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // Directories sort before files, and within each group full paths compare as
                    // strings, so "a/10" comes before "a/9".
                    if (o1.isDirectory() && o2.isFile()) {
                        return -1;
                    }
                    if (o1.isFile() && o2.isDirectory()) {
                        return 1;
                    }

                    return o1.getPath().compareTo(o2.getPath());
                }
            });
        }

        return allDir;
    }

    /**
     * Looks exactly two levels deep. For folder x holding subfolder d (with files f1 and f2) and a
     * file g, the result gets d/f1 and d/f2; neither g nor d itself is added.
     */
    public static List<File> collectSubFiles(String dirPath, List<File> allDir) {
        File file = new File(dirPath);
        File[] subFile = file.listFiles();

        if (file.isDirectory() && subFile != null) {
            for (File f : subFile) {
                if (f.isDirectory()) {
                    File[] hh = f.listFiles();
                    if (hh != null) {
                        for (File f1 : hh) {
                            allDir.add(f1);
                        }
                    }
                }
            }
        }
        return allDir;
    }

    /**
     * 获取文件夹下的文件，先文件夹后文件，按名称排序
     *
     * @param dirPath 文件夹路径
     * @return 文件夹下的文件List
     */
    public static List<File> listFilesSortedByName(String dirPath) {

        List<File> allDir = new ArrayList<>();
        allDir = listFilesInto(dirPath, allDir);

        if (allDir != null && allDir.size() > 0) {
            Collections.sort(allDir, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1.isDirectory() && o2.isFile()) {
                        return -1;
                    }
                    if (o1.isFile() && o2.isDirectory()) {
                        return 1;
                    }

                    // Uses the same ordering as listFilesSorted, but compares names only, since
                    // all entries share one parent.
                    return o1.getName().compareTo(o2.getName());
                }
            });
        }

        return allDir;
    }


    /**
     * A null or empty path counts as missing, and an exception during the check is printed and
     * also gives false.
     */
    public static boolean fileExists(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }

        try {
            File file = new File(path);
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Maps a minute 0 to 59 to its five-minute range: "7" gives "5_10" and "59" gives "55_60".
     * Values of 60 or more give "0_0", negatives give "0_5", and a null or empty string counts as
     * 0. Non-numeric text throws NumberFormatException.
     */
    public static String getMinuteRange(String minute) {

        int i = 0;
        if (!TextUtils.isEmpty(minute)) {
            i = Integer.parseInt(minute);
        }

        BigDataLog.error("big_data_sdk","@@@@@@@@@@@@@============ minute: " + i);

        if (i < 5) {
            return "0_5";
        } else if (i < 10) {
            return "5_10";
        } else if (i < 15) {
            return "10_15";
        } else if (i < 20) {
            return "15_20";
        } else if (i < 25) {
            return "20_25";
        } else if (i < 30) {
            return "25_30";
        } else if (i < 35) {
            return "30_35";
        } else if (i < 40) {
            return "35_40";
        } else if (i < 45) {
            return "40_45";
        } else if (i < 50) {
            return "45_50";
        } else if (i < 55) {
            return "50_55";
        } else if (i < 60) {
            return "55_60";
        }

        return "0_0";
    }

    /**
     * Labels the one-minute slot ending at the given minute: "7" gives "6_7" and "1" gives "0_1".
     * An empty string counts as 0 and gives "-1_0".
     */
    public static String getPreviousSlot(String minute) {

        int i = 0;
        if (!TextUtils.isEmpty(minute)) {
            i = Integer.parseInt(minute);
        }

        if (i == 1) {
            return "0_1";
        }

        return (i - 1) + "_" + i;
    }

    /**
     * Returns the start of the five-minute bucket as two digits: "7" gives "05" and "42" gives
     * "40". Values of 60 or more give "60".
     */
    public static String getMinuteBucket(String minute) {
        int i = 0;
        if (!TextUtils.isEmpty(minute)) {
            i = Integer.parseInt(minute);
        }

        if (i < 5) {
            return "00";
        } else if (i < 10) {
            return "05";
        } else if (i < 15) {
            return "10";
        } else if (i < 20) {
            return "15";
        } else if (i < 25) {
            return "20";
        } else if (i < 30) {
            return "25";
        } else if (i < 35) {
            return "30";
        } else if (i < 40) {
            return "35";
        } else if (i < 45) {
            return "40";
        } else if (i < 50) {
            return "45";
        } else if (i < 55) {
            return "50";
        } else if (i < 60) {
            return "55";
        }

        return "60";
    }

}
