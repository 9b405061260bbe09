/*
 * Shows a list of points tasks in a RecyclerView, one row per GHJifenTAskInfo, with its name,
 * deadline, award or description and a status icon chosen from its status. Tapping the icon of a
 * task whose status is "2" sends a POST claim request. A "200" result shows a toast, passes the
 * award to the update callback and switches the icon to the finished image. Tapping a row acts by
 * task type: login and download tasks open the game details activity, and share tasks download an
 * image, open the system share chooser and then report the share with a GET request.
 */
package com.talvibex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.account.GHMghyUtils;
import com.talvibex.activity.GameHallGameDetailsActivity;
import com.talvibex.bean.GHJifenTAskInfo;
import com.talvibex.bean.GHResultInfo2;
import com.talvibex.callback.GHUpdateCallBack;
import com.talvibex.param.GHParmamTypes;
import com.talvibex.param.GameHallContacts;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHLogHelper;

import java.io.File;
import java.util.List;

/**
 * All rows use a single view type, so onCreateViewHolder ignores viewType and always builds a
 * MyViewHolder.
 */
public class GameHallJifenAdapter extends RecyclerView.Adapter {
    /**
     * Used for resource lookups through GHCusRes, for toasts, for the window service and for
     * starting activities.
     */
    private Context mContext;
    /**
     * Kept by reference from the caller and only read here; a null list yields zero rows.
     */
    private List<GHJifenTAskInfo> mList = null;
    /**
     * Called with the task's award string after a claim succeeds, so the owner can refresh its
     * points display.
     */
    private GHUpdateCallBack updateListener = null;
    /**
     * Log tag passed to GHLogHelper.out by the claim and report logging.
     */
    protected static final Object TAG = "";

