/*
 * Runs the live player screen. It routes taps for VIP purchase, back, the first-run fling overlay,
 * fullscreen, the event icon and share, and it rebuilds the layout whenever the device rotates.
 * Rotation enters through onConfigurationChanged, which first forwards the new configuration to
 * the red packet manager, the share proxy and, for play type 3, the ad listener.
 * changeConfiguration then takes the landscape or portrait path. Each path sizes the video
 * container and gives its LayoutParams to the ad, buy-VIP and VIP-look views, then calls
 * changBottomBuLayout to rebuild the bottom bar from per-feature switches. changUI finishes by
 * re-laying or closing any open dialogs and the input panel.
 */
package com.cyvenor.live.liveplay.ui;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.cyvenor.live.R;
import com.cyvenor.live.gift.GiftFragment;
import com.cyvenor.live.gift.GiftViewCallback;
import com.cyvenor.live.gift.ISendGiftCallBack;
import com.cyvenor.live.liveplay.adpater.StartActAdapter;
import com.cyvenor.live.liveplay.widget.LiveMsgView;
import com.cyvenor.live.liveplay.widget.UnresizeFrameLayout;
import com.cyvenor.live.mglive.chat.IChatHandler;
import com.cyvenor.live.mglive.chat.IStarLiveCallback;
import com.cyvenor.live.mglive.mqtt.IAttachMqttHelper;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.mglive.share.ShareProxy;
import com.cyvenor.live.msg.ui.StarLiveInputFragment;
import com.cyvenor.live.tools.common.receiver.network.OnNetworkChangedListerner;
import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.data.LiveDetailModel;
import com.cyvenor.live.tools.data.LiveUrlModel;
import com.cyvenor.live.tools.data.placelive.LiveSourceModel;
import com.cyvenor.live.tools.open.MgLive;
import com.cyvenor.live.tools.open.ad.IAdListener;
import com.cyvenor.live.tools.open.free.FreeStreamListener;
import com.cyvenor.live.tools.statistics.common.PageBackstageObserver;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;
import com.cyvenor.live.tools.utils.VideoUtils;
import com.cyvenor.live.tools.widget.dialog.CamerasDialog;
import com.cyvenor.live.tools.widget.dialog.FieldControlDialog;
import com.cyvenor.live.tools.widget.dialog.LiveStarsListDialog;
import com.cyvenor.live.tools.widget.dialog.WebViewDialog;
import com.cyvenor.live.tools.widget.live.LiveBottomWidgetView;
import com.cyvenor.live.tools.widget.live.StarInfoBriefView;

/**
 * Registered under this ARouter path, so navigation code can open the screen by route string; the
 * implemented interfaces let the activity itself act as listener for its fragments, dialogs, chat,
 * MQTT and network callbacks.
 */
