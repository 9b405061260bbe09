/*
 * Static helpers that hand their work to FileUtil and ContextUtils, plus one method that turns a
 * throwable and its causes into a single string for logging or crash reports.
 */
package com.rallerel.imgo.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.NoProguard;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 工具类
 *  @deprecated 拒绝放置于static util，请使用各个分类工具util 停止增加
 */
@Deprecated
public class Utility implements NoProguard {

    /**
     * String 写入文件
     * @param append true是续写，false覆盖旧内容
     * @see FileUtil#writeString(String, String, boolean)
     */
    @Deprecated
    public static boolean stringToFile(String data, File file, boolean append) {
        // The File is turned into its absolute path for FileUtil, so a null file throws before
        // anything is written.
        return FileUtil.writeString(file.getAbsolutePath(), data, append);
    }

    /**
     * 获取堆栈异常,主要用于打印日志或崩溃信息
     */
    @Deprecated
    public static String getPrintStackTrace(@Nullable Throwable e) {
        // A null throwable gives an empty string instead of an exception.
        if (e == null) { return ""; }
        StringWriter mStringWriter = new StringWriter();
        PrintWriter mPrintWriter = new PrintWriter(mStringWriter);
        e.printStackTrace(mPrintWriter);
        // Each cause in the chain is printed again as its own full trace after the main one.
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(mPrintWriter);
            cause = cause.getCause();
        }

        // Closing flushes the PrintWriter into the StringWriter, so the text is complete before it
        // is read.
        mPrintWriter.close();
        return mStringWriter.toString();
    }

    /**
     * String 写入文件，覆盖模式
     * 如果data为null或空，执行删除文件操作
     * @see Utility#stringToFile(String, File, boolean)
     * @see FileUtil#writeString(String, String, boolean)
     */
    @Deprecated
    public static boolean stringToFile(@Nullable String data, @NonNull File file) {
        // Both null and "" count as empty, so the file is deleted and the delete result is
        // returned.
        if (TextUtils.isEmpty(data)) {
            return FileUtil.deleteFile(file);
        } else {
            // Passing false overwrites any old contents.
            return FileUtil.writeString(file.getAbsolutePath(), data, false);
        }
    }

    /**
     * 获取activity
     * @deprecated ContextUtils
     */
    @Deprecated
    public static Activity getActivity(Context context) {return ContextUtils.getActivity(context); }
}
