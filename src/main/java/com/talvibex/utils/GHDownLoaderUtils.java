/*
 * Works out and acts on the text of a game's download button, and that text itself serves as the
 * state. getBtnState builds the label from three checks: whether the package is installed, whether
 * the download manager holds a record whose URL equals the game's app URL, and whether md5(appUrl)
 * + ".apk" lies in the apk folder. doOperation takes the label back and installs, opens, starts,
 * resumes or pauses. Starting a download runs doOperation, then checkNetWork (which asks for
 * confirmation off wifi), then truedownload, then regProgressHandler, which hangs the progress bar
 * on the request callback. The download manager, apk folder path, progress callback and the global
 * non-wifi consent flag are static and shared by every caller.
 */
package com.talvibex.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.callback.GHDownloadCallBack;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.download.GHDownloadManager;
import com.talvibex.download.GHDownloadRequestCallBack;
import com.talvibex.download.GHDownloadService;
import com.talvibex.param.GameHallContacts;
import com.talvibex.view.MGLoaderProgressBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class GHDownLoaderUtils {

    /**
     * One instance serves the whole process. The context from the latest getInstance call is kept,
     * and the dialog code casts it to Activity.
     */
    static  GHDownLoaderUtils downLoaderUtils;
    Context context;//必须是activity
    /**
     * Set when getInstance first creates the instance, and checkDownloadInfoFromDB also fills it
     * if it is still null. getBtnState and the resume and pause branches of doOperation use it as
     * is, so getInstance must run before them.
     */
    static GHDownloadManager downloadManager;
    private static String modular;
    private static String location;
    /**
     * Copied from GameHallContacts.APKPATH when the class loads. checkNativeFile and delNativeFile
     * scan this folder, while truedownload hands APKPATH to the manager directly, so both must
     * keep naming the same folder.
     */
    private static String path = GameHallContacts.APKPATH;

    /**
     * Later calls replace the kept context. The download manager is looked up only when the
     * instance is first created.
     */
    public static GHDownLoaderUtils getInstance(Context context) {
        if (downLoaderUtils == null) {
            downLoaderUtils = new GHDownLoaderUtils(context);
            downloadManager = GHDownloadService.getDownloadManager(context);
        }
        downLoaderUtils.context = context;
        return downLoaderUtils;
    }

    private GHDownLoaderUtils(Context context){
        this.context = context;
    }

    /**
     * 获取按钮状态文字
     */
    @SuppressLint("NewApi")
    public  String getBtnState(GHGameInfo gameInfo) {
        // Returns null when gameInfo is null. doOperation matches these labels by exact string,
        // including the two spaces, so any label changed here must be changed there too.
        String buttonText = null;
        if (gameInfo != null) {
            List<String> packagesName = GHPackageUtils.getPackagesName(context);//计算机中所有包名
            // The installed check comes first, so an installed game shows "打  开" whatever download
            // record or file it has.
            if (packagesName != null && packagesName.contains(gameInfo.getPackageName())) {
                buttonText = ("打  开");
            } else {
                // 检查内存中是否存在  downloadManager
                GHDownloadInfo downLoadInfo = getDownLoadInfo(gameInfo, downloadManager);
                if (downLoadInfo == null) { //内存中不存在
                    //检查内存中是否存在文件
                    delNativeFile(gameInfo);
                    buttonText = ("下  载");
                } else {
                    //检查内存中是否存在文件
                    if (!checkNativeFile(gameInfo)) {
                        try {
                            downloadManager.removeDownload(downLoadInfo);//避免 内存存在,文件不存在的现象
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        buttonText = ("下  载");
                    } else {
                        // When both the record and the file are present, the label comes from the
                        // record's state. setViewState can return null for a state it does not
                        // map.
                        buttonText = setViewState(context, downLoadInfo,gameInfo);//存在并下载,按照下载中(使用后台下载的)处理显示
                    }
                }
            }
        }
        return buttonText;
    }

    /**
     * 点击按钮响应操作,返回新的按钮文字
     */
    public  String doOperation(GHGameInfo gameInfo, GHDownloadInfo downloadInfo,String btnText,MGLoaderProgressBar
            btnProgressBar) throws DbException {
        // Stays null for install, open and resume, and for a label that matches no branch. Only
        // download (giving "等  待") and pause (giving "继  续") return a new label.
        String btnTextx = null;
        // Statistics codes: "_3" is sent for both install and download, and "_6" for open.
        if ("安  装".equals(btnText)) {
            GHStatistics.upload(modular ,location, "_3");
            GHPackageUtils.doInstall(context, gameInfo);
        } else if ("打  开".equals(btnText)) {
            GHStatistics.upload(modular ,location, "_6");
            GHPackageUtils.doStartApplicationWithPackageName(context, gameInfo.getPackageName());
        } else if ("下  载".equals(btnText)) {
            boolean checked = checkDownloadInfoFromDB(context, gameInfo);
            // An existing record is removed through the downloadInfo argument, not the entry the
            // lookup found, before a new download for the same URL is added.
            if (checked) {
                downloadManager.removeDownload(downloadInfo);
            }
            GHStatistics.upload(modular ,location, "_3");
            btnTextx = "等  待";
            //按钮等待时 再做一次删除文件
            delNativeFile(gameInfo);
            checkNativeFile(gameInfo);
            // Starts the download at once or after the non-wifi dialog. The returned "等  待" is
            // shown even if the user then cancels the dialog.
            checkNetWork(context, gameInfo, btnProgressBar);
        } else if ("继  续".equals(btnText)) {
            // The listener passed here does nothing in any of its four methods. Progress display
            // comes from the progress bar wiring that regProgressHandler sets up next.
            downloadManager.resumeDownload(downloadInfo, new GHDownloadRequestCallBack(context, new GHDownloadCallBack() {

                @Override
                public void onStart() {

                }

                @Override
                public void loading(int total) {

                }

                @Override
                public void downloadComplete() {

                }

                @Override
                public void downProgress(int current) {

                }
            }, downloadInfo));
            regProgressHandler(context, downloadInfo, gameInfo, btnProgressBar);
        } else if (btnText.contains("%")) {
            btnTextx = "继  续";
            downloadManager.stopDownload(downloadInfo);
        }
        return btnTextx;
    }

    /**
     * 检查网络
     * @param btnProgressBar
     */
    private  void checkNetWork(final Context context, final
    GHGameInfo gameInfo, final MGLoaderProgressBar btnProgressBar) {
        // A missing network only shows a toast. The code goes on to the wifi check and may still
        // start the download.
        if (!GHNetWorkUtils.isNetAvailable(context)) {
            Toast.makeText(context, "无网络连接", Toast.LENGTH_LONG).show();
        }
        final boolean wifiConn = GHNetWorkUtils.isWifiAvailable(context);
        // 用户未允许非wifi下载 且 不是wifi 网络时,弹框确认
        if (!GameHallContacts.isLoad && (!wifiConn)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("非wifi情况下，是否继续下载");
            builder.setPositiveButton("继  续",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GameHallContacts.isLoad = true;
                            if (null != dialog
                                    && null != context
                                    && !((Activity) context).isFinishing()) {
                                dialog.dismiss();
                            }
                            truedownload(context,gameInfo,btnProgressBar);
                        }
                    });
            builder.setNegativeButton("取  消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel clears the consent flag and starts nothing, leaving the
                            // caller's "等  待" label as it was.
                            GameHallContacts.isLoad = false;
                            if (null != dialog
                                    && null != context
                                    && !((Activity) context).isFinishing()) {
                                dialog.dismiss();
                            }
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            truedownload(context,gameInfo,btnProgressBar);
        }
    }

    /**
     * 真正执行下载任务
     */
    protected  void truedownload(final Context context,final GHGameInfo gameInfo,MGLoaderProgressBar btnProgressBar) {
        // A null gameInfo does nothing: no download and no toast.
        if (gameInfo != null) {
            try {
                // The file name md5(appUrl) + ".apk" must match the name that checkNativeFile and
                // delNativeFile look for. Any exception is printed and shown as a toast; the
                // caller's "等  待" label stays.
                GHDownLoaderUtils.regProgressHandler(context, downloadManager
                                .addNewDownloadForGame(gameInfo.getAppUrl(),
                                        "?id=" + gameInfo.getId(), GHMd5Utils.md5(gameInfo
                                                .getAppUrl()) + ".apk",
                                        GameHallContacts.APKPATH, true, false,
                                        gameInfo.getName(), gameInfo.getGameSize(),
                                        gameInfo.getFakeDownload(), gameInfo
                                                .getPackageName(), gameInfo.getIcon(),
                                        gameInfo.getVersionCode(),
                                        progressCallback),
                        gameInfo, btnProgressBar);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 点击操作时设置下载回调
     */
    private static GHDownloadRequestCallBack progressCallback = null;
    /**
     * 注册下载回调
     *
     * @param progressCallback
     */
    public static void registerProgressCallBack(GHDownloadRequestCallBack progressCallback) {
        // Held in a static, so one callback serves every download this class starts. truedownload
        // passes it to the manager, and it is null until this method is called.
        GHDownLoaderUtils.progressCallback = progressCallback;
    }

    /******
     * 检查应用是否已安装
     *
     * @param context
     * @param gameInfo
     * @return
     */
    private static boolean checkOpen(Context context, GHGameInfo gameInfo) {
        // Fetches the full list of installed package names on every call. A null list counts as
        // not installed.
        List<String> packagesName = GHPackageUtils.getPackagesName(context);
        if (packagesName != null && packagesName.contains(gameInfo.getPackageName())) {
            return true;
        }
        return false;
    }

    /***
     * 设置下载中  按钮状态
     *
     * @param context
     * @param downloadInfo
     * @return
     */
    public  String setViewState(Context context,GHDownloadInfo downloadInfo,GHGameInfo gameInfo) {
        String btnText = null;
        // Maps the manager's state value to a label. Any value without a case, 1 for example,
        // returns null.
        switch (downloadInfo.getState().value()) {
            case 0: // 等待下载
                btnText = ("等  待");
                break;
            case 2://下载中
                // Percentage of bytes done: progress 512 with fileLength 2048 gives 512*100/2048 =
                // 25, shown as "25%". The cast truncates, so 2047 of 2048 shows "99%".
                int progress = (int) (downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
                btnText = (progress + "%");
                break;
            case 3: // 下载 异常
                btnText = ("继  续");
                break;
            case 4: //暂停下载
                btnText = ("继  续");
                break;
            case 5://下载完成
                // Installed takes priority over the file. If the app is not installed and no file
                // is found, the label stays null.
                if (!checkOpen(context, gameInfo)) {
                    if (checkNativeFile(gameInfo)) {
                        btnText = "安  装";
                    }
                } else {
                    btnText = "打  开";
                }
                break;
            default:
                break;
        }
        return btnText;
    }

    /**
     * 查找应用是否已下载到本地
     *
     * @param
     * @return
     */
    private  boolean checkNativeFile(GHGameInfo gameInfo) {
        boolean isInstall = false; //默认为没下载(下载暂停时,手机端文件不存在;)
        // Returns false when the folder is missing, listFiles gives null, or the folder is empty.
        // Otherwise the first regular file named md5(appUrl) + ".apk" returns true.
        File file = new File(path);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (null != files && files.length > 0) {
                for (File f : files) {
                    if (f.exists() && f.isFile()) {
                        String appMd5Name = GHMd5Utils.md5(gameInfo.getAppUrl())+".apk";//应用md5
                        String name = f.getName();
                        if (name.equals(appMd5Name)) {
                            return true;
                        }
                    }
                }
            }
        }
        return isInstall;
    }

    /**
     * 注册监听
     *
     * @param context
     * @param gameInfo
     * @param downloadInfo
     */
    private static void regProgressHandler(Context context, GHDownloadInfo downloadInfo, GHGameInfo gameInfo,MGLoaderProgressBar
            btnProgressBar) {
        // Without a download record or an active HTTP handler nothing is wired, so this call gives
        // the bar no updates.
        if (null != downloadInfo) {
            HttpHandler<File> handler = downloadInfo.getHandler();
            if (null != handler) {
                RequestCallBack<File> callback = handler.getRequestCallBack();
                // Only a manager callback accepts a base callback. The one set here has an empty
                // body in all four listener methods.
                if (callback instanceof GHDownloadManager.ManagerCallBack) {
                    @SuppressWarnings("unchecked")
                    GHDownloadManager.ManagerCallBack managerCallBack = (GHDownloadManager.ManagerCallBack) callback;
                    managerCallBack.setBaseCallBack(new GHDownloadRequestCallBack(context, new GHDownloadCallBack() {

                        @Override
                        public void loading(int total) {
                        }

                        @Override
                        public void downloadComplete() {
                        }

                        @Override
                        public void downProgress(int progress) {
                        }

                        @Override
                        public void onStart() {
                        }

                    }, downloadInfo));
                }
                // The bar is tagged with the game, and the callback holds it only through a
                // WeakReference, so a pending download does not keep the view reachable. Code that
                // reads the user tag must allow for a cleared reference.
                btnProgressBar.setTag(gameInfo);
                callback.setUserTag(new WeakReference<MGLoaderProgressBar>(btnProgressBar));
            }
        }
    }

    /**
     * 检查手机中  应用文件是否存在,若存在就删除
     */
    private  void delNativeFile(GHGameInfo gameInfo) {
        // Scans the whole folder and deletes each regular file named md5(appUrl) + ".apk". A
        // missing or empty folder leaves nothing to do.
        File file = new File(path);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (null != files && files.length > 0) {
                for (File f : files) {
                    if (f.exists() && f.isFile()) {
                        String appMd5Name = GHMd5Utils.md5(gameInfo.getAppUrl())+".apk";//应用md5;
                        String name = f.getName();
                        if (name.equals(appMd5Name)) {
                            f.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据DownloadUrl获取下载数据
     *
     * @param gameInfo
     * @param downloadManager
     * @return
     */
    public  GHDownloadInfo getDownLoadInfo(GHGameInfo gameInfo, GHDownloadManager downloadManager) {
        // The manager comes in as an argument that hides the static field of the same name. An
        // empty list returns null at once; otherwise the first entry whose non-empty URL equals
        // gameInfo.getAppUrl() exactly is returned.
        List<GHDownloadInfo> downloadInfoList = downloadManager.getDownloadInfoList();
        if (downloadInfoList.size() < 1) {
            return null;
        }
        GHDownloadInfo downloadInfo;
        for (int i = 0; i < downloadInfoList.size(); i++) {
            downloadInfo = downloadInfoList.get(i);
            String appUrl = downloadInfo.getDownloadUrl();
            if (!TextUtils.isEmpty(appUrl) && appUrl.equals(gameInfo.getAppUrl())) {
                return downloadInfo;
            }
        }
        return null;
    }

    /**
     * 数据库中查找 下载信息
     *
     * @param gameInfo
     * @return
     */
    private boolean checkDownloadInfoFromDB(Context context, GHGameInfo gameInfo) {
        // Fills the shared manager if getInstance has not done so. Despite the name, the answer
        // comes from the same getDownloadInfoList lookup as getDownLoadInfo.
        if (downloadManager == null) {
            downloadManager = GHDownloadService.getDownloadManager(context);
        }
        return getDownLoadInfo(gameInfo, downloadManager) != null;
    }


}
