/*
 * Base screen for the game hall: it builds a shared frame with an action bar (back, title, search
 * icon), an error panel and a content container, and subclasses place their own layout in that
 * container through one of the setView overloads. onCreate wires the frame and prepares shared
 * HTTP, image and database helpers, reads the stored user, and registers a login broadcast
 * receiver that onDestroy unregisters. Between onResume and onPause a download observer is
 * attached, and each update is routed to the GHProgressButton entries that subclasses add to
 * list_btns, matched by package name.
 */
package com.talvibex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DaoConfig;
import com.lidroid.xutils.HttpUtils;
import com.talvibex.account.GHMghyUtils;
import com.talvibex.account.GHUserInfo;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.download.DataWatcher;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.download.GHDownloadManager;
import com.talvibex.download.GHDownloadService;
import com.talvibex.receiver.GHLoginReceiver;
import com.talvibex.utils.GHAnimUtils;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHNetWorkUtils;
import com.talvibex.utils.GHPackageUtils;
import com.talvibex.view.GHProgressButton;

import java.util.ArrayList;
import java.util.List;

public class GameHallBaseLayoutActivity extends FragmentActivity {
    /**
     * Flag passed to handleClick when the error panel is tapped.
     */
    protected static final int CLICK_ERR = 100;
    protected GHDownloadManager downloadManager;
    protected boolean isLogin;
    protected ImageView iv_back; // 返回键
    protected TextView tv_edit;
    protected TextView tv_edit2;
    protected TextView tv_game;
    protected TextView tv_app;
    protected ImageView iv_more;
    protected BitmapUtils bitmapUtils;
	protected HttpUtils httpUtils;
	protected DbUtils dbUtils;
	
	protected LinearLayout ll_err;

    protected RelativeLayout ll_actionBar;
    private TextView tv_title;
    private LinearLayout view; //主体布局

    /**
     * These values match the switch cases of setView(Context, int, int): 1 hides the title, 2
     * hides the whole action bar.
     */
    public static int FLAG_SWITCH_TITLE = 1;
    public static int FLAG_NOACTIONBAR = 2;

    /**
     * Subclasses add the progress buttons they show here; onResume refreshes them and the download
     * watcher updates them by package name.
     */
    protected List<GHProgressButton> list_btns = new ArrayList<GHProgressButton>();
    private GHLoginReceiver mLoginReceiver;

    /**
     * Stays empty unless the stored user has a non-empty uuid.
     */
    protected String uuid = "";
    private GHCusRes ghCusRes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        downloadManager = GHDownloadService.getDownloadManager(this);
        ghCusRes = GHCusRes.getInstance(getApplicationContext());

		ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        getWindow().setBackgroundDrawable(colorDrawable);
        setContentView(GHCusRes.getIns().getResLayoutId("gh_sdk_actionbar"));

