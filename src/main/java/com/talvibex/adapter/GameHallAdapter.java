/*
 * Shows a list of games in a RecyclerView and runs one action button per row that installs, opens,
 * downloads, pauses, resumes or retries that game. The button's visible text doubles as its state:
 * doOpreation reads the trimmed label at click time and picks a branch by comparing it with the
 * label constants. Download tasks live in a GHDownloadManager from GHDownloadService and are
 * matched to a game by comparing the task's download URL with the game's app URL. download and
 * resume first check the network and may ask for confirmation off wifi, then hand off to
 * truedownload or trueResume. After a new task is added, regProgressHandler ties the row's button
 * to that task's callback.
 */
package com.talvibex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvibex.activity.GameHallGameDetailsActivity;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.callback.GHDownloadCallBack;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.download.GHDownloadManager;
import com.talvibex.download.GHDownloadRequestCallBack;
import com.talvibex.download.GHDownloadService;
import com.talvibex.param.GameHallContacts;
import com.talvibex.utils.GHAnimUtils;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHDownloadBtnUtils;
import com.talvibex.utils.GHFileUtils;
import com.talvibex.utils.GHMd5Utils;
import com.talvibex.utils.GHNetWorkUtils;
import com.talvibex.utils.GHPackageUtils;
import com.talvibex.utils.GHStringUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Holds the context, the game list, the icon loader and one download manager, all shared by every
 * row.
 */
public class GameHallAdapter extends RecyclerView.Adapter {


    /**
     * Loads each row's icon from its URL into the row's ImageView.
     */
    private BitmapUtils bitmaputiUtils;

    /**
     * Used for toasts, dialogs and starting activities; the dialog handlers cast it to Activity,
     * so it must be an Activity whenever a confirmation dialog can appear.
     */
    private Context context;
    /**
     * Holds the caller's list reference as passed in, so changes the caller makes are seen on the
     * next bind or count.
     */
    private List<GHGameInfo> list = null;

    /**
     * View type that getItemViewType returns for the last position.
     */
    private final int TYPE_FOOTER = 1;

    /**
     * View type that getItemViewType returns for every position except the last.
     */
    private final int TYPE_Item = 2;


    /**
     * Fetched in the constructor, and fetched again in truedownload and trueResume if it is still
     * null.
     */
    private GHDownloadManager downloadManager;


