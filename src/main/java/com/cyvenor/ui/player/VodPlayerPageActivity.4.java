/*
 * Runs the on-demand video page. It takes video, playlist and clip ids from the launch intent, and
 * restarts playback from a later intent only when one of those ids differs. Comment send and reply
 * panels, which slide into one container, are tracked in currentFragment so that back presses and
 * fragmentFinish can close them. Lifecycle callbacks pair each registration with its removal: the
 * brightness observer in start and stop, and the cast session listener in resume and pause.
 * finish() asks for confirmation instead of closing while a cast session is connected.
 */
package com.cyvenor.ui.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.h5.callback.H5Callback;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.redpacket.callback.RedPacketCallbacks;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.control2.PlaylistView;
import com.rallerel.player.control2.VideoPlaylistPresenter;
import com.rallerel.player.dlna.googlecast.GooglecastManager;
import com.rallerel.player.info.pop.ReplyCommentFragment;
import com.rallerel.player.info.pop.SendCommentFragment;
import com.rallerel.player.info.render.VipEntryRender;
import com.rallerel.player.report.proxy.VodReportProxy;
import com.rallerel.player.touping.widget.DlnaDeviceFragment;
import com.rallerel.player.utils.CommentReportHelper;
import com.rallerel.player.utils.TrafficSpeedMonitor;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.common.share.FilmShareManager;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareChannelIds;
import com.cyvenor.common.utils.ReportHelper;
import com.cyvenor.config.AppConfigManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.share.IShareBack;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.download.DownloadListFragment;
import com.cyvenor.ui.player.detail.DetailPageCallback;
import com.cyvenor.ui.player.detail.comment.CommentListFragment;
import com.cyvenor.ui.player.detail.feed.PlayerFeedManager;
import com.cyvenor.ui.player.detail.render.InfoRender;

import java.lang.ref.WeakReference;