        view = (LinearLayout) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_ll"));
        ll_err = (LinearLayout) findViewById(GHCusRes.getIns().getResViewID("ll_err"));
        ll_err.setVisibility(View.GONE);
        ll_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(CLICK_ERR);
            }
        });
        ll_actionBar = (RelativeLayout) findViewById(GHCusRes.getIns().getResViewID("ll_actionBar"));
        // These views are looked up inside the content container, so the action bar controls are
        // children of the same LinearLayout that setView appends to.
        iv_back = (ImageView) view.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_iv_back"));
        tv_title = (TextView) view.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_title"));
        iv_more = (ImageView) view.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_iv_more"));
        tv_edit = (TextView) view.findViewById(GHCusRes.getIns().getResViewID("tv_edit"));
        tv_edit2 = (TextView) view.findViewById(GHCusRes.getIns().getResViewID("tv_edit2"));
        tv_game = (TextView) view.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_game"));
        tv_app = (TextView) view.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_app"));

        int resDrawableId = GHCusRes.getIns().getResDrawableId("gh_sdk_search");
        iv_more.setImageResource(resDrawableId);
        iv_more.setVisibility(View.VISIBLE);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GHAnimUtils.setScaleAnim(iv_more);
                startActivity(new Intent(GameHallBaseLayoutActivity.this, GameHallSearchActivity.class));
            }
        });

        onTitleClickListener(this);
        // Called here only so the shared HttpUtils exists before subclasses use the field
        // directly.
        getHttpUtils();
        bitmapUtils = new BitmapUtils(this);
        Drawable resDrawable = ghCusRes.getResDrawable("gh_sdk_icon_err");
        // The same error icon serves as both the placeholder while loading and the image shown on
        // failure.
        bitmapUtils.configDefaultLoadFailedImage(resDrawable);
        bitmapUtils.configDefaultLoadingImage(resDrawable);
        initDialog();
		initDb();
        GHUserInfo userInfo = GHMghyUtils.getUserInfo(this);
        if(userInfo != null && !"".equals(userInfo.getUuid())){
        	uuid = userInfo.getUuid();
        	this.userInfo = userInfo;
        }

        // The null check keeps one receiver per activity instance; onDestroy unregisters the same
        // object.
        if (mLoginReceiver == null){
            mLoginReceiver = new GHLoginReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.LOGIN_STATUS");
            registerReceiver(mLoginReceiver,intentFilter);
        }

        // Without a network the error panel is shown; tapping it reaches handleClick(CLICK_ERR),
        // which subclasses can override to retry.
        if(!GHNetWorkUtils.isNetAvailable(this)){
            Toast.makeText(this,"无网络连接",Toast.LENGTH_LONG).show();
            ll_err.setVisibility(View.VISIBLE);
        }

    }
	/**
	 * Lazily builds one HttpUtils per activity and returns the cached one afterwards; cache expiry
	 * 0 means responses are not served from the HTTP cache, with up to 10 request threads and
	 * UTF-8 decoding of text responses.
	 */
	protected HttpUtils getHttpUtils() {
		if (httpUtils != null) {
			return httpUtils;
		}
		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0);
		httpUtils.configDefaultHttpCacheExpiry(0);
		httpUtils.configRequestThreadPoolSize(10);
		httpUtils.configResponseTextCharset("utf-8");
		return httpUtils;
	}
    @Override
    protected void onStop() {
        super.onStop();
        // Runs every time the activity leaves the screen, not only when it is destroyed.
        GHPackageUtils.clear();
    }

    protected GHUserInfo userInfo = null;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoginReceiver != null){
            unregisterReceiver(mLoginReceiver);
        }
    }
	/**
	 * 处理点击事件
	 */
	protected void handleClick(int flag) {

	}
	private void initDb() {
		DaoConfig daoConfig = new DaoConfig(this);
		daoConfig.setDbName("xUtils-packageInfo");
		daoConfig.setDbVersion(1);
		// Opens the xUtils SQLite database named by the config, at schema version 1.
		dbUtils = DbUtils.create(daoConfig);
	}
    protected void initDialog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The watcher is registered only while the activity is in the foreground, so progress
        // changes made while paused are not delivered; the loop below resynchronises each button
        // from its current status instead.
        downloadManager.addObserver(watcher);
        Log.i("initButtonStatus", "initButtonStatus");
        if (list_btns != null && list_btns.size() > 0) {
            for (GHProgressButton progressBtn : list_btns) {
                if (progressBtn != null) {
                    progressBtn.initButtonStatus();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        downloadManager.removeObserver(watcher);
    }

    protected void dissmissDialog() {

    }

    protected void showDialog() {

    }

    //设置显示的内容

    /**
     * @param context    上下文
     * @param layoutFile 要显示的内容的布局文件Id
     * @param flag       是否有右侧按钮
     */

    protected void setView(Context context, int layoutFile, boolean flag) {
        // Content is inflated without a parent and appended after the container's existing
        // children.
        View inflate = LayoutInflater.from(context).inflate(layoutFile, null);
        view.addView(inflate);
        // INVISIBLE rather than GONE keeps the search icon's space so the title does not shift.
        if (flag)
            iv_more.setVisibility(view.VISIBLE);
        else
            iv_more.setVisibility(view.INVISIBLE);
    }

    protected void setView(Context context, int resId) {
        // Uses mode 0, so the title and the search icon are shown.
        setView(context, resId, 0);
    }

    /**
     * @param context 上下文
     * @param resId   要显示的内容的布局文件Id
     * @param title   标题（未使用）
     */
    protected void setView(Context context, int resId, String title) {
        // Unlike the other overloads this one leaves the search icon and title visibility as they
        // are.
        View inflate = LayoutInflater.from(context).inflate(resId, null);
        view.addView(inflate);
    }

    /**
     * @param context  上下文
     * @param redId    要显示的内容的布局文件Id
     * @param swithTab 0 显示标题 1 隐藏标题 2 隐藏ActionBar
     */
    protected void setView(Context context, int redId, int swithTab) {
        View view = LayoutInflater.from(context).inflate(redId, null);
        this.view.addView(view);
        // The search icon is always made visible here, whatever the mode; values other than 0, 1
        // or 2 change nothing else.
        iv_more.setVisibility(View.VISIBLE);
        switch (swithTab) {
            case 0:
                tv_title.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_title.setVisibility(View.GONE);
                break;
            case 2:
                // Hiding the action bar layout also hides the back and search controls inside it.
                ll_actionBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * @param visibilty 显示或隐藏标题栏
     */
    protected void setTitleVisibility(Boolean visibilty) {
        if (visibilty) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }

    }

    //设置标题
    protected void setTitle(String title) {
        tv_title.setText(title);
    }

    //标题栏的点击回退事件
    protected void onTitleClickListener(final Context context) {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GHAnimUtils.setScaleAnim(iv_back);
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Receives download updates from the download manager while registered in onResume/onPause.
     */
    private DataWatcher watcher = new DataWatcher() {
        @Override
        public void notifyUpdate(GHDownloadInfo info) {
            String packageName = info.getPackageName();
            // Every button whose game has the updated package name is changed, so duplicates of
            // one game stay in step; buttons without game info are skipped.
            if (list_btns.size() > 0) {
                for (int i = 0; i < list_btns.size(); i++) {
                    GHGameInfo gameInfo = list_btns.get(i).getGameInfo();
                    if (gameInfo != null) {
                        if (gameInfo.getPackageName().equals(packageName)) {
                            // State value 2 is the only case that shows a percentage; any other
                            // state lets the button restore its own status.
                            int state = info.getState().value();
                            switch (state) {
                                case 2:
                                    long progress = info.getProgress();
                                    long fileLength = info.getFileLength();
                                    int percent = 0;
                                    if (fileLength != 0) {
                                        // Multiplying before dividing keeps whole-percent
                                        // precision, e.g. progress 512 of 2048 bytes gives 51200 /
                                        // 2048 = 25, shown as "25%"; a file length of 0 leaves it
                                        // at 0% instead of dividing by zero.
                                        percent = (int) ((progress * 100) / fileLength);
                                    }
                                    list_btns.get(i).setText(percent + "%");
                                    break;
                                default:
                                    list_btns.get(i).initButtonStatus();
                                    break;
                            }
                        }
                    }
                }
            }
        }
    };


}
