/*
 * Static helpers for the local file system: splitting path strings into name, extension and
 * parent, reading and writing text, bytes, streams and bitmaps, copying, moving, deleting and
 * sizing files and trees, and finding the app's cache directory. Path-string helpers split on the
 * last File.separator and the last dot. writeStringToFile, writeStringToFileOpt,
 * writeLinesToFileOpt and writeStreamToFile each call ensureParentDir before opening a writer.
 * Moves try renameTo first and fall back to copyFileByPath, which feeds writeStreamToFile, then
 * delete the source. Cache lookup runs getCachedFile, getDiskCacheDirPath, getDiskCacheDir, then
 * getExternalCacheDir, with the file named by md5Hex of the key string.
 */
package app.util7;

import app.paramcheck.FileIoUtils;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AppContext;
import hook.ImgoContextManager;
import hook.ImgoEnvironmentManager;

/**
 * 文件读写相关操作
 */
public class FileUtil {

    /**
     * Log tag for the failure messages from createFileIfAbsent, createDirs, createDir and
     * renameFile.
     */
    public static final String TAG = "FileUtils";

    public static final String EXTENSION_SEPARATOR = ".";

    public static final int BUFFER_SIZE = 8192;

    /**
     * Throws so that even a reflective or explicit call cannot create an instance; every member is
     * static.
     */
    public FileUtil() {
        throw new AssertionError();
    }

    /**
     * 获取文件后缀
     *
     * @return
     */
    public static String getFileExtension(String filePath) {
        // A null or empty input is handed back unchanged, so callers can get null here as well as
        // an empty string.
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        if (filePath.length() == 0)
            return filePath;

        // Compares the last dot with the last separator so that a dot inside a directory name is
        // not taken as the extension: "dir/x.tar.gz" gives "gz", while "/a.b/c" has its dot at 2
        // and its separator at 4 and gives "".
        int extenPosi = filePath.lastIndexOf(EXTENSION_SEPARATOR);
        int lastUnixPosi = filePath.lastIndexOf(File.separator);
        String tmpFileName = "";
        // No dot at all gives "", not null.
        if (extenPosi == -1) {
            return tmpFileName;
        }

        if (lastUnixPosi < extenPosi) {
            tmpFileName = filePath.substring(extenPosi + 1);
        }

        return tmpFileName;
    }

    /**
     * 获取文件名
     *
     * @param surlStringFormat
     * @return
     */
    public static String getFileName(String surlStringFormat) {
        if (TextUtils.isEmpty(surlStringFormat)) {
            return surlStringFormat;
        }

        // Keeps everything after the last separator: "a/b/c.txt" gives "c.txt", and a string with
        // no separator is returned whole.
        String returnStr = surlStringFormat;
        int lastUnixPos = surlStringFormat.lastIndexOf(File.separator);
        returnStr = lastUnixPos == -1 ? returnStr : returnStr.substring(lastUnixPos + 1);
        return returnStr;
    }

    /**
     * 获取不带后缀 的文件名
     *
     * @param surlStringFormat
     * @return
     */
    public static String getFileNameNoExtension(String surlStringFormat) {
        if (TextUtils.isEmpty(surlStringFormat)) {
            return surlStringFormat;
        }

        int extenPosi = surlStringFormat.lastIndexOf(EXTENSION_SEPARATOR);
        int lastUnixPos = surlStringFormat.lastIndexOf(File.separator);

        // With no separator the text before the last dot is returned, so "x.txt" gives "x" and
        // ".bashrc" gives "".
        if (lastUnixPos == -1) {
            return extenPosi == -1 ? surlStringFormat : surlStringFormat.substring(0, extenPosi);
        }

        if (extenPosi == -1) {
            return surlStringFormat.substring(++lastUnixPos);
        }

        // The dot counts only when it lies after the last separator: "/x/y.txt" gives "y", but
        // "/a.b/c" gives "c" because its dot sits in a directory name.
        if (lastUnixPos < extenPosi) {
            return surlStringFormat.substring(++lastUnixPos, extenPosi);
        }
        return surlStringFormat.substring(++lastUnixPos);
    }

