/*
 * Hosts a fantuan feed detail screen by forwarding the launch extras into a FantuanDetailFragment
 * placed in a single container. start builds the launching intent, onInitializeUI copies its
 * extras into fragment arguments, and the shared FeedVideoManager is reset on UI setup and on a
 * refresh message, and stopped then reset on back. The screen closes itself right away when the
 * device is in an unfolded state.
 */
package com.cyvenor.ui.fantuan.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;

@FrameDetectAnnotation(reportId = "7211")
public class FantuanDetailActivity extends BaseActivity {

    public static final String EXTRA_FEED_ID = "extra_feed_id";
    public static final String EXTRA_FANTUAN_ID = "extra_fantuan_id";
    public static final String EXTRA_FEED_TYPE = "extra_feed_type";
    public static final String EXTRA_FROM = "extra_from";

    public static final String BULLETIN_BOARD_EXTRA = "bulletin_board"; // 公告栏打开标签
    public static final String BULLETIN_BOARD_VALUE = "fantuan_bulletin_board"; // 公告栏打开标签的值

    /**
     * Message code handled in onHandleMessage to reset the shared feed video player.
     */
    public static final int MSG_REFRESH_VIDEO = 10;

    private static final  String TAG = "FantuanDetailPlayerActivity";

    FantuanDetailFragment fragment;

    /**
     * 跳转方法
     * @param context 上下文
     * @param feedId 帖子id
     * @param fantuanId 饭团id
     */
    @WithTryCatchRuntime
    public static void start(Context context, String feedId, String fantuanId, int feedType, int from, String... params) {
        if (null == context)
            return;
        Intent intent = new Intent(context, FantuanDetailActivity.class);
        intent.putExtra(EXTRA_FEED_ID, feedId);
        intent.putExtra(EXTRA_FANTUAN_ID, fantuanId);
        intent.putExtra(EXTRA_FEED_TYPE, feedType);
        intent.putExtra(EXTRA_FROM, from);
        // NEW_TASK lets the launch work from a non-activity context such as the application
        // context.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only the first extra param is checked; passing BULLETIN_BOARD_VALUE there sets the
        // bulletin-board flag to true, while any other value or no param leaves the extra absent.
        if (params.length > 0 && TextUtils.equals(params[0], BULLETIN_BOARD_VALUE)) {
            intent.putExtra(BULLETIN_BOARD_EXTRA, true);
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped and the player reset before the activity finishes, so the video does
        // not keep playing after leaving.
        FeedVideoManager.getInstance(AppContextHolder.getContext()).stop();
        FeedVideoManager.getInstance(AppContextHolder.getContext()).reset();
        super.onBackPressed();
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // The fragment is created only once per activity instance; missing int extras default to 0
        // and missing string extras become null arguments.
        if (null == fragment) {
            fragment = new FantuanDetailFragment();
            Bundle args = new Bundle();
            args.putString(EXTRA_FEED_ID, getIntent().getStringExtra(EXTRA_FEED_ID));
            args.putString(EXTRA_FANTUAN_ID, getIntent().getStringExtra(EXTRA_FANTUAN_ID));
            args.putInt(EXTRA_FEED_TYPE, getIntent().getIntExtra(EXTRA_FEED_TYPE, 0));
            args.putInt(EXTRA_FROM, getIntent().getIntExtra(EXTRA_FROM, 0));
            fragment.setArguments(args);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_page_container, fragment);
        // Allowing state loss keeps the commit from throwing if it runs after the activity state
        // was saved.
        transaction.commitAllowingStateLoss();
        FeedVideoManager.getInstance(AppContextHolder.getContext()).reset();
    }

    @Override
    @SuppressLint("NewApi")
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // finish is requested but the method still returns normally; the activity closes right
        // after data setup when unfolded.
        if (FoldHelper.isInUnfoldedState(this)) {
            finish();
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == MSG_REFRESH_VIDEO) {
            FeedVideoManager.getInstance(AppContextHolder.getContext()).reset();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_activity_transfer_fragment;
    }
}