@Route(path = "/mgtv/VodPlayerPageActivity")
@FrameDetectAnnotation(reportId = "40")
public class VodPlayerPageActivity extends BaseActivity implements VideoPlaylistPresenter, PlaylistView,
        VipEntryRender.Listener, DownloadListFragment.CloseListener,
        PlayerInfoFragment.Callback, VodPlayerPageHost, DetailPageCallback, InfoRender.Callback {

    private static final String TAG = "VodPlayerPageActivity";

    static RedPacketCallbacks.Callback redPacketCallback;

    ViewPager viewPager;
    VodTabProvider tabProvider;

    /**
     * Page index in viewPager; index 1 is the comment page, which onNewIntent and
     * showSendCommentFragment switch to, and 0 is restored on every new intent.
     */
    private int currentTab;                     // 当前所在tab
    private RelativeLayout redPacketLayout;
    private TextView redPacketText;
    private ImageView redPacketImage;

    @FieldMeta
    public PlayerFragment playerFragment;

    @FieldMeta
    public PlayerInfoFragment playerInfoFragment;   // 视频信息

    private long focusStartTime;

    private boolean fromImmersive;
    private String reportFpa;
    private String moduleId;                    // 模块ID
    /**
     * Passed to subscribeToMqtt on each resume along with the current ids.
     */
    private String lastPlayedId;                  // 上次播放剧集ID (mqtt)
    private String dataNo;
    private boolean fromOffline;

    @FieldMeta
    public PlayerInfoEntity.VideoInfo videoInfo;                 // 视频信息

    public VodReportProxy reportProxy;          // 视频播放上报
    public com.rallerel.player.report.proxy.PlayerReportProxy reportProxy2; // 视频播放上报

    public boolean commentEnabled;
    @FieldMeta
    CommentListFragment commentListFragment;    // 评论页面
    SendCommentFragment sendCommentFragment;    // 发评论页面
    ReplyCommentFragment replyCommentFragment;  // 回复评论页面
    /**
     * The panel now shown in flCommentContainer; a back press or fragmentFinish hides it only
     * while it is still added.
     */
    private Fragment currentFragment;           // 当前浮层界面
    private DlnaDeviceFragment toupingWidget;   // 投屏浮层界面

    CommonExceptionDialog overlayView;

    private NetworkObserver netCall;

    private int playMillis;
    private long commentId;
    private boolean commentSwitch;

    @FieldMeta
    String videoId = "";
    @FieldMeta
    String clipId = "";
    @FieldMeta
    private String plId = "";

    /**
     * Starts true and is cleared on the first pause, so it stays true only until the page first
     * leaves the foreground.
     */
    private boolean firstLaunch = true;

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Created while the activity is being constructed, so its Handler is bound to that thread's
     * Looper; it is registered in onStart and removed in onStop.
     */
    private ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
        }
    };

    public class H5CloseCallback extends H5Callback {

        WeakReference<VodPlayerPageActivity> activityRef;

        private H5CloseCallback(VodPlayerPageActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCloseH5() {
            // Hides the panel through the enclosing activity instance directly, not through
            // activityRef.
            VodPlayerPageActivity.this.hideFragment(VodPlayerPageActivity.this.webViewFragment);
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onIntentAction(@NonNull Intent intent, @Nullable Bundle state) {
        // Extras that are absent replace the "" field defaults with null; compareIdStr in
        // onNewIntent treats two nulls as equal.
        videoId = intent.getStringExtra("videoid");
        plId = intent.getStringExtra("plid");
        clipId = intent.getStringExtra("clipid");
        playMillis = intent.getIntExtra("play_millis", 0);
        commentId = intent.getLongExtra("comment_id", 0L);
        commentSwitch = intent.getBooleanExtra("pop_comment_info", false);
        reportFpa = intent.getStringExtra("report_fpa");
        moduleId = intent.getStringExtra("moduleid");
        dataNo = intent.getStringExtra("datano");
        GlobalState.getInstance().language = GlobalState.getInstance().resolution;

        // Only the two listed source values set a flag; any other value, or null, leaves both
        // flags false.
        String fpn = intent.getStringExtra("report_fpn");
        if ("1101".equals(fpn)) {
            fromImmersive = true;
        } else if ("43".equals(fpn)) {
            fromOffline = true;
        }
        currentTab = 0;

        MLog.i("00", TAG, "onIntentAction: vid=" + videoId +
                ", pid=" + plId + ", cid=" + clipId);
    }

    @WithTryCatchRuntime
    @Override
    protected void onNewIntent(Intent intent) {
        // A non-empty url only opens the half-screen web panel and returns, so playback and ids
        // stay unchanged.
        final String url = intent.getStringExtra("url");
        if (!UrlUtils.isEmpty((CharSequence) url)) {
            showHalfWebViewFragment(url, null);
            return;
        }

        // Closes an open comment popup first, so the new intent does not land underneath it.
        if (commentListFragment != null && commentListFragment.popupLayer != null) {
            commentListFragment.backPressed();
        }
        final String videoId = intent.getStringExtra("videoid");
        final String plId = intent.getStringExtra("plid");
        final String clipId = intent.getStringExtra("clipid");
        final Long commentIdNew = intent.getLongExtra("comment_id", 0L);
        currentTab = 0;
        // A positive comment id moves to the comment page and may pop that comment open; this
        // happens even when the ids below turn out unchanged.
        if (commentIdNew > 0) {
            viewPager.setCurrentItem(1);
            currentTab = 1;
            CommentReportHelper.markCommentPageStart();

            boolean commentSwitch = intent.getBooleanExtra("pop_comment_info", false);
            if (commentSwitch && commentListFragment != null) {
                commentListFragment.needPopInfo = true;
                commentListFragment.popCommentId = commentIdNew;
                commentListFragment.popInfo();
            }
        }
        // Each id is compared with compareIdStr; if all three match, the video already playing
        // continues and nothing is restarted.
        if (compareIdStr(this.videoId, videoId) && compareIdStr(this.plId, plId)
                && compareIdStr(this.clipId, clipId)) {
            return;
        }

        this.videoId = videoId;
        this.plId = plId;
        this.clipId = clipId;
        MLog.i("00", TAG, "onNewIntent: vid=" + this.videoId +
                ", pid=" + this.plId + ", cid=" + this.clipId);
        if (playerFragment != null) {
            // Flags the coming start as intent-driven before the fields above are handed to
            // startPlay.
            playerFragment.playerLayer.config.switchFromIntent = true;
            playerFragment.playerCenter.startPlay(this.videoId, this.clipId, this.plId, -1, 0, 1);
        }
    }

    @WithTryCatchRuntime
    private boolean compareIdStr(String id1, String id2) {
        // Null-safe equality where null equals only null: ("a","a") gives true, (null,null) gives
        // true, ("a",null) gives false and (null,"a") gives false.
        return id2 == null ? id1 == null : id2.equals(id1);
    }

    @Override
    @WithTryCatchRuntime
    protected void onStart() {
        super.onStart();
        AppConfigManager.refresh();
        // Matched by the unregister call in onStop, so the observer lives only while the page is
        // visible.
        ScreenUtil.registerBrightnessObserver(this, contentObserver);
    }

    @WithTryCatchRuntime
    @Override
    protected void onResume() {
        super.onResume();
        MLog.i("00", TAG, "onResume");

        TrafficSpeedMonitor.init();
        // Resets the stored H5 background time to 0 on every resume.
        PreferenceHelper.putLongApply("pref_h5_app_background_time", 0L);

        FilmShareManager.getInstance().refreshShareInfo();
        // Resubscribes with the current ids on every resume, including after onNewIntent has
        // changed them.
        subscribeToMqtt(true, videoId, clipId, plId, lastPlayedId);
        // Paired with the unregister call in onPause, so cast session events arrive only while the
        // page is in the foreground.
        GooglecastManager.getInstance(this).registerSessionListener();
    }

    @Override
    @WithTryCatchRuntime
    protected void onPause() {
        super.onPause();
        MLog.i("00", TAG, "onPause");
        firstLaunch = false;
        // Clears the focus start timestamp whenever the page loses the foreground.
        focusStartTime = 0;
        GooglecastManager.getInstance(this).unregisterSessionListener();
    }

    @Override
    @WithTryCatchRuntime
    protected void onStop() {
        super.onStop();
        MLog.i("00", TAG, "onStop");
        // Saves traffic data on stop; TrafficSpeedMonitor is set up again on the next resume.
        TrafficSpeedMonitor.save();
        ScreenUtil.unregisterBrightnessObserver(this, contentObserver);
    }

    //---------------------------------------------------------------------------------
    public void releaseResources() {
        // All steps share one try block, so a throw in any step skips every step after it;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and that is caught here too.
        try {
            if (reportProxy != null) {
                reportProxy.finish();
            }
            unregisterDownloadListener();
            FilmShareManager.getInstance().clearParams();
            ReportHelper.updatePageUrl();
            if (tabProvider != null) {
                tabProvider.clear();
            }
            if (netCall != null) {
                netCall.unregister();
            }
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        MLog.d("00", TAG, "onBackPressed()");
        try {
            // The order decides who handles the back press: protection check, folding
            // multi-window, open panel, then children, and only then leaving the page.
            if (fragmentProtect()) {
                return;
            }
            // In folding multi-window mode the page exits straight away after releasing the player
            // layer, skipping panels and reports.
            if (FoldHelper.isInFoldingMultiWindow(this)) {
                if (playerFragment != null) {
                    playerFragment.releaseLayer();
                }
                super.onBackPressed();
                return;
            }
            if (currentFragment != null && currentFragment.isAdded()) {
                hideFragment(currentFragment);
                return;
            }
            // Short-circuits: the first child that handles the back press stops the chain, and the
            // ones after it are not asked.
            if (PlayerFeedManager.getInstance().onBackPressed() //Feed區域 按返回鍵
                    || playerInfoFragment.backPressed()
                    || commentListFragment.backPressed() //评论弹层，或者评论  按返回鍵
                    || playerFragment.backPressed() //播放器   按返回鍵
            ) {
                return;
            }
            // Exit reports and share cleanup run only when no child handled the back press.
            if (reportProxy != null) {
                reportProxy.reportBackExit();
            }
            if (reportProxy2 != null) {
                reportProxy2.reportBackExit();
            }
            FilmShareManager.getInstance()
                    .clearParams();
            playerFragment.releaseLayer();
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            // If any step above throws, the player core is still released so playback does not
            // keep going.
            if (playerFragment != null && playerFragment.playerCenter != null) {
                playerFragment.playerCenter.release();
            }
        }
    }

    public void hideVideoChangeTips() {
        // Hides the banner only while it is visible and shows exactly the video-change tip; other
        // banner text stays on screen.
        if (redPacketLayout.getVisibility() == View.VISIBLE && redPacketText.getText() != null && redPacketText.getText().equals(getResources().getString(com.rallerel.player.R.string.player_video_change_tips))) {
            redPacketLayout.setVisibility(View.GONE);
        }
    }

    //操作完成后销毁掉打开的fragment
    private void fragmentFinish() {
        if (currentFragment != null && currentFragment.isAdded()) {
            hideFragment(currentFragment);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void finish() {
        MLog.i("00", TAG, "finish");
        // While a cast session is connected, the page does not close; a confirm dialog is shown
        // and the return below skips super.finish().
        if (GooglecastManager.getInstance(this).isConnected()) {
            CommonExceptionDialog commonExceptionDialog = new CommonExceptionDialog(VodPlayerPageActivity.this);
            commonExceptionDialog.setMessage((CharSequence) this.getString(com.rallerel.imgo.activity.R.string.exit_tip));
            commonExceptionDialog.setRightButtonText(this.getString(com.rallerel.imgo.activity.R.string.exit_ok));
            commonExceptionDialog.setLeftButtonText(this.getString(com.rallerel.imgo.activity.R.string.exit_cancel));
            commonExceptionDialog.setCanceledOnTouchOutside(true);
            commonExceptionDialog.setButtonListener(new CommonExceptionDialog.ButtonListener() {
                @Override
                public void onLeftButtonPressed() {
                    // Clears every cast session and then calls finish() again; that call only
                    // reaches super.finish() if the session no longer reports connected.
                    GooglecastManager.getInstance(VodPlayerPageActivity.this).clearAllSession();
                    VodPlayerPageActivity.this.finish();
                    commonExceptionDialog.dismiss();
                }

                @Override
                public void onRightButtonPressed() {
                    commonExceptionDialog.dismiss();
                }
            });
            commonExceptionDialog.showIfAlive();
            commonExceptionDialog.show();
            return;
        } else {
            // Only taken with no cast session; reporting ends here before the activity actually
            // finishes.
            if (reportProxy != null) {
                reportProxy.finish();
            }
            ReportHelper.updatePageUrl();
        }

        super.finish();
    }

    @Nullable
    @WithTryCatchRuntime
    private CategoryBean getStarInfoBean() {
        // Returns the first category whose dataType is 5, and null when videoInfo, its list or a
        // matching entry is missing.
        if (videoInfo != null && videoInfo.categoryList != null && videoInfo.categoryList.size() > 0) {
            for (CategoryBean categoryBean : videoInfo.categoryList) {
                if (categoryBean.dataType == 5) {
                    return categoryBean;
                }
            }
        }
        return null;
    }

    @WithTryCatchRuntime
    private void showShareDialog() {
        // Returns without sharing until video details with share data have loaded.
        if (videoInfo == null || videoInfo.shareInfo == null) {
            return; //数据没有回来
        }

        // An empty share url stays "", and the tc parameter is not appended to it.
        String url = "";
        if (!TextUtils.isEmpty(videoInfo.shareInfo.url)) {
            // Appends a fixed tc parameter: a share url U becomes U&tc= followed by that code.
            url = String.format("%1$s&tc=%2$s", videoInfo.shareInfo.url, "jXKKosRPSAN7");
        }

        ShareInfo shareInfo = new ShareInfo(videoInfo.shareInfo.image, videoInfo.shareInfo.title,
                url, videoInfo.shareInfo.desc, videoInfo.videoId, videoInfo.clipId, videoInfo.plId,
                videoInfo.fstlvlId);
        // Mini-app sharing is allowed only when share_wx_video is exactly "1"; empty, null or any
        // other value disables it.
        shareInfo.setTypeList(
                ShareChannelIds.getChannelsWithWeChat())
                .setFrom(5)
                .setExtraInfo(videoInfo.videoId)
                .setAllow_share_to_mini_app(!TextUtils.isEmpty(videoInfo.shareInfo.share_wx_video) && videoInfo.shareInfo.share_wx_video.equals("1"))
                .setStartInfo(getStarInfoBean())
                .setNeedReportShareSuccess(true)
                .setVideoShare(true);
        // Uses mode 0 with the shared callback from NewShareHelper, unlike the film dialog below.
        MGShareActivity.goShare(this, shareInfo, 0,
                NewShareHelper.getInstance().createShareBack(this));
    }

    @WithTryCatchRuntime
    private void showFilmDialog() {
        // Also requires film share info from FilmShareManager, which onResume refreshes.
        if (videoInfo == null || videoInfo.shareInfo == null || FilmShareManager.getInstance().getShareInfo() == null) {
            return; //数据没有回来
        }

        // Starts from an empty ShareInfo; the content comes from mode 4 together with the flags
        // set below.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setVideoShare(true)
                .setNeedReportShareSuccess(true)
                .setAllow_share_to_mini_app(!TextUtils.isEmpty(videoInfo.shareInfo.share_wx_video) && videoInfo.shareInfo.share_wx_video.equals("1"))
                .setFrom(5)
                .setExtraInfo(videoInfo.videoId);
        // Dismissing the share screen is forwarded to this activity's dialogDismiss.
        MGShareActivity.goShare(this,
                shareInfo,
                4,
                new IShareBack() {
                    @Override
                    public void dialogDismiss() {
                        VodPlayerPageActivity.this.dialogDismiss();
                    }
                });
    }

    @WithTryCatchRuntime
    private void showSendCommentFragment(String id, String imgPath, boolean isVideo, boolean isHotCitiy) {
        // Stops here when the account check fails, before any tab change or panel.
        if (!checkAccountCertification()) {
            return;
        }
        // Scrolls to the comment page first, so the comment list is visible behind the send panel.
        if (currentTab != 1) {
            viewPager.setCurrentItem(1, true);
            currentTab = 1;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A new panel is built on every call, so no state from an earlier send is reused.
        sendCommentFragment = new SendCommentFragment();
        Bundle args = new Bundle();
        args.putString("subjectId", id);
        args.putBoolean("isVideo", isVideo);
        // mediaPath is set only for a non-empty path; otherwise the key is left out.
        if (!TextUtils.isEmpty(imgPath)) {
            args.putString("mediaPath", imgPath);
        }
        // Clip and video ids are set only once videoInfo has loaded.
        if (videoInfo != null) {
            args.putString("SendCommentFragment.CID", videoInfo.clipId);
            args.putString("SendCommentFragment.VID", videoInfo.videoId);
        }
        args.putBoolean("SendCommentFragment.TOPIC", isHotCitiy);
        sendCommentFragment.setArguments(args);
        // Back, finish and widget callbacks all close the panel through fragmentFinish.
        sendCommentFragment.setCallbacks(new SendCommentFragment.Callbacks() {
            @Override
            public void onBackPressed() {
                fragmentFinish();
            }

            @Override
            public void onFinish() {
                fragmentFinish();
            }

            @Override
            public void onCommentSent(
                    String text, String imgUrl, String videoUrl, Long mood, Long nick, int score, String videoTime, String danmuText, Long danmuStartTime) {
                // Hands the sent comment to the comment list before closing the panel.
                commentListFragment.onCommentSent(text, imgUrl, videoUrl, mood, nick, score, videoTime, danmuText, danmuStartTime);
                if (sendCommentFragment != null) {
                    fragmentFinish();
                }
            }

            @Override
            public void onShowWidgetFragment() {
                if (sendCommentFragment != null) {
                    fragmentFinish();
                }
            }
        });
        ft.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        ft.replace(com.rallerel.imgo.activity.R.id.flCommentContainer, sendCommentFragment);
        // commitAllowingStateLoss lets this run after state is saved, without an
        // IllegalStateException; the transaction can then be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
        // Recorded so that onBackPressed and fragmentFinish can find and hide this panel.
        currentFragment = sendCommentFragment;
        // Tells the info page that a floating panel now covers it.
        if (playerInfoFragment != null) {
            playerInfoFragment.hasFloatLayer = true;
        }
    }

    @WithTryCatchRuntime
    private void showReplyCommentFragment(final String id, final CommentEntity.Data.Comment comment, final int position) {
        // The same account check as for sending; a reply does not change the tab.
        if (!checkAccountCertification()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        replyCommentFragment = new ReplyCommentFragment();
        Bundle args = new Bundle();
        // The parent comment is passed to the panel as a Serializable argument.
        args.putSerializable("parent_comment", comment);
        replyCommentFragment.setArguments(args);
        replyCommentFragment.setCallbacks(new ReplyCommentFragment.Callbacks() {
            @Override
            public void onBackPressed() {
                fragmentFinish();
            }

            @Override
            public void onFinish() {
                fragmentFinish();
            }

            @Override
            public void onCommentReplied(String text, String imgUrl, String imgUrlR, Long mood, Long nick, String quoteID) {
                // Uses the position and subject id captured at open time, so the list updates the
                // entry that was tapped.
                commentListFragment.onCommentReplied(text, imgUrl, imgUrlR, mood, nick, position, id);
                if (replyCommentFragment != null) {
                    fragmentFinish();
                }
            }
        });
        ft.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        // Shares the container with the send panel, so opening one replaces the other.
        ft.replace(com.rallerel.imgo.activity.R.id.flCommentContainer, replyCommentFragment);
        ft.commitAllowingStateLoss();
        // Replaces any panel recorded before, so a back press now hides the reply panel.
        currentFragment = replyCommentFragment;
        if (playerInfoFragment != null) {
            playerInfoFragment.hasFloatLayer = true;
        }
    }

}