    /**
     * Adds up the sizes of all regular files beneath lPath, recursing into subdirectories.
     */
    public static long getDirLength(File lPath) {
        // listFiles returns null when lPath is not a directory or cannot be read, so passing a
        // plain file gives 0, not its length.
        File[] imglist = lPath.listFiles();
        if (imglist == null)
            return 0;
        long len = 0;
        for (File tmpFile : imglist) {
            len += tmpFile.isDirectory() ? getDirLength(tmpFile) : tmpFile.length();
        }
        return len;
    }

    /**
     * 获取上层路径
     *
     * @param filePath
     * @return
     */
    public static String getParentDirPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        int lastUnixPosi = filePath.lastIndexOf(File.separator);
        // Cuts at the last separator: "a/b/c.txt" gives "a/b". A path with no separator gives "",
        // and so does "/a", because its separator sits at index 0.
        return lastUnixPosi == -1 ? "" : filePath.substring(0, lastUnixPosi);
    }

    /**
     * Returns true only when a probe entry can be created and then seen inside tmpFilePath. A
     * canWrite check alone is not treated as proof.
     */
    public static boolean isWritableDir(String tmpFilePath) {
        if (TextUtils.isEmpty(tmpFilePath)) {
            return false;
        }
        File tmp = new File(tmpFilePath);
        boolean a1 = tmp.canWrite();
        if (!a1) {
            return false;
        }

        // The millisecond suffix keeps the probe name from clashing with an existing entry, and
        // the leading dot hides it from ordinary listings.
        String fileName = ".testwrite" + String.valueOf(System.currentTimeMillis());
        File tmpFile = new File(new File(tmpFilePath), fileName);
        try {
            // mkdirs creates the probe path itself as a directory, so createNewFile then finds it
            // already present. Either way exists() decides the result, and the probe is deleted
            // before true is returned.
            tmpFile.mkdirs();
            tmpFile.createNewFile();
            if (tmpFile.exists()) {
                tmpFile.delete();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes cont to path with the platform default charset, replacing any earlier content. An
     * IOException is printed and never reported to the caller.
     */
    public static void writeStringQuietly(String cont, String path) {
        FileWriter fw = null;
        try {
            fw = new FileWriter(path);
            fw.write(cont);
            fw.flush();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileIoUtils.closeQuietly(fw);
        }
    }

    /**
     * Writes bitmap as a PNG file named id inside basePath and returns compress's own success
     * flag. It returns false when an argument is missing or an IOException occurs.
     */
    public static boolean saveBitmapToCache(Context lContext, String basePath, String id, Bitmap bitmap) {
        if (basePath == null || basePath.length() == 0) {
            return false;
        }
        if (id == null || id.length() == 0) {
            return false;
        }
        if (bitmap == null) {
            return false;
        }
        File file = new File(basePath, id);
        // Deletes an existing file first so createNewFile starts from an empty file.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            boolean saveOK = bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            return saveOK;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Same as saveBitmapToCache, with the directory taken from StorageUtils.getCacheDir for this
     * context.
     */
    public static boolean saveBitmapToDir(Context lContext, String id, Bitmap bitmap) {
        String dir = StorageUtils.getCacheDir(lContext).getAbsolutePath();
        return saveBitmapToCache(lContext, dir, id, bitmap);
    }

    /**
     * Writes pBitmap as PNG to name inside the app's internal files directory, replacing any
     * existing file there.
     */
    public static String saveBitmapToFiles(Bitmap pBitmap, String name) {
        File appDir = AppContext.getContext().getFilesDir();
        if (appDir == null) {
            return null;
        }
        File f = new File(appDir, name);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            pBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The path is returned whenever the files directory exists, whether or not the stream
        // opened and compress succeeded.
        return f.getAbsolutePath();
    }

    /**
     * Decodes the file with the charset named by encode and returns one entry per line, with
     * terminators stripped. An empty file gives an empty list.
     */
    public static List<String> readFileToLines(String path, String encode) {
        File file = new File(path);
        List<String> lineList = new ArrayList<String>();
        // Returns null for a missing path or a directory, and also, further down, on any
        // IOException, including an unsupported charset name.
        if (!file.isFile())
            return null;
        InputStreamReader fis = null;
        BufferedReader br = null;
        try {
            fis = new InputStreamReader(new FileInputStream(file), encode);
            br = new BufferedReader(fis);
            String line = "";
            while ((line = br.readLine()) != null) {
                lineList.add(line);
            }
            return lineList;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the InputStreamReader and FileInputStream it
            // wraps.
            FileIoUtils.closeQuietly(br);
        }
        return null;
    }

    /** The whole file as bytes; null when it cannot be read. */
    public static byte[] readFileBytes(File file) {
        // try-with-resources closes the stream on every path. A missing or unreadable file
        // surfaces as an IOException and becomes null.
        try (FileInputStream in = new FileInputStream(file)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads the file as text in charset encode. Lines are joined with "\r\n" and no separator is
     * added after the last one, so a file with "a\nb\n" gives "a\r\nb". It returns null when the
     * path is not a regular file or reading fails.
     */
    public static StringBuilder readFileToString(String path, String encode) {
        File file = new File(path);
        StringBuilder content = new StringBuilder();
        if (!file.isFile())
            return null;
        InputStreamReader fis = null;
        BufferedReader br = null;
        try {
            fis = new InputStreamReader(new FileInputStream(file), encode);
            br = new BufferedReader(fis);
            String line = "";
            int lineCount = 0;
            while ((line = br.readLine()) != null) {
                // The post-increment skips the separator only before the first line.
                if (lineCount++ > 0) {
                    content.append("\r\n");
                }
                content.append(line);
            }
            return content;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileIoUtils.closeQuietly(br);
        }
        return null;
    }

    /**
     * Reads the file with the platform default charset and joins its lines with nothing between
     * them, so "a\nb" gives "ab". A missing file throws FileNotFoundException, which is caught
     * here and gives null.
     */
    public static String readFileAsOneLine(String filename) {
        File file = new File(filename);
        BufferedReader br = null;
        try {
            FileReader fr = new FileReader(file);
            br = new BufferedReader(fr);
            StringBuilder sb = new StringBuilder();
            String tmp = null;
            while ((tmp = br.readLine()) != null) {
                sb.append(tmp);
            }
            br.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            FileIoUtils.closeQuietly(br);
        }
    }

    // 移动文件
    public static void moveFileByPath(String srFile, String dstFile) {
        // Does nothing when either path is null or empty.
        if (!TextUtils.isEmpty(srFile) && !TextUtils.isEmpty(dstFile)) {
            File sf = new File(srFile);
            File df = new File(dstFile);
            moveFile(sf, df);
        }
    }

    // 移动文件
    public static void moveFile(File srFile, File dstFile) {
        // renameTo fails across file systems, for example from internal to external storage. In
        // that case the content is copied and the source is deleted only after the copy reports
        // success, so a failed copy leaves the source in place.
        boolean rn = srFile.renameTo(dstFile);
        if (!rn) {
            if (copyFileByPath(srFile.getAbsolutePath(), dstFile.getAbsolutePath())) {
                deleteDirPathRecursive(srFile.getAbsolutePath());
            }
        }
    }

    /**
     * Creates every missing directory above filePath. Success or failure is not returned.
     */
    public static void createParentDirs(String filePath) {
        File file = new File(filePath);
        String parent = file.getParent();
        File parentFile = new File(parent + File.separator);
        if (!parentFile.exists()) {
            createDirs(parentFile);
        }
    }

    /**
     * 写入文件 先删掉原文件, 然后再写入
     *
     * @param filePath  文件路径
     * @param fileStr   写入的字符
     * @return
     */
    public static boolean writeStringToFile(String filePath, String fileStr) {
        FileWriter fw = null;
        try {
            // The result of ensureParentDir is not checked. When the directory cannot be made, the
            // FileWriter constructor fails and the method returns false.
            ensureParentDir(filePath);
            // append=false truncates any existing content, and the text is encoded in the platform
            // default charset.
            fw = new FileWriter(filePath, false);
            fw.write(fileStr);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileIoUtils.closeQuietly(fw);
        }

        return false;
    }

    /**
     * 写入文件，isForce为true时写到文件末尾，空字符不写入
     *
     * @param filePath 文件路径
     * @param fileStr  写入的字符
     * @param isForce  是否写到文件末尾
     * @return
     */
    public static boolean writeStringToFileOpt(String filePath, String fileStr, boolean isForce) {
        // A null or empty string returns false before the file is opened, so an existing file is
        // left untouched rather than truncated.
        if (TextUtils.isEmpty(fileStr)) {
            return false;
        }
        FileWriter fw = null;
        try {
            ensureParentDir(filePath);
            // isForce is FileWriter's append flag: true adds to the end of the file, false
            // replaces its content.
            fw = new FileWriter(filePath, isForce);
            fw.write(fileStr);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileIoUtils.closeQuietly(fw);
        }
        return false;

    }

    /**
     * 写入非空字符，覆盖原文件内容
     *
     * @param filePath 文件路径
     * @param fileStr  写入的字符
     * @return
     */
    public static boolean appendStringToFile(String filePath, String fileStr) {
        // Passes false, so the file is truncated and replaced rather than appended to, as the
        // javadoc states.
        return writeStringToFileOpt(filePath, fileStr, false);
    }

    public static boolean writeLinesToFile(String filePath, List<String> stringList) {
        return writeLinesToFileOpt(filePath, stringList, false);
        }

    /**
     * Writes the list with "\r\n" between entries and none after the last, so ["a","b"] gives
     * "a\r\nb". isWriteNot is the append flag. An empty list returns false before the file is
     * opened.
     */
    public static boolean writeLinesToFileOpt(String filePath, List<String> stringList, boolean isWriteNot) {
        if (CollectionUtils.isEmpty(stringList)) {
            return false;
        }

        FileWriter fw = null;
        int i = 0;
        try {
            ensureParentDir(filePath);
            fw = new FileWriter(filePath, isWriteNot);
            for (String cur : stringList) {
                if (i++ > 0) {
                    fw.write("\r\n");
                }
                fw.write(cur);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileIoUtils.closeQuietly(fw);
        }

        return false;
    }

    public static boolean writeStreamToPath(String path, InputStream is) {
        return writeStreamToPathOpt(path, is, false);
    }

    public static boolean writeFileFromStream(File file, InputStream is) {
        return writeStreamToFile(file, is, false);
    }

    public static boolean writeStreamToPathOpt(String path, InputStream is, boolean isForce) {
        // A null path passes a null File on, and writeStreamToFile then calls getAbsolutePath on
        // it. The resulting NullPointerException is not caught by either method.
        return writeStreamToFile(path != null ? new File(path) : null, is, isForce);
    }

    /**
     * Copies is into destFile 1024 bytes at a time, appending when isForce is true and otherwise
     * replacing the content. ok becomes true only after the whole stream has been read and
     * flushed.
     */
    public static boolean writeStreamToFile(File destFile, InputStream is, boolean isForce) {
        FileOutputStream os = null;
        boolean ok = false;
        try {
            ensureParentDir(destFile.getAbsolutePath());
            os = new FileOutputStream(destFile, isForce);

            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            ok = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // 读写失败时不打印，直接返回false
        } finally {
            // The caller's input stream is also handed to closeQuietly here, so it should not be
            // reused after this call, whether the copy succeeded or failed.
            FileIoUtils.closeQuietly(os);
            FileIoUtils.closeQuietly(is);
        }
        return ok;
    }

    /**
     * 创建上层目录，失败或没有上层路径时返回false
     *
     * @param filePath
     * @return
     */
    public static boolean createParentDirIfAbsent(String filePath) {
        return ensureParentDir(filePath);
    }

    /**
     * Returns true when the parent already is a directory or mkdirs creates it. "logs/a.txt"
     * checks "logs". It returns false for a name with no separator and for a root-level path such
     * as "/a", whose parent string is empty.
     */
    public static boolean ensureParentDir(String filePath) {
        String parenDir = getParentDirPath(filePath);
        // top dir
        if (TextUtils.isEmpty(parenDir)) {
            return false;
        }

        File dir = new File(parenDir);
        if (dir.exists() && dir.isDirectory()) {
            return true;
        }

        return dir.mkdirs();
    }

    /**
     * 删除dirPath下的文件, return false, 未能全部删除
     *
     * @param dirPath
     * @return
     */
    public static boolean deleteFileOrDirPath(String dirPath) {
        // Passes null as the exclusion list, so every file under dirPath is a candidate for
        // deletion.
        return deleteFileOrDirExcept(dirPath, null);
    }

    /**
     * 删除 path下除去exclude的文件
     *
     * @param dirPath
     * @param fileExFilePaths
     * @return
     */
    public static boolean deleteFileOrDirExcept(String dirPath, List<String> fileExFilePaths) {
        // Paths become File objects because deleteFileExcept matches exclusions with File.equals,
        // which compares path strings. So "a/b" does not match the absolute form of the same file.
        ArrayList<File> excArrayList = new ArrayList<File>();
        if (fileExFilePaths != null && fileExFilePaths.size() > 0) {
            for (String cur : fileExFilePaths) {
                excArrayList.add(new File(cur));
            }
        }
        return deleteFileExcept(new File(dirPath), excArrayList);
    }

    /**
     * 删除文件
     *
     * @param file
     * @return
     */
    public static boolean deleteFile(File file) {
        return deleteFileExcept(file, null);
    }

    /**
     * 删除文件，除了excludeFiles
     *
     * @param file
     * @return
     */
    public static boolean deleteFileExcept(File file, List<File> excludeFiles) {
        // Deletes regular files only: every directory, including file itself, is left in place
        // with whatever excluded entries it holds.
        if (file == null) {
            return false;
        }

        // An excluded entry counts as success, and nothing beneath it is visited.
        if (excludeFiles != null && excludeFiles.contains(file)) {
            return true;
        }

        if (file.isDirectory()) {
            String[] listFiles = file.list();
            if (listFiles != null) {
                for (String fname : listFiles) {
                    // Stops at the first failure, so entries later in the listing are not
                    // attempted.
                    if (!deleteFileExcept(new File(file, fname), excludeFiles)) {
                        return false;
                    }
                }
            }

            return true;
        }

        return file.delete();
    }

    /**
     * 拷贝文件或文件夹，目标文件夹须已存在
     *
     * @param from
     * @param to
     * @return
     */
    public static boolean copyRecursively(File from, File to) {
        // Files are copied with copyFile. A directory is copied only into a to that already is a
        // directory, so each nested subdirectory must already exist under to or the copy returns
        // false at that point.
        if (!from.exists()) {
            return false;
        }

        if (from.isDirectory()) {
            if (!to.isDirectory()) {
                return false;
            }
            File[] children = from.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!copyRecursively(child, new File(to, child.getName()))) {
                        return false;
                    }
                }
            }
            return true;
        }

        return copyFile(from, to);
    }

    /**
     * 拷贝文件
     *
     * @param from
     * @param to
     * @return
     */
    public static boolean copyFile(File from, File to) {

        // A missing target is created as an empty file after its parent directories. A
        // getParentFile of null, as for a bare relative name, makes createDirs return false.
        if (!to.exists()) {
            // 如果目标路径不存在,先新建文件夹
            if (!createDirs(to.getParentFile())) {
                return false;
            }

            if (!createFileIfAbsent(to)) {
                return false;
            }
        } else {
            // 如果目标路径是文件夹,拷贝到该文件夹下的同名文件
            if (to.isDirectory()) {
                // An existing directory target receives a file named after the source, so copying
                // "x/a.png" to "y" writes "y/a.png".
                to = new File(to, from.getName());
            }
        }

        FileInputStream src = null;
        FileOutputStream dest = null;

        boolean ok = true;
        try {
            src = new FileInputStream(from);
            // FileOutputStream truncates the target before the channel copy writes from position
            // 0.
            dest = new FileOutputStream(to);
            FileChannel srcChannel = src.getChannel();
            FileChannel destChannel = dest.getChannel();
            destChannel.transferFrom(srcChannel, 0, srcChannel.size());
            srcChannel.close();
            destChannel.close();
        } catch (IOException e) {
            e.printStackTrace();
            ok = false;
        } finally {
            FileIoUtils.closeQuietly(dest);
            FileIoUtils.closeQuietly(src);
        }

        return ok;
    }

    /**
     * Opens the source and passes it to writeStreamToPath, which replaces the destination's
     * content and creates its parent directories. A missing source prints the error and returns
     * false.
     */
    public static boolean copyFileByPath(String sPath, String dPath) {
        FileInputStream is = null;
        try {
            is = new FileInputStream(sPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return writeStreamToPath(dPath, is);

    }

    /**
     * 不存在时创建,已存在返回false
     *
     * @param folderPath
     * @return
     */
    public static boolean createDirIfAbsent(String folderPath) {
        File folder = new File(folderPath);
        // Returns false when the path already exists, even as a directory, so a false result does
        // not mean the directory is absent.
        return !folder.exists() && folder.mkdirs();
    }

    /**
     * Returns true when the file was just created or already exists as a regular file. It returns
     * false when the path is a directory or creation throws.
     */
    public static boolean createFileIfAbsent(File file) {
        if (file == null) {
            return false;
        }

        boolean ok = false;
        try {
            ok = file.createNewFile();
            if (!ok) {
                ok = file.isFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!ok) {
            Log.e(TAG, "FileUtil cannot create file: " + file);
        }

        return ok;
    }

    /**
     * EnsureSuccess
     *
     * @param dir
     * @return
     */
    public static boolean createDirs(File dir) {
        if (dir == null) {
            return false;
        }

        // mkdirs returns false for a directory that already exists, so isDirectory turns that case
        // into success.
        boolean ok = dir.mkdirs();
        if (!ok) {
            ok = dir.isDirectory();
        }
        if (!ok) {
            Log.e(TAG, "FileUtil cannot make dirs: " + dir);
        }

        return ok;
    }

    /**
     * Returns true only when this call created the directory. A folder that already exists gives
     * false.
     */
    public static boolean createDirSafe(String folderPath) {
        boolean hasCreateSuccessed = false;
        try {
            File outPutDir = new File(folderPath);
            if (!outPutDir.exists()) {
                hasCreateSuccessed = outPutDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasCreateSuccessed;
    }

    /**
     * Creates one level only, so the parent must already exist. As in createDirs, a directory that
     * already exists counts as success.
     */
    public static boolean createDir(File dir) {
        if (dir == null) {
            return false;
        }

        boolean ok = dir.mkdir();
        if (!ok) {
            ok = dir.isDirectory();
        }
        if (!ok) {
            Log.e(TAG, "FileUtil cannot make dir: " + dir);
        }

        return ok;
    }

    /**
     * 删除整个文件夹(包含文件夹中的文件,子文件夹)
     *
     * @param file
     * @return
     */
    public static boolean deleteRecursively(File file) {
        // Deletes children before their directory, because File.delete fails on a non-empty
        // directory. The first failure stops the walk and leaves the remaining entries.
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            String[] listFiles = file.list();
            if (listFiles != null) {
                for (String child : listFiles) {
                    if (!deleteRecursively(new File(file, child))) {
                        return false;
                    }
                }
            }
        }

        return file.delete();
    }

    public static boolean deleteRecursivelyByPath(String dirPath) {
        return deleteRecursively(new File(dirPath));
    }

    /**
     * Best-effort delete of a whole tree: child results are ignored, and null returns true.
     */
    public static boolean deleteAllFiles(File folderFile) {
        if (folderFile == null) {
            return true;
        }

        if (folderFile.isDirectory()) {
            File[] files = folderFile.listFiles();
            if (files == null || files.length == 0) {
                // An empty directory is deleted here, so the delete at the end finds it gone and
                // returns false even though the removal succeeded.
                folderFile.delete();
            } else {
                for (File child : files) {
                    deleteAllFiles(child);
                }
            }
        }
        return folderFile.delete();
    }

    /**
     * 删除一个文件夹及其下面包含的文件和子文件夹
     *
     * @param fromPath
     * @return
     */
    public static boolean deleteDirPathRecursive(String fromPath) {
        // A null, empty or nonexistent path counts as already deleted and returns true.
        if (TextUtils.isEmpty(fromPath)) {
            return true;
        }
        File file = new File(fromPath);
        if (!file.exists()) {
            return true;
        }

        if (file.isFile()) {
            return file.delete();
        }

        // Something that exists but is neither a file nor a directory returns false without being
        // touched.
        if (!file.isDirectory()) {
            return false;
        }

        File[] tmpFiles = file.listFiles();
        if (tmpFiles != null) {
            // Results for the children are ignored. The final delete reports whether the directory
            // itself could be removed, which fails if any child remained.
            for (File cur : tmpFiles) {
                if (cur.isFile()) {
                    cur.delete();
                } else if (cur.isDirectory()) {
                    deleteDirPathRecursive(cur.getAbsolutePath());
                }
            }
        }
        return file.delete();
    }

    /**
     * Deletes every regular file in the tree but leaves all directories, including file itself, in
     * place.
     */
    public static void clearFileTree(File file) {
        if (file == null) {
            return;
        }

        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    clearFileTree(child);
                }
            }
        } else {
            file.delete();
        }
    }

    /**
     * @param filepath
     * @return
     */
    public static boolean isFileExists(String filepath) {
        if (filepath == null) {
            return false;
        }
        boolean isExistsOK = false;
        try {
            // Any exception from the check is printed and treated as not existing.
            isExistsOK = new File(filepath).exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExistsOK;
    }

    public static long getFileLength(String filepath) {
        if (filepath == null) {
            return 0;
        }

        try {
            File f = new File(filepath);
            // File.length returns 0 for a missing path, so 0 does not tell an empty file from an
            // absent one.
            return f.length();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 获取文件夹的大小
     *
     * @param file
     * @return
     */
    public static long getFolderSize(File file) {
        // Sums regular-file sizes below a directory. A plain file passed directly has no listing
        // and gives 0, not its length.
        long size = 0;
        if (!file.exists()) {
            return 0;
        }

        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (File childFile : fileList) {
                size += childFile.isFile() ? childFile.length() : getFolderSize(childFile);
            }
        }

        return size;
    }

    public static float getFileSizeSimple(File file, boolean needFormat) {
        return getFileSize(file, null, needFormat);
    }

    /**
     * Returns the byte count of file, or of every file under it when it is a directory, as a
     * float. Entries in excludeFiles, matched by File.equals, add 0 along with everything beneath
     * them. A missing path gives 0.
     */
    public static float getFileSize(File file, List<File> excludeFiles, boolean needFormat) {
        float size = 0.0f;
        if (file == null) {
            return size;
        }

        if (excludeFiles != null && excludeFiles.contains(file)) {
            return 0;
        }

        if (file.exists()) {
            if (file.isDirectory()) {
                File[] fileList = file.listFiles();
                if (fileList != null) {
                    for (File childFile : fileList) {
                        size += getFileSize(childFile, excludeFiles, false);
                    }
                }
            } else {
                size += file.length();
            }
        }

        return size;
    }

    public static float getFileSizeByPath(String filePath, List<String> exFilePaths, boolean outputHuman) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }

        // Converts the excluded path strings to File objects so that getFileSize can match them
        // with File.equals.
        ArrayList<File> excArrayList = new ArrayList<File>();
        if (exFilePaths != null && exFilePaths.size() > 0) {
            for (String cur : exFilePaths) {
                excArrayList.add(new File(cur));
            }
        }

        return getFileSize(new File(filePath), excArrayList, outputHuman);
    }

    public static float getFileSizeByPathSimple(String filePath, boolean outputHuman) {
        return getFileSizeByPath(filePath, null, outputHuman);
    }

    /**
     * Returns false when either argument is null or renameTo fails, and the failure is logged with
     * both paths.
     */
    public static boolean renameFile(File from, @Nullable File to) {
        if (from == null || to == null) {
            return false;
        }

        if (!from.renameTo(to)) {
            Log.e(TAG, "FileUtil cannot rename " + from + " to " + to);
            return false;
        }

        return true;
    }

    // ------------ mimeType ---------------------------

    public static String getMimeType(File file) {
        String extName = getFileExtensionLower(file);
        if (extName == null) {
            return "file/*";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extName);

        if (!TextUtils.isEmpty(type)) {
            return type;
        }

        return "file/*";
    }

    /**
     * 获取小写的文件后缀，目录或无后缀时返回null
     *
     * @param file
     * @return
     */
    public static String getFileExtensionLower(File file) {
        // Checks the real file system, so a path that does not exist yields null even when its
        // name has an extension.
        if (file == null || !file.exists()) {
            return null;
        }
        if (file.isDirectory()) {
            return null;
        }

        final String fileName = file.getName();

        if (fileName.equals(""))
            return null;
        // A name ending in a dot, such as "archive.", has an empty extension and yields null.
        if (fileName.endsWith("."))
            return null;

        int index = fileName.lastIndexOf(".");

        if (index != -1) {
            // Locale.US keeps lowercasing independent of the device locale, for example the
            // Turkish rules for the letter I. ".nomedia" yields "nomedia", since its dot is at
            // index 0.
            return fileName.substring(index + 1).toLowerCase(Locale.US);
        } else {
            return null;
        }
    }

    /**
     * Returns the absolute cache directory path after trying to create it. It returns null when
     * the path still does not exist or is not a directory.
     */
    public static String getDiskCacheDirPath(final Context context) {
        File cacheFile = getDiskCacheDir(context);
        // 尝试创建缓存文件夹
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }

        if (!cacheFile.exists()) {
            return null;
        }

        if (!cacheFile.isDirectory()) {
            return null;
        }

        return cacheFile.getAbsolutePath();
    }

    /**
     * 如果sd卡存在且有权限，则获取SD卡缓存的目录,
     * 如果没有，则使用内部缓存 通过context.getCacheDir()获取的目录是/data/data/packagename/cache/
     */
    public static File getDiskCacheDir(final Context context) {
        File cacheFile = null;
        ImgoEnvironmentManager.getExternalStorageState3();
        // External storage is used only when it is mounted and the permission check passes.
        // Otherwise, and when getExternalCacheDir returns null, the chain falls back to the
        // internal cache dir and then to a fixed path built from the package name.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && isExternalStoragePermitted(context)) {
            cacheFile = getExternalCacheDir(context);
        }
        if (cacheFile == null) {
            cacheFile = context.getCacheDir();
        }
        if (cacheFile == null) {
            cacheFile = new File("/data/data/" + context.getPackageName() + "/cache/");
        }
        return cacheFile;
    }

    /**
     * 获取外部存储上的应用缓存目录，创建失败返回null
     */
    public static File getExternalCacheDir(final Context context) {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // From API 29 the platform's external cache directory is used. Older versions build
        // Android/data/<package>/cache under the storage root by hand.
        if (currentapiVersion >= 29) {
            // 获取到外部cache的目录
            ImgoContextManager.getExternalCacheDir2();
            File cache = context.getExternalCacheDir();
            if (!cache.exists()) {
                if (!cache.mkdirs()) {
                    return null;
                }
                // 创建.nomedia文件,应用的媒体扫描器(MediaScanner)会跳过该文件夹
                try {
                    new File(cache, ".nomedia").createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return cache;
        } else {
            ImgoEnvironmentManager.getExternalStorageDirectory2();
            File sdrDir = Environment.getExternalStorageDirectory();// 获取跟目录
            File appdir = new File(sdrDir, "Android");// 获取根目录/Android
            appdir = new File(appdir, "data");// 获取根目录/Android/data
            appdir = new File(appdir, context.getPackageName());// /Android/data/包名/
            appdir = new File(appdir, "cache");// /Android/data/包名/cache/
            if (!appdir.exists()) {
                if (!appdir.mkdirs()) {
                    return null;
                }
                // 创建.nomedia文件,应用的媒体扫描器(MediaScanner)会跳过该文件夹
                try {
                    new File(appdir, ".nomedia").createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return appdir;
        }
    }

    /**
     * Hashes the bytes of cont in the platform default charset and renders the 16-byte digest as
     * 32 lowercase hex characters. It returns null if the digest cannot be computed.
     */
    public static String md5Hex(String cont) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String resultStr = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(cont.getBytes());
            byte[] bytes = md.digest();
            int j = bytes.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte b = bytes[i];
                // b is sign-extended when promoted to int, so the mask matters: byte 0xA5 shifts
                // to 0x0FFFFFFA and masks to 0xA, giving 'a', and the low nibble gives '5',
                // producing "a5".
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            resultStr = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * 拼接cache路径，文件不存在时返回null
     */
    public static File getCachedFile(Context context, String surl) {
        if (TextUtils.isEmpty(surl)) {
            return null;
        }
        String md5File = md5Hex(surl);
        if (TextUtils.isEmpty(md5File)) {
            return null;
        }

        String cachePath = getDiskCacheDirPath(context);
        if (cachePath == null) {
            return null;
        }
        File file = new File(cachePath + File.separator + md5File);
        if (!file.exists()) {
            return null;
        }
        return file;
    }

    /**
     * True only when the permission named by InitTickListenerRunnable.getRequiredPermission is
     * granted to this process or its caller.
     */
    public static boolean isExternalStoragePermitted(Context pContext) {
        return pContext.checkCallingOrSelfPermission(InitTickListenerRunnable.getRequiredPermission()) == PackageManager.PERMISSION_GRANTED;
    }

}