    /**
     * The count is the list size, and the last of these rows is the one getItemViewType labels as
     * footer.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fills each text field only when its source value is non-empty, so a recycled row can keep an
     * older value in a field that is skipped.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder h = (MyViewHolder) holder;
            // Icon loading is started here and finishes later, inside BitmapUtils.
            if (!TextUtils.isEmpty(list.get(position).getIcon())) {

                bitmaputiUtils.display(h.getIv(), list.get(position).getIcon());//设置网络图片
            }
            if (!TextUtils.isEmpty(list.get(position).getName())) {

                h.getTv_gameName().setText(list.get(position).getName());

            }
            if (!TextUtils.isEmpty(list.get(position).getGameSize() + "")) {

                h.getTv_gameSize().setText("游戏大小：" + GHFileUtils.getFileSize(list.get(position).getGameSize()));

            }
            // The description is set only inside this branch, together with the download count.
            if (!TextUtils.isEmpty(list.get(position).getFakeDownload() + "")) {
                h.getTv_loadNum().setText("下载人数：" + GHStringUtils.getdownloadNum(list.get(position).getFakeDownload()));
                h.getTv_gameDes().setText(list.get(position).getIntro());
            }

            // doOpreation decides what a click does from the label the button shows at that
            // moment, so the label left by this call sets the action.
            if (list.get(position) != null)
                GHDownloadBtnUtils.setBtnState(context, h.getBtn(), list.get(position));
            h.getBtn().getPaint().setFakeBoldText(true);
            // Listeners are set again on every bind because holders are recycled; the final
            // position captured here is the one used when the click arrives.
            h.getBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GHAnimUtils.setScaleAnim(view);
                    doOpreation(list.get(position), ((MyViewHolder) holder));
                }
            });
            // Tapping the row opens the details screen and passes the game's id and name as
            // extras.
            if (((MyViewHolder) holder).getView() != null)
                ((MyViewHolder) holder).getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GameHallGameDetailsActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("name", list.get(position).getName());
                        context.startActivity(intent);
                    }
                });
        } else if (holder instanceof FooterHolder) {
            // Nothing is bound for this holder type.
            FooterHolder h = (FooterHolder) holder;

        }


    }

    /**
     * Branches are checked in this order: install, open, download, resume, a label containing "%"
     * (a progress value), retry. trim removes only outer spaces, so the two spaces inside labels
     * such as "下  载" must match the constants exactly.
     */
    @SuppressLint("NewApi")
    private void doOpreation(GHGameInfo gameInfo, MyViewHolder btnView) {
        if (INSTALL.equals(btnView.getBtn().getText().toString().trim())) {
            GHPackageUtils.doInstall(context, gameInfo);
        } else if (OPEN.equals(btnView.getBtn().getText().toString().trim())) {

            GHPackageUtils.doStartApplicationWithPackageName(context, gameInfo.getPackageName());

        } else if (DOWNLOAD.equals(btnView.getBtn().getText().toString().trim())) {
            Log.i("context", "dianjile xiazai .............");
            // Starts a download only when the manager has no task for this game's URL; if a task
            // already exists, the click does nothing here. The label shows waiting until download
            // changes it.
            if (gameInfo == null || !checkDownloadInfoFromDB(gameInfo)) {
                btnView.getBtn().setText("等  待");
                download(gameInfo, btnView);
            }

        } else if (RESUME.equals(btnView.getBtn().getText().toString().trim())) {

            btnView.getBtn().setText("等  待");
            resume(gameInfo, btnView);


        } else if (btnView.getBtn().getText().toString().trim().contains("%")
                ) {
            // Without a network the click is ignored and the label stays as it is.
            boolean b = GHNetWorkUtils.isNetAvailable(context);
            if (b) {

                GHDownloadInfo downLoadInfo = getDownLoadInfo(gameInfo);
                // If the task is already cancelled, only the label changes, to resume. Otherwise
                // stopload stops the task and also sets the label to resume.
                if (downLoadInfo != null && downLoadInfo.getState().value() == HttpHandler.State.CANCELLED.value())
                    btnView.getBtn().setText("继  续");//如果原状态为暂停则重置文案
                else
                    stopload(downLoadInfo, btnView);//不然暂停
            }
        } else if ("重  试".equals(btnView.getBtn().getText().toString().trim())) {

            // The retry path deletes the APK named from the MD5 of the game name and removes its
            // task from the manager. If the file exists but cannot be deleted, it returns with the
            // label unchanged.
            File file = new File(GameHallContacts.APKPATH + GHMd5Utils.md5(gameInfo.getName()) + ".apk");

            if (file.exists() && file.isFile()) {
                boolean delete = file.getAbsoluteFile().delete();
                if (!delete)
                    return;
                GHDownloadInfo downLoadInfo = getDownLoadInfo(gameInfo);

                try {

                    if (downloadManager != null && downLoadInfo != null)
                        downloadManager.removeDownload(downLoadInfo);


                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            // Shows waiting, then pauses the calling thread for 1000 ms before starting a fresh
            // download.
            btnView.getBtn().setText("等  待");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            download(gameInfo, btnView);
        }
    }


    /**
     * Always inflates the game row layout, looked up by name through GHCusRes, and widens it to
     * the full display width. The view is tagged with its holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(GHCusRes.getIns().getResLayoutId("gh_sdk_gamelist_item"), parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        lp.width = width;
        view.setLayoutParams(lp);
        final MyViewHolder myViewHolder = new MyViewHolder(view);
        view.setTag(myViewHolder);
        return myViewHolder;
    }

    /**
     * Example: with 5 entries, position 4 gives 4 + 1 == 5 and returns TYPE_FOOTER, while
     * positions 0 to 3 return TYPE_Item.
     */
    @Override
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_Item;
        }
    }

