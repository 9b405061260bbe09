/*
 * Finds a share command in the system clipboard and requests a dialog for it. findCommand checks
 * the first clip item for a delimited code of 12 or more characters plus a delimited demovideo
 * marker, keeps the text in pendingContent and empties the clipboard. requestCommandDialog must
 * follow it: it sends that text once, with a ClipboardCommandManager$1 callback built from this
 * manager and the activity. All access goes through the lazy singleton.
 */
package com.cyvenor.ui.main;

import app.core.AppContext;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.Logger2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClipboardCommandManager {

    private static final String TAG = "ClipboardCommandManager";

    private static volatile ClipboardCommandManager instance;

    public static boolean enabled;

    private ClipboardCommandManager() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the second check stops two threads both creating one.
     */
    public static ClipboardCommandManager getInstance() {
        if (instance == null) {
            synchronized (ClipboardCommandManager.class) {
                if (instance == null) {
                    instance = new ClipboardCommandManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set only by a successful findCommand and nulled before each request, so one find leads to at
     * most one request.
     */
    private String pendingContent;
    private HttpTask httpTask = new HttpTask(null);
    CommandDialogListener listener;

    /**
     * 从Clipboard中搜索命令
     * @return true表示发现了命令
     */
    @WithTryCatchRuntime
    public boolean findCommand() {
        ClipboardManager clipboardManager = (ClipboardManager) AppContext.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return false;
        }
        // 获取剪贴文件
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip != null && clip.getItemCount() != 0) {
            ClipData.Item item = clip.getItemAt(0);
            if (item != null && item.getText() != null) {
                String content = item.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return false;
                }
                // 口令与平台标识都须由#$@¥€【】包围才算匹配
                Pattern p1 = Pattern.compile("[#$@¥€【]{1}([0-9A-Za-z\\_\\-]{12,})[#$@¥€】]{1}");
                Pattern p2 = Pattern.compile("[#$@¥€【]{1}(?i:demovideo)[#$@¥€】]{1}");
                Matcher m1 = p1.matcher(content);
                Matcher m2 = p2.matcher(content);
                if (m1.find() && m2.find()) {
                    /* 匹配成功*/
                    Logger2.error(TAG, "findCommand: " + content);
                    pendingContent = content;
                    // Emptying the clip makes the next findCommand on this clipboard return false
                    // at the isEmpty check.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 请求弹口令
     */
    @WithTryCatchRuntime
    public void requestCommandDialog(Activity activity, CommandDialogListener listener) {

        // Without a prior successful find, no request is sent and the previous listener stays in
        // place.
        if (TextUtils.isEmpty(pendingContent)) {
            return;
        }

        this.listener = listener;

        HttpParams params = new ImgoHttpParams();
        params.put("os", "android");
        params.put("platform", "android");
        params.put("content", pendingContent);
        pendingContent = null;

        if (httpTask == null) {
            httpTask = new HttpTask(null);
        }

        httpTask.request("https://club.api.example/kl/word/info", params, new ClipboardCommandManager$1(this, activity));
    }

    public interface CommandDialogListener {

        void onShow();

        void onCancel();

        void onDismiss();
    }
}