    /**
     * Stores all three references as given; nothing is copied or checked for null.
     */
    public GameHallJifenAdapter(Context mContext, List<GHJifenTAskInfo> mList, GHUpdateCallBack updateCallBack) {
        this.mContext = mContext;
        this.mList = mList;
        this.updateListener = updateCallBack;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Listeners are set again on every bind, so a recycled holder always acts on the task at
        // its current position.
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myHolder = (MyViewHolder) holder;
            if (mList != null) {
                // Captured as final so the click listeners and network callbacks below use the
                // task bound at this moment.
                final GHJifenTAskInfo ghJifenTAskInfo = mList.get(position);
                System.out.println("===============tostring:" + ghJifenTAskInfo.toString());

                //设置任务名称
                if (!TextUtils.isEmpty(ghJifenTAskInfo.getName()))
                    myHolder.getTv_taskName().setText("任务名称：" + ghJifenTAskInfo.getName());
                else
                    myHolder.getTv_taskName().setText("");

                //任务截止日期
                if (!TextUtils.isEmpty(ghJifenTAskInfo.getEndDate()))
                    myHolder.getTv_taskTime().setText("截止时间：" + ghJifenTAskInfo.getEndDate());
                else
                    myHolder.getTv_taskTime().setText("");

                //任务奖励
                if (!TextUtils.isEmpty(ghJifenTAskInfo.getType()) && GHParmamTypes.TASK_CHARGE2.equals(ghJifenTAskInfo.getType())) {
                    // TASK_CHARGE2 tasks show their content text as a description. Every other
                    // type shows the award with a points suffix, for example award "50" gives
                    // "任务奖励：50积分". An empty award clears the field.
                    myHolder.getTv_taskAward().setText("任务描述：" + ghJifenTAskInfo.getContent());
                } else {
                    if (!TextUtils.isEmpty(ghJifenTAskInfo.getAward()))
                        myHolder.getTv_taskAward().setText("任务奖励：" + ghJifenTAskInfo.getAward() + "积分");
                    else
                        myHolder.getTv_taskAward().setText("");
                }


                //设置任务状态
                if (!TextUtils.isEmpty(ghJifenTAskInfo.getStatus()) && "1".equals(ghJifenTAskInfo.getStatus())) {
                    //未完成
                    myHolder.getIv_state().setImageResource(GHCusRes.getInstance(mContext).getResDrawableId("gh_sdk_task_yet"));
                } else if (!TextUtils.isEmpty(ghJifenTAskInfo.getStatus()) && "2".equals(ghJifenTAskInfo.getStatus())) {
                    //待领取
                    myHolder.getIv_state().setImageResource(GHCusRes.getInstance(mContext).getResDrawableId("gh_sdk_task_receive"));
                } else if (!TextUtils.isEmpty(ghJifenTAskInfo.getStatus()) && "3".equals(ghJifenTAskInfo.getStatus())) {
                    //已完成
                    myHolder.getIv_state().setImageResource(GHCusRes.getInstance(mContext).getResDrawableId("gh_sdk_task_finish"));
                } else {
                    //未完成
                    myHolder.getIv_state().setImageResource(GHCusRes.getInstance(mContext).getResDrawableId("gh_sdk_task_yet"));
                }

                //状态点击事件(待领取狀態)
                myHolder.getIv_state().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only status "2" triggers a claim, which is the same status that shows
                        // the receive icon above ("1", unknown or empty show the unfinished icon,
                        // "3" the finished one). Any other status ignores the tap.
                        if (!TextUtils.isEmpty(ghJifenTAskInfo.getStatus()) && "2".equals(ghJifenTAskInfo.getStatus())) {//待领取
                            // The log shows the request in query form, but the request itself
                            // sends these values as POST body parameters.
                            GHLogHelper.out(TAG, "=========" + "http://points.example/f/intgrl/intgrlAdd" + "?taskId=" + ghJifenTAskInfo.getId() + "&userId=" +
                                    GHMghyUtils.getUserInfo(mContext).getUuid() + "&account=" + GHMghyUtils.getUserInfo(mContext).getUserName());
                            // Body fields are the task id plus the current user's uuid and user
                            // name, each read again from GHMghyUtils.getUserInfo.
                            RequestParams params = new RequestParams();
                            params.addBodyParameter("taskId", ghJifenTAskInfo.getId());
                            params.addBodyParameter("userId", GHMghyUtils.getUserInfo(mContext).getUuid());
                            params.addBodyParameter("account", GHMghyUtils.getUserInfo(mContext).getUserName());
                            // A new HttpUtils is made for each tap, and the result arrives later
                            // through the callback.
                            HttpUtils httpUtils = new HttpUtils();
                            httpUtils.send(HttpRequest.HttpMethod.POST, "http://points.example/f/intgrl/intgrlAdd", params, new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> arg0) {
                                    // An empty response body leaves the row unchanged and shows
                                    // nothing.
                                    if (!TextUtils.isEmpty(arg0.result)) {
                                        // Parsed with Object as the data type because only the
                                        // result code and message are read.
                                        GHResultInfo2 info = GHResultInfo2.fromJson(arg0.result, Object.class);
                                        // Success is the string "200". Any other result shows the
                                        // server's message as a toast.
                                        if ("200".equals(info.getResult())) {
                                            Toast.makeText(mContext, "领取成功", Toast.LENGTH_LONG).show();
                                            //修改ui
                                            updateListener.update(ghJifenTAskInfo.getAward());
                                            // Only the icon of this holder changes. The task bean
                                            // and the list keep their current values.
                                            myHolder.getIv_state().setImageResource(GHCusRes.getInstance(mContext).getResDrawableId("gh_sdk_task_finish"));

                                        } else
                                            Toast.makeText(mContext, info.getMsg(), Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onFailure(HttpException arg0, String arg1) {
                                    // Shows the failure message supplied by the HTTP library.
                                    Toast.makeText(mContext, arg1, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                });

                //任务条条目点击事件,即任务点击事件
                final View view = myHolder.getView();
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row without ext1 ignores taps of every type. ext1 holds the game id
                        // for login and download tasks and the image path for share tasks.
                        if (view != null && !TextUtils.isEmpty(ghJifenTAskInfo.getExt1())) {
                            //签到
                            if (GHParmamTypes.TASK_SIGN.equals(ghJifenTAskInfo.getType())) {

                            } else if (GHParmamTypes.TASK_LOGIN.equals(ghJifenTAskInfo.getType())) {  //登陆
                                // Login and download tasks open the same details activity with the
                                // same "id" and "taskId" extras. Only the "taskType" extra
                                // differs.
                                Intent intent = new Intent(mContext, GameHallGameDetailsActivity.class);
                                intent.putExtra("id", ghJifenTAskInfo.getExt1());
                                intent.putExtra("taskId", ghJifenTAskInfo.getId());
                                intent.putExtra("taskType", GHParmamTypes.TASK_LOGIN);
                                mContext.startActivity(intent);
                            } else if (GHParmamTypes.TASK_DOWNLOAD.equals(ghJifenTAskInfo.getType())) {//下载
                                Intent intent = new Intent(mContext, GameHallGameDetailsActivity.class);
                                intent.putExtra("id", ghJifenTAskInfo.getExt1());
                                intent.putExtra("taskId", ghJifenTAskInfo.getId());
                                intent.putExtra("taskType", GHParmamTypes.TASK_DOWNLOAD);
                                mContext.startActivity(intent);
                            } else if (GHParmamTypes.TASK_SHARE.equals(ghJifenTAskInfo.getType())) {//分享
                                // Status "2" or "3" does nothing, because claiming is done through
                                // the status icon. For example, status "3" makes the right side of
                                // the OR true, so the share is skipped. Any other status,
                                // including empty, starts the download and share.
                                if (!TextUtils.isEmpty(ghJifenTAskInfo.getStatus()) && "2".equals(ghJifenTAskInfo.getStatus()) || "3".equals(ghJifenTAskInfo.getStatus())) {//不做操作
                                    //待领取状态、已完成状态不做操作（状态点击事件已经进行操作）
                                } else {
                                    //下载图片并调用系统分享
                                    downloadImgAndShare(ghJifenTAskInfo.getExt1(), ghJifenTAskInfo);
                                }
                            } else if (GHParmamTypes.TASK_CHARGE.equals(ghJifenTAskInfo.getType())) {//充值（暂无操作）

                            } else if (GHParmamTypes.TASK_CHARGE2.equals(ghJifenTAskInfo.getType())) {//充值（暂无操作）

                            }

                        }
                    }
                });
            }
        }

    }

