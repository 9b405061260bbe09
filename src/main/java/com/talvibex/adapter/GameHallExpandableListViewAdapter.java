/*
 * Backs an ExpandableListView of download entries: each group is a plain text header, and each
 * child is a download row built from a GHDownloadInfo. The rows under header i are child.get(i),
 * so the two lists must stay the same length and in step. Rows are recycled through a ViewHolder.
 * Each bind copies the download's data into a GHGameInfo for the progress button and hands the
 * running download's callback a weak reference to the row's progress bar. The delete icon asks for
 * confirmation, then removes the download through the shared manager and deletes its APK file.
 */
package com.talvibex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.callback.GHDelCallback;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.download.GHDownloadManager;
import com.talvibex.download.GHDownloadService;
import com.talvibex.param.GameHallContacts;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHFileUtils;
import com.talvibex.view.GHProgressButton;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class GameHallExpandableListViewAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> group;// 组
    /**
     * Runs parallel to group: index i holds the rows shown under header i, and getChildrenCount
     * and getChild read it by that same index.
     */
    private List<List<GHDownloadInfo>> child;// 子
    private LayoutInflater inflater;
    private GHCusRes cusRes;
    private BitmapUtils bitmapUtils;
    private GHDownloadManager downloadManager;

    private GHDelCallback.DelCallBack delCallback;

    public GameHallExpandableListViewAdapter(Context context, List<String> group, List<List<GHDownloadInfo>> child, BitmapUtils bitmapUtils, GHDelCallback.DelCallBack callback) {
        this.context = context;
        this.group = group;
        this.child = child;
        this.inflater = LayoutInflater.from(context);
        this.cusRes = GHCusRes.getInstance(context);
        this.bitmapUtils = bitmapUtils;
        // The manager is fetched once from the download service and reused by every delete
        // confirmation.
        this.downloadManager = GHDownloadService.getDownloadManager(this.context);
        this.delCallback = callback;
    }

    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if child has no list at groupPosition, so group and child must be kept equal in
        // length.
        return child.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only childPosition is used, so child ids repeat across groups; hasStableIds returns
        // false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //增大空白位置
        TextView emptyTv = new TextView(context);
        // A fresh TextView is built on every call and convertView is ignored, so headers are never
        // recycled.
        emptyTv.setText(group.get(groupPosition));
        emptyTv.setTextSize(14);
        // The padding is in pixels, not dp: 36 on the left and 10 on the top and bottom.
        emptyTv.setPadding(36, 10, 0, 10);
        emptyTv.setBackgroundResource(GHCusRes.getIns().getResDrawableId("gh_sdk_lv_item_bg"));
        emptyTv.setTextColor(GHCusRes.getIns().getResColorId("gh_sdk_gray"));
        emptyTv.setText(group.get(groupPosition));
        emptyTv.setFocusable(false);
        // Returning true consumes every touch on the header, so taps never reach the list as
        // clicks and touch does not toggle the group.
        emptyTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return emptyTv;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a newly inflated row looks up its views. A recycled convertView brings its holder
        // back through the tag, along with any callback still bound to it.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = (LinearLayout) inflater.inflate(GHCusRes.getIns().getResLayoutId("gh_sdk_gamelist_item2"), null);
            holder.iv_icon = (ImageView) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_iv"));     //获取头像
            holder.tv_name = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_gameName"));   //获取名称
            holder.tv_size = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_gameSize"));//获取大小
            holder.tv_loadNum = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_loadNum"));//显示进度
            holder.progressBar = (ProgressBar) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_progress"));//获取进度条
            holder.btn = (GHProgressButton) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_downLoadBtn"));//获取Button
            holder.iv_xx = (ImageView) convertView.findViewById(GHCusRes.getIns().getResViewID("iv_xx"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //获取数据
        if (child.get(groupPosition).size() > 0) {
            //设置图片
            bitmapUtils.display(holder.iv_icon, child.get(groupPosition).get(childPosition).getIconUrl());
            // The texts are cleared first because a recycled row still shows the previous entry's
            // values, and the name or size is set again only when present.
            holder.tv_loadNum.setText("");
            holder.tv_name.setText("");
            holder.tv_size.setText("");
            GHDownloadInfo downloadInfo = child.get(groupPosition).get(childPosition);
            // A new GHGameInfo is built on each bind from the download's URL, size, package and
            // name, so the progress button works from the same data as the row.
            GHGameInfo gameInfo = new GHGameInfo();
            gameInfo.setAppUrl(downloadInfo.getDownloadUrl());
            gameInfo.setGameSize(downloadInfo.getGameSize());
            gameInfo.setPackageName(downloadInfo.getPackageName());
            gameInfo.setName(downloadInfo.getGameName());
            // The id is the value of the "id" query parameter in the download URL; a URL without
            // it leaves the id unset.
            String gameId = Uri.parse(downloadInfo.getDownloadUrl()).getQueryParameter("id");
            if (gameId != null) {
                gameInfo.setId(gameId);
            }
            holder.btn.setGameInfo(gameInfo);
            if (!TextUtils.isEmpty(child.get(groupPosition).get(childPosition).getGameName())) {
                holder.tv_name.setText(child.get(groupPosition).get(childPosition).getGameName() + "");
            }
            if (!TextUtils.isEmpty(child.get(groupPosition).get(childPosition).getGameSize() + "")) {
                holder.tv_size.setText("游戏大小：" + GHFileUtils.getFileSize(child.get(groupPosition).get(childPosition).getGameSize()));
            }

            // The bar is made visible on every bind because a recycled row may have hidden it;
            // only a state whose value() is 5 hides it again.
            holder.progressBar.setVisibility(View.VISIBLE);
            //获取下载状态
            if (downloadInfo.getState().value() == 5) {
                holder.progressBar.setVisibility(View.GONE);
            }
            // The row's previous callback is first pointed at an empty WeakReference, so an older
            // download's progress no longer reaches this reused bar.
            if (holder.boundCallBack != null) {
                holder.boundCallBack.setUserTag(new WeakReference<ProgressBar>(null));
                holder.boundCallBack = null;
            }
            //设置进度条
            final HttpHandler<File> handler = child.get(groupPosition).get(childPosition).getHandler();
            if (handler != null) {
                final RequestCallBack requestCallBack = handler.getRequestCallBack();
                if ((requestCallBack instanceof GHDownloadManager.ManagerCallBack)) {
                    GHDownloadManager.ManagerCallBack managerCallBack = (GHDownloadManager.ManagerCallBack) requestCallBack;
                    if (managerCallBack.getBaseCallBack() == null) {
                    }
                }
                requestCallBack.setUserTag(new WeakReference<ProgressBar>(holder.progressBar));
                holder.boundCallBack = requestCallBack;
            }
        }
        //删除操作提示
        holder.iv_xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setMessage("确认删除？");
                dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The download is removed through the manager first, then the APK at
                            // APKPATH plus the entry's file name is deleted if it exists as a
                            // regular file. A DbException from the removal skips the file deletion
                            // and is only printed.
                            downloadManager.removeDownload(child.get(groupPosition).get(childPosition));
                            File delFile = new File(GameHallContacts.APKPATH + child.get(groupPosition).get(childPosition).getFileName());
                            if (delFile.exists() && delFile.isFile()) {
                                delFile.delete();
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.setNegativeButton("取消", null);
                dialog.create().show();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    //下载管理 holder
    class ViewHolder {
        ImageView iv_icon;//头像
        TextView tv_name;//标题
        TextView tv_size;//大小
        TextView tv_loadNum;//下载百分比
        ProgressBar progressBar;//进度条
        GHProgressButton btn;//下载按钮
        ImageView iv_xx;//删除按钮
        /**
         * The callback currently feeding this row's progress bar, kept so the next bind can detach
         * it.
         */
        RequestCallBack boundCallBack;
    }
}
