/*
 * Static-only helpers that keep a Button's text, and in one variant an MGLoaderProgressBar, in
 * step with a game's download. The label depends on whether the package is installed, whether the
 * download manager holds a record for the game's app URL, and whether md5(appUrl) + ".apk" lies in
 * the apk folder. doOperation reads the current label back, acts on it and writes the next label
 * straight onto the button. Starting a download runs doOperation, then checkNetWork, then
 * truedownload, then regProgressHandler, which ties the button to the request callback through a
 * WeakReference. All state is static: the download manager (refetched by each public state
 * setter), the apk folder path and the global non-wifi consent flag.
 */
package com.talvibex.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;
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

public class GHDownloadBtnUtils {

    /**
     * Refreshed by setBtnState and setGHProgressH5ButtonState, and filled lazily by truedownload
     * and checkDownloadInfoFromDB. The resume and pause branches of doOperation use it as is, so a
     * state setter must have run before them.
     */
    static GHDownloadManager downloadManager;

    private static String modular;
    private static String location;
    /**
     * Copied from GameHallContacts.APKPATH at class load. The file checks scan this folder, while
     * truedownload hands APKPATH to the manager directly, so the two must keep naming the same
     * folder.
     */
    private static String path = GameHallContacts.APKPATH;

    /**
     * 设置按钮状态
     * @param context
     * @param btn
     * @param gameInfo
     */
    @SuppressLint("NewApi")
    public static void setBtnState(Context context,Button btn,GHGameInfo gameInfo) {
        if(gameInfo!=null){
            // Looked up again on every call, so the shared field follows the latest context passed
            // in.
            downloadManager = GHDownloadService.getDownloadManager(context);
            List<String> packagesName = GHPackageUtils.getPackagesName(context);//计算机中所有包名
            // The installed check comes first, so an installed game shows "打  开" whatever record
            // or file exists.
            if (packagesName != null && packagesName.contains(gameInfo.getPackageName())) {
                btn.setText("打  开");
            } else {
                // 检查内存中是否存在  downloadManager
                GHDownloadInfo downLoadInfo = getDownLoadInfo(gameInfo, downloadManager);
                if (downLoadInfo == null) { //内存中不存在
                    //检查内存中是否存在文件
                    delNativeFile(gameInfo);
                    btn.setText("下  载");
                } else {
                    //检查内存中是否存在文件
                    if (!checkNativeFile(gameInfo)) {
                        try {
                            downloadManager.removeDownload(downLoadInfo);//避免 内存存在,文件不存在的现象
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        btn.setText("下  载");
                    } else {
                        // When the record and the file are both present, the private overload maps
                        // the record's state onto the button text.
                        setBtnState(btn, downLoadInfo, gameInfo);//存在并下载,按照下载中(使用后台下载的)处理显示
                    }
                    // Runs after either branch. If the package list is known, the app is not
                    // installed and no matching file exists, the button is forced back to "下  载".
                    // When the file is present, the label from the state stays.
                    if(packagesName!=null && !packagesName.contains(gameInfo.getPackageName()) && !checkNativeFile_Exist(gameInfo)){
                        btn.setText("下  载");
                    }

                }
            }
        }

    }
    /**
     * 查找应用是否已下载到本地
     *
     * @param
     * @return
     */
    public static boolean checkNativeFile_Exist(GHGameInfo gameInfo) {
        // Unlike checkNativeFile, this method is public and returns false for a null gameInfo
        // instead of calling into it. A match needs the expected name and a length of at least 0.
        boolean isFile = false;
        File file = new File(path);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (null != files && files.length > 0) {
                for (File f : files) {
                    if (f.exists() && f.isFile()) {
                        long size = f.length();
                        if (gameInfo != null) {
                            String appMd5Name = GHMd5Utils.md5(gameInfo.getAppUrl())+".apk";//应用md5
                            String name = f.getName();
                            if (name.equals(appMd5Name) && size >= 0) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return isFile;
    }
    /**
     * 设置按钮和进度状态
     * @param context
     * @param btn
     * @param btnProgressBar
     * @param gameInfo
     */
    @SuppressLint("NewApi")
    public static void setGHProgressH5ButtonState(Context context,Button btn,MGLoaderProgressBar btnProgressBar,GHGameInfo gameInfo) {
        // Same decision path as setBtnState, but each outcome also sets the bar: 100 for
        // installed, and 0 when there is no record or no file.
        if(gameInfo!=null){
            downloadManager = GHDownloadService.getDownloadManager(context);
            List<String> packagesName = GHPackageUtils.getPackagesName(context);//计算机中所有包名
            if (packagesName != null && packagesName.contains(gameInfo.getPackageName())) {
                btn.setText(("打  开"));
                btnProgressBar.setProgress(100f);
            } else {
                // 检查内存中是否存在  downloadManager
                GHDownloadInfo downLoadInfo = getDownLoadInfo(gameInfo, downloadManager);
                if (downLoadInfo == null) { //内存中不存在
                    //检查内存中是否存在文件
                    delNativeFile(gameInfo);
                    btn.setText(("下  载"));
                    btnProgressBar.setProgress(0f);
                } else {
                    //检查内存中是否存在文件
                    if (!checkNativeFile(gameInfo)) {
                        try {
                            downloadManager.removeDownload(downLoadInfo);//避免 内存存在,文件不存在的现象
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        btn.setText(("下  载"));
                        btnProgressBar.setProgress(0f);
                    } else {
                        setMGLoaderProgressBarState(btn, btnProgressBar, downLoadInfo, gameInfo);//存在并下载,按照下载中(使用后台下载的)处理显示
                    }
                }
            }
        }

    }
    /**
     * 设置按钮和进度状态
     * @param btn
     * @param btnProgressBar
     * @param downloadInfo
     * @param gameInfo
     */
    private static void setMGLoaderProgressBarState(Button btn, MGLoaderProgressBar btnProgressBar, GHDownloadInfo downloadInfo, GHGameInfo gameInfo) {
        // State values without a case, 1 for example, leave both the button and the bar as they
        // were.
        switch (downloadInfo.getState().value()) {
            case 0: // 等待下载
                btn.setText("等  待");
                btnProgressBar.setProgress(0f);
                break;
            case 2://下载中
                // Example: 300 of 1200 bytes gives 300*100/1200 = 25, so the text becomes "25%"
                // and the bar 25. The cast truncates any fraction.
                int progress = (int) (downloadInfo.getProgress()*100/downloadInfo.getFileLength());
                btn.setText(progress+"%");
                btnProgressBar.setProgress(progress);
                break;
            case 3: // 下载 异常
            // Error and pause share one case: the bar keeps the percentage already reached while
            // the text offers "继  续".
            case 4: //暂停下载
                int progress1 = (int) (downloadInfo.getProgress()*100/downloadInfo.getFileLength());
                btnProgressBar.setProgress(progress1);
                btn.setText("继  续");
                break;
            case 5://下载完成
                // checkOpen writes "打  开" on the button itself when the app is installed, but the
                // bar is then left unchanged. Only the install path sets the bar to 100.
                if (!checkOpen(btn.getContext(), btn, gameInfo)) {
                    if (checkNativeFile(gameInfo)) {
                        btn.setText("安  装");
                        btnProgressBar.setProgress(100f);
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * 点击按钮响应操作
     */
    public static void doOperation(Context context,GHGameInfo gameInfo, GHDownloadInfo downloadInfo, Button loadBtn, String btnText) throws DbException{
        // The label is the state: these strings, including the two spaces, must match those the
        // setters write. Nothing is returned; the new label is written onto loadBtn.
        if("安  装".equals(btnText)){
            GHStatistics.upload(modular ,location, "_3");
            GHPackageUtils.doInstall(context,gameInfo);
        }else if("打  开".equals(btnText)){
            GHStatistics.upload(modular ,location, "_6");
            GHPackageUtils.doStartApplicationWithPackageName(context, gameInfo.getPackageName());
        }else if("下  载".equals(btnText)){
            boolean checked = checkDownloadInfoFromDB(context, gameInfo);
            // If a record already exists, it is only removed and no download starts. The label
            // stays "下  载", so a later tap with no record left takes the else path and downloads.
            if(checked){
                downloadManager.removeDownload(downloadInfo);
            }else{
                GHStatistics.upload(modular ,location, "_3");
                loadBtn.setText("等  待");
                //按钮等待时 再做一次删除文件
                delNativeFile(gameInfo);
                // The file was just deleted, so the network check runs unless a file of that name
                // is still there.
                if(!checkNativeFile(gameInfo)){
                    checkNetWork(context,gameInfo,loadBtn);
                }
            }
        }else if("继  续".equals(btnText)){
            // The listener passed here has empty bodies in all four methods. Display updates come
            // from the button wiring that regProgressHandler sets up next.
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
            regProgressHandler(context,downloadInfo,gameInfo,loadBtn);
        }else if(btnText.contains("%")){
            loadBtn.setText("继  续");
            downloadManager.stopDownload(downloadInfo);
        }
    }
    /**
     * 检查网络
     * @param context
     * @param gameInfo
     * @param loadBtn
     */
    private static void checkNetWork(final Context context,final GHGameInfo gameInfo,final Button loadBtn) {
        // A missing network only shows a toast. The code goes on to the wifi check and may still
        // start the download.
        if (!GHNetWorkUtils.isNetAvailable(context)) {
            Toast.makeText(context, "无网络连接",Toast.LENGTH_LONG).show();
        }
        final boolean wifiConn = GHNetWorkUtils.isWifiAvailable(context);
        // 用户未允许非wifi下载 且 不是wifi 网络时,弹框确认
        if (GameHallContacts.isLoad == false && (!wifiConn)) {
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
                            truedownload(context,gameInfo,loadBtn);
                        }
                    });
            builder.setNegativeButton("取  消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel clears the consent flag and starts nothing. The button keeps
                            // the "等  待" text that doOperation set.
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
            truedownload(context,gameInfo,loadBtn);
        }
    }
    /**
     * 真正执行下载任务
     */
    protected static void truedownload(final Context context,final GHGameInfo gameInfo,Button btn) {

        // Filled here in case no state setter or lookup has run before this call.
        if (downloadManager == null) {
            downloadManager = GHDownloadService.getDownloadManager(context);
        }
        if (gameInfo != null) {
            try {
                // The apk name md5(appUrl) + ".apk" must match the name the file checks search
                // for. Each call builds its own callback with a null download info instead of
                // using a shared one. An exception puts the label back to "下  载" with a toast.
                regProgressHandler(context,downloadManager.addNewDownloadForGame(
                        gameInfo.getAppUrl(), "?id=" + gameInfo.getId(),
                        GHMd5Utils.md5(gameInfo.getAppUrl())+".apk",
                        GameHallContacts.APKPATH, true, false, gameInfo.getName(), gameInfo.getGameSize(),
                        gameInfo.getFakeDownload(), gameInfo.getPackageName(), gameInfo.getIcon(),
                        gameInfo.getVersionCode(), new GHDownloadRequestCallBack(context,new GHDownloadCallBack() {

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

                        },null)), gameInfo,btn);
            } catch (Exception e) {
                e.printStackTrace();
                btn.setText("下  载");
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * 注册监听
     *
     * @param context
     * @param gameInfo
     * @param downloadInfo
     */
    private static void regProgressHandler(Context context, GHDownloadInfo downloadInfo, GHGameInfo gameInfo, Button btn) {
        // Without a download record or an active HTTP handler nothing is wired, so the button gets
        // no updates from this call.
        if (null != downloadInfo) {
            HttpHandler<File> handler = downloadInfo.getHandler();
            if (null != handler) {
                RequestCallBack<File> callback = handler.getRequestCallBack();
                // Only a manager callback accepts a base callback. The one set here has an empty
                // listener for all four methods.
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

                            },downloadInfo));
                }
                // The button is tagged with the game, and the callback holds it only through a
                // WeakReference, so a running download does not keep the view reachable. Code that
                // reads the user tag must allow for a cleared reference.
                btn.setTag(gameInfo);
                callback.setUserTag(new WeakReference<Button>(btn));
            }
        }
    }
    /******
     * 检查应用是否已安装,已安装则按钮显示打开
     *
     * @param context
     * @param gameInfo
     * @return
     */
    private static boolean checkOpen(Context context, Button btn, GHGameInfo gameInfo) {
        // Has a side effect: for an installed app, the button is set to "打  开" before true is
        // returned, so callers need not set that label themselves.
        boolean isOpen = false;
        List<String> packagesName = GHPackageUtils.getPackagesName(context);
        if (packagesName != null && packagesName.contains(gameInfo.getPackageName())) {
            btn.setText("打  开");
            isOpen = true;
        }
        return isOpen;
    }
    /***
     * 设置下载中  按钮状态
     *
     * @param btn
     * @param downloadInfo
     */
    private static void setBtnState(Button btn, GHDownloadInfo downloadInfo, GHGameInfo gameInfo) {

        // State values without a case, such as 1, leave the button text unchanged.
        switch (downloadInfo.getState().value()) {
            case 0: // 等待下载
                btn.setText("等  待");
                break;
            case 2://下载中
                // Percentage of bytes done, for example 512 of 2048 gives 512*100/2048 = 25, shown
                // as "25%". The cast truncates, so 2047 of 2048 shows "99%".
                int progress = (int) (downloadInfo.getProgress()*100/downloadInfo.getFileLength());
                btn.setText(progress+"%");
                break;
            case 3: // 下载 异常
                btn.setText("继  续");
                break;
            case 4: //暂停下载
                btn.setText("继  续");
                break;
            case 5://下载完成
                // checkOpen sets "打  开" itself when the app is installed. If the app is not
                // installed and no file is found, the text is left as it was.
                if (!checkOpen(btn.getContext(), btn, gameInfo)) {
                    if (checkNativeFile(gameInfo)) {
                        btn.setText("安  装");
                    }
                }
                break;

            default:
                break;
        }
    }
    /**
     * 查找应用是否已下载到本地
     *
     * @param
     * @return
     */
    private static boolean checkNativeFile(GHGameInfo gameInfo) {
        boolean isInstall = false; //默认为没下载(下载暂停时,手机端文件不存在;)
        // Returns false when the folder is missing, listFiles gives null, or the folder is empty.
        // The first regular file named md5(appUrl) + ".apk" returns true.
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
     * 检查手机中  应用文件是否存在,若存在就删除
     */
    private static void delNativeFile(GHGameInfo gameInfo) {
        // Scans the whole folder and deletes each regular file whose name equals md5(appUrl) +
        // ".apk". A missing or empty folder leaves nothing to do.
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
    public static GHDownloadInfo getDownLoadInfo(GHGameInfo gameInfo, GHDownloadManager downloadManager) {
        // The manager parameter hides the static field of the same name. An empty list returns
        // null at once; otherwise the first entry whose non-empty URL equals gameInfo.getAppUrl()
        // exactly is returned.
        List<GHDownloadInfo> downloadInfoList = downloadManager.getDownloadInfoList();
        if (downloadInfoList.size() < 1) {
            return null;
        }
        GHDownloadInfo downloadInfo;
        for (int i = 0; i < downloadInfoList.size(); i++) {
            downloadInfo = downloadInfoList.get(i);
            String appUrl = downloadInfo.getDownloadUrl();
            if (!TextUtils.isEmpty(appUrl)) {
                if (appUrl.equals(gameInfo.getAppUrl())) {
                    return downloadInfo;
                }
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
    private static boolean checkDownloadInfoFromDB(Context context, GHGameInfo gameInfo) {
        // Fills the shared manager if nothing has yet. Despite the name, the answer comes from the
        // same getDownloadInfoList lookup as getDownLoadInfo.
        if (downloadManager == null) {
            downloadManager = GHDownloadService.getDownloadManager(context);
        }
        return getDownLoadInfo(gameInfo, downloadManager) != null;
    }
}
