/*
 * Holds one main tab's configuration, read from JSON, and builds the tab's selected and unselected
 * icon drawable. preLoadImg downloads both icon URLs into a directory and passes this bean as the
 * callback. onDownloadResult records each local file path. Once both paths exist, the drawable is
 * built through MainTabConfig away from the main thread and stored under a lock. After
 * clearDrawableRes has run, results that arrive later are dropped and no new drawable is stored.
 */
package com.rallerel.oversea.main.common.tabConf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.main.common.utils.MgImageFileDownloader;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.File;

import app.util7.FileUtil;

public class MainTabBean implements JsonInterface, MgImageFileDownloader.DownloadCallback {

    /**
     * 中间tab，理论应该直接配成中间tab，但实际可用其他已有的页面配置
     */
    public static final String V_CLASS_TYPE_CENTER_TAB = "8";

    /**
     * 客服频道
     */
    public static final String V_CLASS_TYPE_QIYU_TAB = "17";
    /* 理论上channelIcon2不应该为空      相当于原来的channel_icon */
    public String channelIcon2;
    // 选中态的channel_icon
    public String channelIcon3;
    // 频道标识V_class_type
    public String vclassType;
    // 频道名称
    public String title;
    // 频道id：跳转一槽标识
    public String jumpId;
    // 选用频道下子栏目的id
    public String childId;
    // URL的跳转类型：1：一槽 2：内部连接
    public int jumpKind;
    // 跳转URL
    public String pageUrl;
    // 是否预加载相关频道的页面。0不加载 1：预加载
    public int pre;

    /**
     * Local file paths filled in by onDownloadResult. They are volatile because results can arrive
     * on a different thread from readers such as isLocalResReady.
     */
    public transient volatile String channelIcon2LocalPath;
    public transient volatile String channelIcon3LocalPath;


    /**
     * clearDrawableRes sets this, and nothing resets it. copy does not carry it over, so a copy
     * starts out not cleared.
     */
    private transient volatile boolean hasCleared;
    // 选中和非选中态的drawable
    private transient Drawable mTabIconDrawable;

    public MainTabBean() {
    }

    /**
     * Shallow copy: the copy shares the drawable instance and the local paths, and its hasCleared
     * stays false.
     */
    public MainTabBean copy() {
        MainTabBean newBean = new MainTabBean();
        newBean.channelIcon2 = this.channelIcon2;
        newBean.channelIcon3 = this.channelIcon3;
        newBean.vclassType = this.vclassType;
        newBean.title = this.title;
        newBean.jumpId = this.jumpId;
        newBean.childId = this.childId;
        newBean.jumpKind = this.jumpKind;
        newBean.pageUrl = this.pageUrl;
        newBean.pre = this.pre;
        newBean.channelIcon2LocalPath = this.channelIcon2LocalPath;
        newBean.channelIcon3LocalPath = this.channelIcon3LocalPath;
        newBean.mTabIconDrawable = this.mTabIconDrawable;
        return newBean;
    }


    /**
     * Prefers the sub-column id. For example, an empty childId with jumpId "12" gives "12", while
     * childId "5" gives "5".
     */
    public String getChannelId() {
        if (!TextUtils.isEmpty(childId)) {
            return childId;
        }
        return jumpId;
    }

    public Drawable getTabIconDrawable() {
        return mTabIconDrawable;
    }

    /**
     * Synchronized together with clearDrawableRes, so a drawable that finishes after clearing is
     * dropped instead of replacing the null.
     */
    private synchronized void setDrawableRes(Drawable drawable) {
        if (!hasCleared) {
            mTabIconDrawable = drawable;
        }
    }


    public boolean isLocalResReady() {
        return !TextUtils.isEmpty(channelIcon2LocalPath)
                && !TextUtils.isEmpty(channelIcon3LocalPath);
    }

    /**
     * {@link #clearDrawableRes()} 后，{@link #finalGenerateStateDrawable()} 不再生效
     *
     * @see MgImageFileDownloader.DownloadCallback#onDownloadResult(String, String)
     */
    @Override
    @WithTryCatchRuntime
    public void onDownloadResult(String requestImgUrl, String resultFilePath) {
        // Each result is matched to an icon by its request URL. A URL that matches neither icon
        // only repeats the readiness check below.
        if (TextUtils.equals(requestImgUrl, channelIcon2)) {
            channelIcon2LocalPath = resultFilePath;
        } else if (TextUtils.equals(requestImgUrl, channelIcon3)) {
            channelIcon3LocalPath = resultFilePath;
        }
        if (!TextUtils.isEmpty(channelIcon2LocalPath)
                && !TextUtils.isEmpty(channelIcon3LocalPath)) {
            // Building the drawable reads files. On the main thread the work is handed to
            // ThreadManager; on any other thread it runs inline.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                finalGenerateStateDrawable();
            } else {
                ThreadManager.execute(new StateDrawableTask(this));
            }
        }
    }

    @WithTryCatchRuntime
    final void finalGenerateStateDrawable() {
        setDrawableRes(MainTabConfig.getInstance().generateStateDrawable4Select(
                new File(channelIcon2LocalPath), new File(channelIcon3LocalPath)));
    }

    public synchronized void clearDrawableRes() {
        hasCleared = true;
        mTabIconDrawable = null;
    }

    @WithTryCatchRuntime
    public void preLoadImg(String iconFileDir) throws Throwable {
        // Returns early when both icon URLs are unset, since there is nothing to fetch, or when no
        // directory is given to save into.
        if (TextUtils.isEmpty(channelIcon2) && TextUtils.isEmpty(channelIcon3)) {
            return;
        }
        if (TextUtils.isEmpty(iconFileDir)) {
            return;
        }
        final MgImageFileDownloader fileDownloader = new MgImageFileDownloader();
        if (!TextUtils.isEmpty(channelIcon2)) {
            // The saved file name comes from the URL, and this bean receives each download result.
            String savePicName = FileUtil.getFileName(channelIcon2);
            fileDownloader.savePicture(channelIcon2, savePicName, iconFileDir, false, this);
        }
        if (!TextUtils.isEmpty(channelIcon3)) {
            String savePicName = FileUtil.getFileName(channelIcon3);
            fileDownloader.savePicture(channelIcon3, savePicName, iconFileDir, false, this);
        }
    }


}
