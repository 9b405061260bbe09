/*
 * Static helpers that copy a file or write a byte stream, a string or a list of lines to a path,
 * creating missing parent directories first. copyFile opens the source and hands the stream to
 * writeStream. Every writeStream overload ends in writeStream(File, InputStream, boolean), which
 * copies in 1024-byte chunks and closes both streams. The write methods report I/O failure by
 * returning false rather than by throwing.
 */
package app.image3;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

import app.util7.CollectionUtils;
import app.paramcheck.FileIoUtils;

public class FileUtils2 {

    public FileUtils2() { }


    /**
     * 复制单个文件
     *
     * @param oldPath 直接来自文件的绝对路径，包含文件名字 e.g.  /home/sdcard/file.txt
     * @param newPath 目标文件路径 e.g. /system/lib/res/file.txt
     */
    public static boolean copyFile(String oldPath, String newPath) {
        // If the source cannot be opened, this returns false before anything is written. Otherwise
        // the opened stream passes to writeStream, which closes it.
        InputStream inStream = null;
        try {
            File oldFile = new File(oldPath);
            inStream = new FileInputStream(oldFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return writeStream(newPath, inStream);
    }

    /**
     * 获得父目录路径
     */
    public static String getParentPath(String path) {
        // Cuts at the last separator, so "/sdcard/a/file.txt" gives "/sdcard/a". "/file.txt" gives
        // "" because the index is 0, and a name with no separator also gives "". Null or empty
        // input is returned unchanged.
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String parentPath = "";
        int index = path.lastIndexOf(File.separator);
        if (index != -1) {
            parentPath = path.substring(0, index);
        }
        return parentPath;
    }


    /**
     * 创建文件的父目录，父目录已存在或创建成功时返回true
     */
    public static boolean createParentDirs(String filePath) {
        String parentPath = getParentPath(filePath);
        // An empty parent, such as for a bare file name or a file directly under the root, returns
        // false without touching the disk.
        if (TextUtils.isEmpty(parentPath)) {
            return false;
        }

        boolean fileCreateResult = false;
        File parentFile = new File(parentPath);
        // An existing directory counts as success. If a regular file already sits at the parent
        // path, mkdirs returns false.
        if (parentFile.exists() && parentFile.isDirectory()) {
            fileCreateResult = true;
        } else {
            fileCreateResult = parentFile.mkdirs();
        }

        return fileCreateResult;
    }



    /**
     * 写入流到文件
     */
    public static  boolean writeStream(File file, InputStream inputStream) {
        return writeStream(file, inputStream, false);
    }

    /**
     * @param append      是否追加数据到源文件末尾
     */
    public static  boolean writeStream(File file, InputStream inputStream, boolean append) {
        OutputStream destFileStream = null;
        try {
            // The result is not consulted here; a parent that could not be created shows up as the
            // FileNotFoundException below, which returns false.
            boolean createFileFlag = createParentDirs(file.getAbsolutePath());
            // With append false, an existing file is truncated before writing.
            destFileStream = new FileOutputStream(file, append);
            int byteCount = 0;
            byte[] bytes = new byte[1024];
            // read returns -1 at end of stream, and only byteCount bytes are written, because the
            // last chunk is usually shorter than 1024.
            while ((byteCount = inputStream.read(bytes)) != -1) {
                destFileStream.write(bytes, 0, byteCount);
            }

            destFileStream.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
        } finally {
            // Both streams are closed on success and on failure, so the caller's input stream
            // cannot be reused after this call.
            FileIoUtils.closeQuietly(destFileStream);
            FileIoUtils.closeQuietly(inputStream);
        }
        return false;
    }

    /**
     * 写入流到文件
     */
    public static boolean writeStream(String filePath, InputStream inputStream) {
        return writeStream(filePath, inputStream, false);
    }

    /**
     * @param append      是否追加数据到源文件末尾
     */
    public static boolean writeStream(String filePath, InputStream inputStream, boolean append) {
        File destFile = null;
        // A null path passes a null File on to the File overload.
        if (filePath != null) {
            destFile = new File(filePath);
        }
        return writeStream(destFile, inputStream, append);
    }

    /**
     * 写入字符串
     *
     * @param filePath 文件绝对路径，包含文件名
     * @param content  具体内容
     */
    public static boolean writeText(String filePath, String content) {
        return writeText(filePath, content, false);
    }

    /**
     * 写入字符串
     *
     * @param filePath 文件绝对路径，包含文件名
     * @param content  具体内容
     * @param append  是否追加数据到文件末尾
     */
    public static boolean writeText(String filePath, String content, boolean append) {
        // Null or empty content returns false before the file is created or truncated.
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        FileWriter fileWriter = null;
        try {
            // 首先要创建文件的父目录
            createParentDirs(filePath);
            // FileWriter encodes with the platform default charset, and append false truncates the
            // file.
            fileWriter = new FileWriter(filePath, append);
            fileWriter.write(content);
            fileWriter.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileIoUtils.closeQuietly(fileWriter);
        }
        return false;
    }


    /**
     * 写入多行数据
     *
     * @param filePath  文件绝对路径
     * @param lineStrs 具体内容
     */
    public static boolean writeLines(String filePath, List<String> lineStrs) {
        return writeLines(filePath, lineStrs, false);
    }

    /**
     * 写入多行数据
     *
     * @param filePath  文件绝对路径
     * @param lineStrs 具体内容
     * @param append    是否追加数据到文件末尾
     */
    public static boolean writeLines(String filePath, List<String> lineStrs, boolean append) {
        // A null or empty list returns false and leaves the file untouched.
        if (CollectionUtils.isEmpty(lineStrs)) {
            return false;
        }
        FileWriter fileWriter = null;
        try {
            // 首先要创建文件的父目录
            createParentDirs(filePath);
            fileWriter = new FileWriter(filePath, append);
            int lineIndex = 0;
            for (String lineStr : lineStrs) {
                // A separator goes before every line except the first, so ["a","b"] writes
                // "a\r\nb" with no trailing newline. In append mode nothing separates the first
                // new line from existing content.
                if (lineIndex++ > 0) {
                    fileWriter.write("\r\n"); // 多行write需要自己手动换行
                }
                fileWriter.write(lineStr);
            }
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            FileIoUtils.closeQuietly(fileWriter);
        }
        // Reached only when the try block finished, because the catch block returns false first.
        return true;
    }
}