    /**
     * Looks up the "tv_more" text view once, when the holder is built.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public FooterHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(GHCusRes.getIns().getResViewID("tv_more"));
        }

        public TextView getTv() {
            return tv;
        }
    }

    /**
     * Looks up every row view once, at construction, so binding reuses these references and does
     * not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private View view;
        //游戏图标
        private ImageView iv;

        //游戏名称
        private TextView tv_gameName;

        // 游戏大小
        private TextView tv_gameSize;
        // 下载数
        private TextView tv_loadNum;
        // 游戏描述
        private TextView tv_gameDes;
        //下载按钮
        private Button btn;


        public MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // View ids come from GHCusRes by name string, not from generated resource constants.
            iv = ((ImageView) itemView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_iv")));
            tv_gameName = ((TextView) itemView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_gameName")));
            tv_gameSize = ((TextView) itemView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_gameSize")));
            tv_loadNum = ((TextView) itemView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_loadNum")));
            tv_gameDes = ((TextView) itemView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_des")));
            btn = (Button) itemView.findViewById(GHCusRes.getIns().getResViewID("btn"));
        }

        public View getView() {
            return view;
        }

        public ImageView getIv() {
            return iv;
        }

        public TextView getTv_gameName() {
            return tv_gameName;
        }

        public TextView getTv_gameSize() {
            return tv_gameSize;
        }

        public TextView getTv_loadNum() {
            return tv_loadNum;
        }

        public TextView getTv_gameDes() {
            return tv_gameDes;
        }


        public Button getBtn() {
            return btn;
        }
    }

    /**
     * The field has not been assigned at this point, so the constructor always fetches the manager
     * from GHDownloadService.
     */
    public GameHallAdapter(Context context, List<GHGameInfo> games, BitmapUtils bitmaputiUtils) {
        this.context = context;
        this.list = games;
        this.bitmaputiUtils = bitmaputiUtils;
        if (downloadManager == null)
            downloadManager = GHDownloadService.getDownloadManager(context);
    }