@Route(path = "/model_play/play")
public class StarLiveActivity extends AppBaseActivity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener,
        GiftFragment.ChangeStarListener, GiftViewCallback, ISendGiftCallBack, OnVideoPlayCallBack, UnresizeFrameLayout.OnSizeChangedListener, IChatHandler, IStarLiveCallback,
        IAttachMqttHelper, MqttChatHelper.MqttCallback, StarLiveInputFragment.IInputViewCallBack, StarLiveInputFragment.OnSendContentListener, OnNetworkChangedListerner, FreeStreamListener, PageBackstageObserver.IPageObserver, CamerasDialog.ChangeCamerasListener, FieldControlDialog.FiledCtrlDialogListener {

    private StartActAdapter mActAdapter;
    private CamerasDialog mCamerasDialog;
    private LiveDetailModel mDetailModel;
    private FieldControlDialog mFieldControlDialog;
    private GiftFragment mGiftFragment;
    private LiveDetailVideoFragment mLiveDetailVideoFragment;
    private LiveStarsListDialog mLiveStarsListDialog;
    private LiveUrlModel mLiveUrlModel;
    private LinearLayout mRvBottomView;
    private ShareProxy mShareProxy;
    private StarLiveInputFragment mStarLiveInputFragment;
    private StarLiveVideoFragment mStarLiveVideoFragment;
    private TextView mVideoTagTextView;
    private View mViewBottom;
    private ViewGroup mViewGroup;
    private WebViewDialog mWebView;

    /**
     * Both ids start empty rather than null, so the TextUtils checks and log concatenation in
     * onClick work before any value is assigned.
     */
    private String mCameraId = "";
    private String mRoomId = "";

    public View mReloadLay;
    private LinearLayout mMgtvLiveLookMsgView;
    private View mLiveVipLook;
    private FrameLayout mAdContent;
    private LiveMsgView mLiveMsgView;
    private View mBuyVipBu;
    //底部操作栏
    private LiveBottomWidgetView mLiveBottomWidgetView;
    private StarInfoBriefView mViewStarInfo;

    /**
     * Zero gives the portrait video a transparent background; any other value gives it a dim one,
     * and only 3 turns on ad forwarding and content toggling on rotation.
     */
    private int mPlayType = 0;

    /**
     * Cleared when the fling overlay is tapped away in onClick.
     */
    private boolean mIsStarLiveFirstInitShow = false;
    /**
     * Portrait video size in pixels, written only by changeToPortraitView.
     */
    private int mHeight;
    private int mWidth;
    private View mLiveVipLookTopView;
    // 赛事图标的网络地址
    private String mIconUrl;
    private RecyclerView mHslChatJoin;
    /**
     * 是否上报pv
     */
    private boolean isNeedReportPv = true;

    /**
     * Set to true once the camera-switch button has been added to the bottom bar.
     */
    private boolean mInitButtomView = false;
    /**
     * When present, its exp value is appended to the live id passed to the VIP purchase.
     */
    private LiveSourceModel mCurrentSourceModel;

    /**
     * Built at field initialisation with the red packet report callback; it receives each
     * configuration change before super does.
     */
    private final RedPacketManager mRedPacketManager = new RedPacketManager(mOnRedPacketBigDataReportCallback);

    /**
     * Its window is re-laid on rotation only while its dialog is showing.
     */
    private FieldControlManagerDialogFragment mFieldControlManager;
    private FrameLayout mFlStarInfoView;

    @Override
    public void onClick(View view) {
        Log.i("StarLiveActivity", "onClick mRoomId:" + mRoomId);
        // While this check is true, every tap is ignored, including back and share.
        if (isBuyVipViewShowAndLandScreen()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.live_buy_vip || id == R.id.live_vip_look_button || id == R.id.vip_button_txt) {
            Log.i("StarLiveActivity", "vip mRoomId:" + mRoomId);
            isNeedReportPv = true;
            // First non-empty id wins: the TV live id from the URL model, then the camera id, then
            // the detail model's id. Example: getTvLiveId gives "" and mCameraId is "c7", so
            // liveId becomes "c7".
            String liveId = "";
            if (mLiveUrlModel != null) {
                liveId = mLiveUrlModel.getTvLiveId();
            }
            if (TextUtils.isEmpty(liveId) && !TextUtils.isEmpty(mCameraId)) {
                liveId = mCameraId;
            }
            if (TextUtils.isEmpty(liveId) && mDetailModel != null) {
                liveId = mDetailModel.getlId();
            }

            // The suffix is added even when every fallback was empty, giving a value that starts
            // with "&".
            if (mCurrentSourceModel != null) {
                liveId = liveId + "&" + mCurrentSourceModel.getExp_v();
            }
            // The purchase source is 1 for the live_buy_vip button and 3 for the two VIP-look
            // buttons.
            MgLive.buyVip(this, liveId, id == R.id.live_buy_vip ? 1 : 3);
        } else if (id == R.id.ibtn_star_live_btn1) {
            onFinish();
        } else if (id == R.id.v_star_live_fling_init_view) {
            mIsStarLiveFirstInitShow = false;
            // The overlay is hidden and also detached from mViewGroup, so a second tap cannot
            // reach it; the camera-switch popup is tried only afterwards.
            view.setVisibility(View.GONE);
            mViewGroup.removeView(view);
            tryShowSwitchCameraPopWindow();
        } else if (id == R.id.full_screen) {
            // Only requests landscape; no layout is changed in this branch.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (id == R.id.icon) {
            // Taps on the icon do nothing until an event icon URL has been set.
            if (!TextUtils.isEmpty(mIconUrl)) {
                isNeedReportPv = true;
                showFreeIcon(mIconUrl);
            }
        } else if (id == R.id.share) {
            shareAs();
        }
    }

    /**
     * Opens the page in mWebView with an empty second argument, so mWebView must already exist.
     * The icon report goes to each video fragment that is present, to both when both exist.
     */
    public void showFreeIcon(String content) {
        mWebView.show(content, "");
        if (mLiveDetailVideoFragment != null) {
            mLiveDetailVideoFragment.reportFsIcon();
        }
        if (mStarLiveVideoFragment != null) {
            mStarLiveVideoFragment.reportFsIcon();
        }
    }


    /**
     * All six controls are looked up by id, so the current layout must contain every one of them.
     */
    private void playControlOrietantionChanged(boolean isLandScreen) {
        View topPause = findViewById(R.id.ibtn_live_detail_pause);
        View topNext = findViewById(R.id.ibtn_star_info_video_next);
        View bottomPause = findViewById(R.id.ibtn_live_detail_bootm_pause);
        View bottomNext = findViewById(R.id.ibtn_star_detail_video_bootm_next);
        View bottomCurrTime = findViewById(R.id.tv_live_detail_bottom_curr_time);
        View bottomEndTime = findViewById(R.id.tv_live_detail_bottom_end_time);

        if (isLandScreen) {
            // INVISIBLE rather than GONE, so the top buttons keep their space in landscape.
            topPause.setVisibility(View.INVISIBLE);
            topNext.setVisibility(View.INVISIBLE);

            bottomPause.setVisibility(View.VISIBLE);
            bottomNext.setVisibility(View.VISIBLE);
            bottomCurrTime.setVisibility(View.VISIBLE);
            bottomEndTime.setVisibility(View.VISIBLE);
        } else {
            // In portrait the top controls are only ever shown, never hidden. Pause appears only
            // when the bottom bar is visible, and next appears only when the bottom next button
            // was visible.
            if (mRvBottomView != null) {
                int visiable = mRvBottomView.getVisibility();
                if (visiable == View.VISIBLE) {
                    topPause.setVisibility(View.VISIBLE);
                    // This read must happen before bottomNext is set to GONE a few lines below;
                    // swapping the order would keep the top next button hidden every time.
                    int bottomNextVisiable = bottomNext.getVisibility();
                    if (bottomNextVisiable == View.VISIBLE) {
                        topNext.setVisibility(View.VISIBLE);
                    }
                }
            }
            bottomPause.setVisibility(View.GONE);
            bottomNext.setVisibility(View.GONE);

            bottomCurrTime.setVisibility(View.GONE);
            bottomEndTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The red packet manager is told about the change before the activity's own super call and
        // layout work.
        mRedPacketManager.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
        DisplayMetrics mDm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDm);
        changeConfiguration(newConfig.orientation);

        if (mShareProxy != null) {
            mShareProxy.onConfigurationChanged(newConfig);
        }

        // Only play type 3 forwards the change to the ad listener and toggles content visibility.
        if (mPlayType == 3) {
            IAdListener iAdListener = MgLive.getAdListener();
            if (iAdListener != null && mPlayType == 3) {
                iAdListener.onConfigurationChanged(this, newConfig);
            }
            // 横屏且广告可见时的内容显示状态
            boolean isShowAd = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && mAdContent != null && mAdContent.getVisibility() == View.VISIBLE;
            // isShowAd can only be true in landscape, so portrait always passes true. Landscape
            // passes true only while the ad container is visible: ad visible gives true, ad hidden
            // gives false.
            showContent(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE ? !isShowAd : isShowAd);
        }

        if (mFlStarInfoView != null) {
            // Posted rather than run inline, so the focus requests run after this callback has
            // returned.
            ThreadManager.getInstance().postOnUIHandler(new Runnable() {
                @Override
                public void run() {
                    mFlStarInfoView.requestFocus();
                    mFlStarInfoView.requestFocusFromTouch();
                }
            });
        }
        if (mActAdapter != null) {
            // Any dialog opened from the activity adapter is closed on every rotation.
            mActAdapter.dismissDialog();
        }
    }

    /**
     * 改变布局
     *
     * @param orietation
     */
    private void changeConfiguration(int orietation) {
        // Landscape lays out the views before telling the detail fragment. Portrait tells the
        // fragment first and then computes the layout from its video ratio. Any other orientation
        // value skips both, but changUI still runs.
        if (orietation == Configuration.ORIENTATION_LANDSCAPE) {
            changeToLandView();
            if (mLiveDetailVideoFragment != null) {
                mLiveDetailVideoFragment.screenOrietantionChanged(true);
            }
        } else if (orietation == Configuration.ORIENTATION_PORTRAIT) {
            if (mLiveDetailVideoFragment != null) {
                mLiveDetailVideoFragment.screenOrietantionChanged(false);
            }
            changeToPortraitView();
        }
        changUI();
    }

    /**
     * 改变页面布局
     */
    private void changUI() {
        // Dialogs that support it are re-laid for the new window. The field control dialog is
        // dismissed instead, the input panel is re-laid and then hidden, and the camera-switch
        // popup is destroyed.
        if (mStarLiveVideoFragment != null) {
            mStarLiveVideoFragment.changeLayouParams();
        }
        if (mCamerasDialog != null && mCamerasDialog.isShowing()) {
            mCamerasDialog.changeWindow();
        }
        if (mLiveStarsListDialog != null && mLiveStarsListDialog.isShowing()) {
            mLiveStarsListDialog.changeWindow();
        }
        if (mFieldControlDialog != null && mFieldControlDialog.isShowing()) {
            mFieldControlDialog.dismiss();
        }
        if (mStarLiveInputFragment != null && mStarLiveInputFragment.isShow()) {
            // 横竖屏切换时收起输入框
            mStarLiveInputFragment.changeWindow();
            mStarLiveInputFragment.hideInputView();
        }

        if (mFieldControlManager != null && mFieldControlManager.getDialog() != null && mFieldControlManager.getDialog().isShowing()) {
            mFieldControlManager.changeWindow();
        }
        destorySwitchCameraPop();
        if (mWebView != null) {
            mWebView.changeWindow();
        }
    }

    // 设置加这个可以全屏
    private void setFullScreen(boolean fullScreen) {
        // Only the FLAG_FULLSCREEN bit is set or cleared, so the other window flags are kept; the
        // attributes must be written back for the window to update.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullScreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().setAttributes(attrs);
    }

    /**
     * Reloaded from a dimension on each portrait switch; it pushes the video down from the top
     * unless the video is too tall.
     */
    private int mPortTopMargin = 0;

    public void changeToPortraitView() {
        if (mGiftFragment != null) {
            mGiftFragment.onScreenChange(false);
        }
        setFullScreen(false);
        this.mPortTopMargin = (int) this.getResources().getDimension(R.dimen.height_115dp);

        // Restores the bottom spacer to 44dp after landscape collapsed it to 1px.
        LayoutParams params = (LayoutParams) mViewBottom.getLayoutParams();
        params.height = ScreenUtils.dip2px(this, 44);
        mViewBottom.setLayoutParams(params);

        reloadAct();
        mLiveMsgView.changeScreenConfig();
        LayoutParams chatJionParams = (LayoutParams) mHslChatJoin.getLayoutParams();
        chatJionParams.width = LayoutParams.MATCH_PARENT;
        mHslChatJoin.setLayoutParams(chatJionParams);
        changeChatListHeight(true);

        playControlOrietantionChanged(false);

        final View videoView = findViewById(R.id.fl_live_detail_video);
        LayoutParams mLayoutParams = (LayoutParams) videoView.getLayoutParams();
        //动态初始化videoview主要用来改变视频的尺寸和比例。
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is always the shorter screen side, so the result holds even if the metrics
        // still report landscape. Example: 1920x1080 gives a width of 1080.
        if (dm.widthPixels > dm.heightPixels) {
            mWidth = dm.heightPixels;
        } else {
            mWidth = dm.widthPixels;
        }
        // Starts at 9:16, replaced by the fragment's ratio when that ratio is non-zero. Example:
        // 1080 * 0.5625 gives a height of 607. VIDEO_FULL uses the longer screen side as the
        // height instead.
        float psRatio = 9f / 16;
        if ((null != mLiveDetailVideoFragment) && (0 != mLiveDetailVideoFragment.getVideoRatio())) {
            psRatio = mLiveDetailVideoFragment.getVideoRatio();
        }
        if (psRatio == VideoUtils.VideoSize.VIDEO_FULL.getValue()) {
            mHeight = dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels;
        } else {
            mHeight = (int) (mWidth * psRatio);
        }

        mLayoutParams.height = mHeight;
        mLayoutParams.width = mWidth;

        // 计算宽高之后修正顶部的位置
        int marginTop = 0;
        // A video taller than half the screen moves up by half the excess. Example: height 1920 on
        // a 1920 screen gives (1920 - 960) / 2 = 480.
        if (mHeight > dm.heightPixels / 2) {
            marginTop = (mHeight - dm.heightPixels / 2) / 2;
        }

        // The top margin is reduced by that excess and clamped at zero. When mPortTopMargin is 0,
        // no margin is set and the zero margins from landscape stay.
        int enableMarginTop = mPortTopMargin;
        if (mPortTopMargin != 0) {
            enableMarginTop = (mPortTopMargin - marginTop) > 0 ? (mPortTopMargin - marginTop) : 0;
        }

        if (mPortTopMargin > 0) {
            mLayoutParams.setMargins(0, enableMarginTop, 0, 0);
        }
        videoView.setBackgroundColor(getResources().getColor(mPlayType != 0 ? R.color.black_transparent_20 : R.color.transparent));
        videoView.setLayoutParams(mLayoutParams);
        // The ad, buy-VIP and VIP-look views are given the same LayoutParams object as the video,
        // so they share its size and margins.
        findViewById(R.id.ad).setLayoutParams(mLayoutParams);
        mLiveBottomWidgetView.setPadding(0, 0, 0, 0);
        changBottomBuLayout();
        // 布置广告标志的位置
        LayoutParams mAdTagParam = (LayoutParams) mVideoTagTextView.getLayoutParams();
        // The ad tag sits at the larger of the video top margin plus 5dp and 55dp. Example at 3x
        // density: margin 100px gives 100 + 15 = 115, which is less than 165, so 165px is used.
        mAdTagParam.topMargin = mLayoutParams.topMargin + ScreenUtils.dip2px(this, 5) > ScreenUtils.dip2px(this, 55) ? mLayoutParams.topMargin + ScreenUtils.dip2px(this, 5) : ScreenUtils.dip2px(this, 55);
        mVideoTagTextView.setLayoutParams(mAdTagParam);

        // 播放错误重试
        LayoutParams mReloadParam = (LayoutParams) mReloadLay.getLayoutParams();
        mReloadParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The retry layout sits a quarter of the screen height from the top in both orientations.
        mReloadParam.topMargin = ScreenUtils.getScreentHeight(this) * 1 / 4;
        mReloadLay.setLayoutParams(mReloadParam);

        mBuyVipBu.setLayoutParams(mLayoutParams);
        mLiveVipLook.setLayoutParams(mLayoutParams);
        LayoutParams mgtvLookMsgParam = (LayoutParams) mMgtvLiveLookMsgView.getLayoutParams();
        // Placed just under the video and pulled up by 30dp, so it overlaps the video's bottom
        // edge.
        mgtvLookMsgParam.addRule(RelativeLayout.BELOW, R.id.fl_live_detail_video);
        mgtvLookMsgParam.leftMargin = (int) this.getResources().getDimension(R.dimen.dp_21);
        mgtvLookMsgParam.topMargin = -(int) this.getResources().getDimension(R.dimen.dp_30);

        FrameLayout.LayoutParams lookTopParam = (FrameLayout.LayoutParams) mLiveVipLookTopView.getLayoutParams();
        // In portrait the look banner sits at the top right, 129dp down.
        lookTopParam.gravity = Gravity.RIGHT | Gravity.TOP;
        lookTopParam.topMargin = (int) this.getResources().getDimension(R.dimen.dp_129);
        lookTopParam.rightMargin = ScreenUtils.dip2px(this, 8);
    }


    /**
     * 横屏
     */
    private void changeToLandView() {
        if (mGiftFragment != null) {
            mGiftFragment.onScreenChange(true);
        }

        setFullScreen(true);
        LayoutParams params = (LayoutParams) mViewBottom.getLayoutParams();
        // In landscape the bottom spacer is collapsed to 1px.
        params.height = 1;
        mViewBottom.setLayoutParams(params);

        reloadAct();
        mLiveMsgView.changeScreenConfig();

        LayoutParams chatJionParams = (LayoutParams) mHslChatJoin.getLayoutParams();
        // In landscape the chat join list becomes a fixed 250dp strip instead of full width.
        chatJionParams.width = ScreenUtils.dip2px(this, 250);
        mHslChatJoin.setLayoutParams(chatJionParams);
        changeChatListHeight(false);

        playControlOrietantionChanged(true);

        View videoView = findViewById(R.id.fl_live_detail_video);
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        LayoutParams lp = (LayoutParams) videoView.getLayoutParams();
        // Clears the portrait top offset so the video fills from the top edge.
        lp.setMargins(0, 0, 0, 0);

        // Here the default ratio is 0, which means fill the screen width, unlike the 9:16 default
        // in portrait.
        float psRatio = 0;
        if ((null != mLiveDetailVideoFragment) && (0 != mLiveDetailVideoFragment.getVideoRatio())) {
            psRatio = mLiveDetailVideoFragment.getVideoRatio();
        }

        lp.height = metrics.heightPixels;
        // Height fills the screen and width follows the ratio. Example: 1080 / 0.5625 gives 1920.
        // A ratio of 0 or VIDEO_FULL uses the full screen width.
        if ((psRatio != 0) && (psRatio != VideoUtils.VideoSize.VIDEO_FULL.getValue())) {
            lp.width = (int) (lp.height / psRatio);// 矫正length到每个视频的确定的比率
        } else {
            lp.width = metrics.widthPixels;
        }
        Logger.d("fragment", " w:" + lp.width + " h " + lp.height);
        videoView.setBackgroundColor(this.getResources().getColor(R.color.transparent));
        videoView.setLayoutParams(lp);
        findViewById(R.id.ad).setLayoutParams(lp);
        changBottomBuLayout();
        //         布置广告标志的位置
        LayoutParams mAdTagParam = (LayoutParams) mVideoTagTextView.getLayoutParams();
        // The top margin was zeroed above, so the ad tag always ends up at 55dp.
        mAdTagParam.topMargin = lp.topMargin + ScreenUtils.dip2px(this, 5) > ScreenUtils.dip2px(this, 55) ? lp.topMargin + ScreenUtils.dip2px(this, 5) : ScreenUtils.dip2px(this, 55);
        mVideoTagTextView.setLayoutParams(mAdTagParam);

        // 播放错误重试
        LayoutParams mReloadParam = (LayoutParams) mReloadLay.getLayoutParams();
        mReloadParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mReloadParam.topMargin = ScreenUtils.getScreentHeight(this) * 1 / 4;
        mReloadLay.setLayoutParams(mReloadParam);

        mBuyVipBu.setLayoutParams(lp);
        mLiveVipLook.setLayoutParams(lp);
        LayoutParams mgtvLookMsgParam = (LayoutParams) mMgtvLiveLookMsgView.getLayoutParams();
        // In landscape the look message is anchored 10dp above the parent's bottom.
        mgtvLookMsgParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mgtvLookMsgParam.bottomMargin = (int) this.getResources().getDimension(R.dimen.dp_10);
        mgtvLookMsgParam.leftMargin = (int) this.getResources().getDimension(R.dimen.dp_21);

        FrameLayout.LayoutParams lookTopParam = (FrameLayout.LayoutParams) mLiveVipLookTopView.getLayoutParams();
        // In landscape the look banner sits at the right, only 12dp from the top.
        lookTopParam.gravity = Gravity.RIGHT;
        lookTopParam.topMargin = (int) this.getResources().getDimension(R.dimen.dp_12);
        lookTopParam.rightMargin = ScreenUtils.dip2px(AppContext.getContext(), 8);

    }

    /**
     * 按开关显示或隐藏底部操作栏的按钮
     */
    private void changBottomBuLayout() {
        // Each switch name is checked separately; a true result hides that feature. Hiding "gift"
        // also calls hideHanhuaIcon on the input panel when the panel exists.
        if (isHidleThisBu("gift")) {
            mLiveBottomWidgetView.removeRightButton(10);
            if (mStarLiveInputFragment != null) {
                mStarLiveInputFragment.hideHanhuaIcon();
            }
        } else {
            mLiveBottomWidgetView.addRightButton(10);
        }

        if (isHidleThisBu("hostfund")) {
            mViewStarInfo.setHotVisiable(View.GONE);
        } else {
            mViewStarInfo.setHotVisiable(View.VISIBLE);
        }

        if (!isHidleThisBu("chat")) {
            mLiveBottomWidgetView.addLeftButton(1);
        } else {
            mLiveBottomWidgetView.removeLeftButton(1);
        }

        // The stars button needs more than one user, so a single-user room never shows it.
        if (!isHidleThisBu("stars") && (mDetailModel != null && (mDetailModel.getUsers() != null && mDetailModel.getUsers().size() > 1))) {
            mLiveBottomWidgetView.addLeftButton(3);
        } else {
            mLiveBottomWidgetView.removeLeftButton(3);
        }

        boolean isShowInitCameraIcon = false;
        // The stand button needs more than one related live. Showing it also queues the
        // camera-switch popup, which runs after the refresh.
        if (!isHidleThisBu("stand") && (mDetailModel != null && (mDetailModel.getRelationLives() != null && mDetailModel.getRelationLives().size() > 1))) {
            mLiveBottomWidgetView.addLeftButton(4);
            isShowInitCameraIcon = true;
        } else {
            mLiveBottomWidgetView.removeLeftButton(4);
        }

        if (!isHidleThisBu("share")) {
            int ori = getResources().getConfiguration().orientation;
            // Share is turned on only when it is enabled, the screen is landscape and the detail
            // fragment reports its ad as not complete; every other case turns it off.
            if (mLiveDetailVideoFragment != null && !mLiveDetailVideoFragment.isAdPlayComplete() && ori == Configuration.ORIENTATION_LANDSCAPE) {
                setShareView(true);

            } else {
                setShareView(false);
            }
        } else {
            setShareView(false);
        }

        if (isHidleThisBu("danmu")) {
            mLiveBottomWidgetView.removeLeftButton(2);
        } else {
            mLiveBottomWidgetView.addLeftButton(2);
        }
        // All add and remove calls above take effect through this single refresh.
        mLiveBottomWidgetView.refreshView();

        // The popup is attempted only after the bar is refreshed, and mInitButtomView is set just
        // before that attempt.
        if (isShowInitCameraIcon) {
            mInitButtomView = true;
            tryShowSwitchCameraPopWindow();
        }
    }

}