    /**
     * 下载图片并分享图片
     */
    private void downloadImgAndShare(String ext1, final GHJifenTAskInfo info) {
        // The path is appended directly to the CDN host, so it must carry its own leading
        // separator.
        final String url = ext1;
        // The extension defaults to .jpg when no case-sensitive match is found. For example, a
        // path ending in ".webp" or ".PNG" is saved as "share.jpg".
        String imgName = ".jpg";
        if (url.endsWith(".jpg")) {
            imgName = ".jpg";
        } else if (url.endsWith(".jpeg")) {
            imgName = ".jpeg";
        } else if (url.endsWith(".gif")) {
            imgName = ".gif";
        } else if (url.endsWith(".png")) {
            imgName = ".png";
        }

        HttpUtils httpUtils = new HttpUtils();

        // Saved under a fixed name, "share" plus the extension, so each share replaces the
        // previous file of that type.
        httpUtils.download("http://cdn.points.example" + url, GameHallContacts.APKPATH + "share" + imgName, new RequestCallBack<File>() {

            @Override
            public void onStart() {
                // Does nothing beyond the library's default start handling.
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<File> arg0) {
                // Computes the extension again exactly as before, so fileName matches the file the
                // download wrote.
                String imgName = ".jpg";
                if (url.endsWith(".jpg")) {
                    imgName = ".jpg";
                } else if (url.endsWith(".jpeg")) {
                    imgName = ".jpeg";
                } else if (url.endsWith(".gif")) {
                    imgName = ".gif";
                } else if (url.endsWith(".png")) {
                    imgName = ".png";
                }

                // The share is reported right after the chooser opens, whether or not the user
                // then picks a target.
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                // A wildcard image type lets any app that accepts images appear in the chooser.
                share_intent.setType("image/*");// 此处可发送多种文件

                String fileName = GameHallContacts.APKPATH + "share" + imgName;
                // Builds a file-scheme Uri that points straight at the downloaded local file.
                Uri imageUri = Uri.fromFile(new File(fileName));
                share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // NEW_TASK lets the share chooser start even when mContext is not an activity.
                share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Opens the chooser with an empty title.
                mContext.startActivity(Intent.createChooser(share_intent, ""));//此方法可自定义标题

                //上报
                record(info);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failed download only shows a toast, so no share report is sent.
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * 上报
     */
    private void record(GHJifenTAskInfo task) {
        // The uuid is read once here, while the account name is fetched again for the log and for
        // the request.
        String userId = GHMghyUtils.getUserInfo(mContext).getUuid();
        GHLogHelper.out(TAG, "<<积分任务-分享<<=====" + "url:http://points.example/f/intgrl/taskModify?userId=" + userId + "&taskId=" + task.getId()
                + "&account=" + GHMghyUtils.getUserInfo(mContext).getUserName());
        // No report is sent when the user id or the task id is empty.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(task.getId())) {
            HttpUtils httpUtils = new HttpUtils();
            // Each query value is escaped with Uri.encode so ids or names containing reserved
            // characters keep the query intact.
            httpUtils.send(HttpRequest.HttpMethod.GET, "http://points.example/f/intgrl/taskModify?userId=" + Uri.encode(userId) + "&taskId=" + Uri.encode(task.getId())
                    + "&account=" + Uri.encode(GHMghyUtils.getUserInfo(mContext).getUserName()), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Both outcomes are only logged, and the row stays as it is.
                    GHLogHelper.out("", "积分任务-分享上报成功");
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    GHLogHelper.out("", "积分任务-分享上报失败");
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is found by name through GHCusRes. Passing false lets RecyclerView attach the
        // view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(GHCusRes.getIns().getResLayoutId("gh_sdk_item_jifen"), parent, false);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        WindowManager wm = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Forces each row to the full pixel width of the default display, whatever width the
        // layout declares.
        lp.width = display.getWidth(); //设置当前控件布局的宽度
        v.setLayoutParams(lp);
        MyViewHolder vh = new MyViewHolder(v);
        // Stores the holder as the view's tag as well as returning it.
        v.setTag(vh);
        return vh;
    }

    /**
     * An inner (non-static) class, so its constructor can reach the adapter's mContext for
     * resource lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView tv_taskName;
        private TextView tv_taskTime;
        private TextView tv_taskAward;
        private ImageView iv_state;

        public ImageView getIv_state() {
            return iv_state;
        }

        public void setIv_state(ImageView iv_state) {
            this.iv_state = iv_state;
        }

        public TextView getTv_taskName() {
            return tv_taskName;
        }

        public void setTv_taskName(TextView tv_taskName) {
            this.tv_taskName = tv_taskName;
        }

        public TextView getTv_taskTime() {
            return tv_taskTime;
        }

        public void setTv_taskTime(TextView tv_taskTime) {
            this.tv_taskTime = tv_taskTime;
        }

        public TextView getTv_taskAward() {
            return tv_taskAward;
        }

        public void setTv_taskAward(TextView tv_taskAward) {
            this.tv_taskAward = tv_taskAward;
        }


        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }

        /**
         * Each child view is found by an id looked up by its name at runtime. A name missing from
         * the layout leaves that field null.
         */
        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            tv_taskName = (TextView) this.view.findViewById(GHCusRes.getInstance(mContext).getResViewID("tv_taskName"));
            tv_taskTime = (TextView) this.view.findViewById(GHCusRes.getInstance(mContext).getResViewID("tv_taskTime"));
            tv_taskAward = (TextView) this.view.findViewById(GHCusRes.getInstance(mContext).getResViewID("tv_taskAward"));
            iv_state = (ImageView) this.view.findViewById(GHCusRes.getInstance(mContext).getResViewID("iv_state"));
        }
    }

}