    /**
     * 安装游戏
     *
     * @param gameInfo
     * @param btn
     */
    private void doInstall(GHGameInfo gameInfo, MyViewHolder btn) {
        // Checks that the local file size equals the game's size before installing. For example, a
        // 1048576-byte game whose file is shorter gets a toast, and the label becomes retry, which
        // doOpreation's last branch handles.
        if (gameInfo != null) {
            //检查包是否完整
            File fileX = new File(GameHallContacts.APKPATH + GHMd5Utils.md5(gameInfo.getAppUrl()) + ".apk");
            if (fileX.length() != gameInfo.getSize()) {
                Toast.makeText(context, "安装包损坏，请重新下载", Toast.LENGTH_LONG).show();
                btn.getBtn().setText("重  试");//重试
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + GameHallContacts.APKPATH + GHMd5Utils.md5(gameInfo.getAppUrl()) + ".apk"), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * 开始游戏
     *
     * @param gameInfo
     */
    private void doStartGame(GHGameInfo gameInfo) {
        // Launching is left entirely to GHPackageUtils, which receives the package name.
        GHPackageUtils.doStartApplicationWithPackageName(context, gameInfo.getPackageName());
    }

    /**
     * Returns true when the manager's task list already holds a task for this game's app URL; the
     * list is read from the manager, not queried separately.
     */
    private boolean checkDownloadInfoFromDB(GHGameInfo gameInfo) {
        GHDownloadInfo downLoadInfo = getDownLoadInfo(gameInfo);
        return downLoadInfo != null;
    }

    /**
     * Scans the tasks in order and returns the first one whose non-empty URL equals the game's app
     * URL. An empty list, or no match, gives null.
     */
    private GHDownloadInfo getDownLoadInfo(GHGameInfo gameInfo) {
        List<GHDownloadInfo> downloadInfoList = downloadManager.getDownloadInfoList();
        GHDownloadInfo target = null;
        if (downloadInfoList.size() >= 1) {
            for (int i = 0; i < downloadInfoList.size(); i++) {
                GHDownloadInfo g = downloadInfoList.get(i);
                String downloadUrl = g.getDownloadUrl();
                if (!TextUtils.isEmpty(downloadUrl) && (downloadUrl.equals(gameInfo.getAppUrl()))) {
                    target = g;
                    return target;
                }
            }
            return null;

        }
        return null;
    }

    /**
     * Button labels that doOpreation compares against. WAITING holds the same text as the literal
     * the click paths write while a task is queued.
     */
    public static final String DOWNLOAD = "下  载";

    public static final String RESUME = "继  续";

    public static final String INSTALL = "安  装";

    public static final String UPDATE = "更  新";
    public static final String WAITING = "等  待";

    public static final String OPEN = "打  开";

    /**
     * Steps run in this order: delete any stale local APK, check the network, optionally confirm
     * use of mobile data, then add the task. If the stale file cannot be deleted, it returns with
     * no message and leaves the label as the caller set it.
     */
    public void download(final GHGameInfo gameInfo, final MyViewHolder btn) {

        boolean b = delNativeFileIfExist(gameInfo);
        if (!b) {
            return;
        }
        boolean isnet = GHNetWorkUtils.isNetAvailable(context);
        if (!isnet) {
            Toast.makeText(context, "无网络连接", Toast.LENGTH_LONG).show();
            btn.getBtn().setText(DOWNLOAD);
            return;
        }

        boolean isWifi = GHNetWorkUtils.isWifiAvailable(context);

        // isLoad is a static flag shared across the app. Confirming sets it true, so later
        // downloads skip the dialog; cancelling sets it false, so the next one asks again.
        if (!GameHallContacts.isLoad && !isWifi) {//如果设定了非流量下载，并当前是流量环境，则询问是否下载

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("非wifi情况下，是否继续下载");
            builder.setPositiveButton("继  续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    GameHallContacts.isLoad = true;//下载
                    // Dismisses only while the Activity is still running. The download below
                    // starts either way.
                    if (dialogInterface != null && (Activity) context != null && !((Activity) context).isFinishing()) {
                        dialogInterface.dismiss();

                    }
                    truedownload(gameInfo, btn);
                }
            });
            builder.setNegativeButton("取  消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    GameHallContacts.isLoad = false;
                    if (dialogInterface != null && (Activity) context != null && !((Activity) context).isFinishing()) {
                        // The label goes back to download only when the Activity is not finishing.
                        btn.getBtn().setText(DOWNLOAD);
                        dialogInterface.dismiss();
                    }

                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();

        } else {
            truedownload(gameInfo, btn);
        }


    }

    /**
     * 文件存在则删除
     *
     * @param gameInfo
     */
    private boolean delNativeFileIfExist(GHGameInfo gameInfo) {
        // Looks in APKPATH for a file named as the MD5 of the app URL plus ".apk", then returns
        // the result of deleting the first match. It returns true when the folder is missing,
        // cannot be listed, or has no match.
        File dir = new File(GameHallContacts.APKPATH);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files == null) {
                return true;
            }
            for (File file : files) {
                if (file.exists()) {
                    if (file.isFile()) {
                        String fileName = file.getName();
                        String gameApkName = GHMd5Utils.md5(gameInfo.getAppUrl()) + ".apk";
                        if (fileName.equals(gameApkName)) {
                            boolean delete = file.getAbsoluteFile().delete();
                            System.gc();
                            return delete;
                        }
                    }
                }

            }
        }
        return true;
    }

    /**
     * 去下载
     *
     * @param gameInfo
     * @param btn
     */
    private void truedownload(GHGameInfo gameInfo, MyViewHolder btn) {
        // Adds the task with the URL, an "?id=" argument built from the game id, the MD5-based
        // file name, the target folder and the game's details, along with a callback that has
        // empty listener methods and no download info. It then binds the button. On DbException
        // the label goes back to download and a toast reports the failure.
        try {
            if (downloadManager == null)
                downloadManager = GHDownloadService.getDownloadManager(context);
            if (gameInfo == null) {
                Toast.makeText(context, "无下载路径", Toast.LENGTH_LONG).show();
            } else {
                //添加进数据库
                GHDownloadInfo downloadInfo = downloadManager.addNewDownloadForGame(gameInfo.getAppUrl(), "?id=" + gameInfo.getId(),
                        GHMd5Utils.md5(gameInfo.getAppUrl()) + ".apk", GameHallContacts.APKPATH, true, false,
                        gameInfo.getName(), gameInfo.getGameSize(), gameInfo.getFakeDownload(), gameInfo.getPackageName(),
                        gameInfo.getIcon(), gameInfo.getVersionCode(), new GHDownloadRequestCallBack(context, new GHDownloadCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void loading(int values) {
                    }

                    @Override
                    public void downloadComplete() {
                    }

                    @Override
                    public void downProgress(int i) {
                    }
                }, null));//开始下载
                // Binding right after the add lets the task's callback find this row's button.
                regProgressHandler(downloadInfo, gameInfo, btn.getBtn());
            }
        } catch (DbException e) {
            e.printStackTrace();
            btn.getBtn().setText(DOWNLOAD);
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 给下载任务挂上回调，并把按钮绑定到下载回调上
     */
    private void regProgressHandler(GHDownloadInfo downloadInfo, GHGameInfo gameInfo, Button btn) {
        // Acts only when the task has an HTTP handler. If its callback is a ManagerCallBack, the
        // base callback is replaced with one that carries this task's info.
        if (downloadInfo != null) {
            HttpHandler<File> handler = downloadInfo.getHandler();
            if (handler != null) {
                RequestCallBack<File> callBack = handler.getRequestCallBack();
                if (callBack instanceof GHDownloadManager.ManagerCallBack) {
                    GHDownloadManager.ManagerCallBack managerCallBack = (GHDownloadManager.ManagerCallBack) callBack;

                    managerCallBack.setBaseCallBack(new GHDownloadRequestCallBack(context, new GHDownloadCallBack() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void loading(int values) {

                        }

                        @Override
                        public void downloadComplete() {

                        }

                        @Override
                        public void downProgress(int i) {

                        }
                    }, downloadInfo));
                }
                // The game is stored on the button, and the button is handed to the callback only
                // through a WeakReference, so the callback does not keep a discarded row alive.
                btn.setTag(gameInfo);
                callBack.setUserTag(new WeakReference<>(btn));
            }
        }
    }

    /**
     * 恢复下载
     *
     * @param gameInfo
     * @param btn
     */
    public void resume(final GHGameInfo gameInfo, final MyViewHolder btn) {
        // Without a network, the label goes back to resume. Off wifi it always asks, because,
        // unlike download, it does not check isLoad.
        boolean isNetAvailable = GHNetWorkUtils.isNetAvailable(context);
        if (!isNetAvailable) {
            Toast.makeText(context, "无网络连接", Toast.LENGTH_LONG).show();
            btn.getBtn().setText(RESUME);
            return;
        }
        boolean isWifi = GHNetWorkUtils.isWifiAvailable(context);
        if (!isWifi) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("非wifi情况下，是否继续下载");
            builder.setPositiveButton("继  续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (dialogInterface != null && (Activity) context != null && !((Activity) context).isFinishing())
                        dialogInterface.dismiss();
                    trueResume(gameInfo, btn);
                }
            });
            builder.setNegativeButton("取  消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (dialogInterface != null && (Activity) context != null && !((Activity) context).isFinishing()) {
                        btn.getBtn().setText(RESUME);
                        dialogInterface.dismiss();
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            trueResume(gameInfo, btn);
        }
    }

    /**
     * Resumes the manager's existing task for this game's URL, then makes sure the task's
     * ManagerCallBack has a base callback.
     */
    private void trueResume(GHGameInfo gameInfo, MyViewHolder btn) {
        if (downloadManager == null)
            downloadManager = GHDownloadService.getDownloadManager(context);

        if (gameInfo == null) {
            Toast.makeText(context, "无下载路径", Toast.LENGTH_LONG).show();
        } else {
            GHDownloadInfo downLoadInfo = getDownLoadInfo(gameInfo);
            try {
                downloadManager.resumeDownload(downLoadInfo, new GHDownloadRequestCallBack(context, new GHDownloadCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void loading(int values) {

                    }

                    @Override
                    public void downloadComplete() {

                    }

                    @Override
                    public void downProgress(int i) {

                    }
                }, downLoadInfo));
                RequestCallBack<File> callBack = downLoadInfo.getHandler().getRequestCallBack();
                if (callBack instanceof GHDownloadManager.ManagerCallBack) {
                    GHDownloadManager.ManagerCallBack callBack1 = (GHDownloadManager.ManagerCallBack) callBack;
                    // Adds a base callback only when none is set, so one attached earlier by
                    // regProgressHandler is kept.
                    if (callBack1.getBaseCallBack() == null) {
                        callBack1.setBaseCallBack(new GHDownloadRequestCallBack(context, new GHDownloadCallBack() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void loading(int values) {
                            }

                            @Override
                            public void downloadComplete() {
                            }

                            @Override
                            public void downProgress(int i) {

                            }
                        }, downLoadInfo));
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止下载或等待
     *
     * @param downloadInfo
     * @param btn
     */
    private void stopload(GHDownloadInfo downloadInfo, MyViewHolder btn) {
        // Sets the label to resume before asking the manager to stop. A null task changes nothing,
        // and on DbException the label still shows resume.
        if (downloadInfo != null) {
            try {
                btn.getBtn().setText(RESUME);

                downloadManager.stopDownload(downloadInfo);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

}
