/*
 * Runs a live-room screen that keeps the room identifiers and play type and decides whether to
 * request a signed stream address or show a buy-VIP prompt. That decision rests on the detail
 * models and on the user's login and VIP state. It also adjusts overlays as content panels are
 * shown or hidden. An orientation listener turns sensor angles into requested orientations, and
 * the overridden setRequestedOrientation records each request in mOrientation so later sensor
 * events can skip repeats. The chat helper is created in attachBaseContext and the red-packet
 * manager is released in finish; other handlers cover gift animations, a per-user action popup,
 * phone call states, share results and frame-rate capture.
 */
package com.cyvenor.live.liveplay.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.rallerel.mglive.nativeapi.jni.BluringImage;
import com.cyvenor.live.R;
import com.cyvenor.live.gift.GiftFragment;
import com.cyvenor.live.gift.GiftViewCallback;
import com.cyvenor.live.gift.ISendGiftCallBack;
import com.cyvenor.live.liveplay.adpater.StartActAdapter;
import com.cyvenor.live.liveplay.utils.LivePlayerReportHelper;
import com.cyvenor.live.liveplay.widget.GiftViewAnim;
import com.cyvenor.live.liveplay.widget.UnresizeFrameLayout;
import com.cyvenor.live.mglive.chat.IChatHandler;
import com.cyvenor.live.mglive.chat.IStarLiveCallback;
import com.cyvenor.live.mglive.mqtt.IAttachMqttHelper;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.mglive.share.ShareProxy;
import com.cyvenor.live.msg.ui.StarLiveInputFragment;
import com.cyvenor.live.tools.common.receiver.network.OnNetworkChangedListerner;
import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.common.ui.fps.CatchFrameManager;
import com.cyvenor.live.tools.data.LiveDetailModel;
import com.cyvenor.live.tools.data.StarModel;
import com.cyvenor.live.tools.data.login.UserInfoData;
import com.cyvenor.live.tools.data.user.UserInfoModel;
import com.cyvenor.live.tools.network.HttpTaskManager;
import com.cyvenor.live.tools.open.MgLive;
import com.cyvenor.live.tools.open.ad.IAdListener;
import com.cyvenor.live.tools.open.free.FreeStreamListener;
import com.cyvenor.live.tools.statistics.common.PageBackstageObserver;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.toolkit.utils.BitmapUtils;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.utils.SignUtils;
import com.cyvenor.live.tools.utils.StringUtil;
import com.cyvenor.live.tools.widget.dialog.CamerasDialog;
import com.cyvenor.live.tools.widget.dialog.FieldControlDialog;
import com.cyvenor.live.tools.widget.live.CustomPopupWindow;
import com.cyvenor.live.tools.widget.live.CustomSimpleListAdpter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个播直播间
 */
@Route(path = "/model_play/play")
public class StarLiveActivity extends AppBaseActivity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, GiftFragment.ChangeStarListener, GiftViewCallback, ISendGiftCallBack, OnVideoPlayCallBack, UnresizeFrameLayout.OnSizeChangedListener, IChatHandler, IStarLiveCallback, IAttachMqttHelper, MqttChatHelper.MqttCallback, StarLiveInputFragment.IInputViewCallBack, StarLiveInputFragment.OnSendContentListener, OnNetworkChangedListerner, FreeStreamListener, PageBackstageObserver.IPageObserver, CamerasDialog.ChangeCamerasListener, FieldControlDialog.FiledCtrlDialogListener {
    /**
     * Room identifiers passed to getPlaceliveUrl; they start as empty strings, not null.
     */
    private String mCameraId = "";
    private String mActivityId = "";
    private String mRoomId = "";
    /**
     * Play type: 0 is ordinary live and 3 is the type for which frame capture uses the camera id
     * and back presses are reported to the ad listener. In orientation handling, type 0 without
     * the full-screen view visible is left alone.
     */
    private int mPlayType = 0;
    /**
     * Created in attachBaseContext and returned by getMqttHelper, so it exists from the moment the
     * base context is attached.
     */
    private MqttChatHelper mMqttChatHelper = null;
    private GiftViewAnim mGiftViewAnim;
    private StarModel mStarModel = null;
    private CustomPopupWindow mMorePopWindow;
    /**
     * Keyed by user id; showMorePopWindow checks whether the current user and the tapped user are
     * keys to decide if the mute entry appears.
     */
    private Map<String, Object> mFieldCtrls = new HashMap<>();
    private ImageView mIbtn1;
    private PopupWindow mPopupWindowSet;
    private StartActAdapter mActAdapter;
    public View mReloadLay;
    private View mBuyVipBu, mBuyVipText;
    private LinearLayout mMgtvLiveLookMsgView;
    private View mLiveVipLookTopView;
    private OrientationEventListener mOrientationListener;
    private int mHeight;
    private int mWidth;
    /**
     * Last sensor angle the listener acted on; a new angle must differ from it by at least 30
     * degrees to be handled.
     */
    private int mLastRotation;
    /**
     * Mirrors the last value passed to setRequestedOrientation, so the listener can skip
     * requesting the orientation already asked for.
     */
    private int mOrientation;
    /**
     * Definition sent with the stream request; getPlaceliveUrl sets it to its argument, or to
     * empty when the argument is empty.
     */
    private String mCurrentDefinitionType = "";
    private ImageView mBgImageView;
    /**
     * Holds the most recent blurred bitmap placed behind the live view.
     */
    private Bitmap mCurrentBgBitmap;
    /**
     * When non-null, doVipBusiness decides from this model's vip flag; when null it falls back to
     * mDetailModel.
     */
    private LiveDetailModel mCheckedDetailModel;
    private LiveDetailModel mDetailModel;
    private StarLiveVideoFragment mStarLiveVideoFragment;
    /**
     * Both flags are cleared on every stream request in getPlaceliveUrl; isLookUp keeps payVip
     * from showing the buy button and changes the branches of doVipBusiness and showPlaceContent.
     */
    private boolean isPlayAd = false;
    private boolean isLookUp = false;
    /**
     * Released in finish.
     */
    private final RedPacketManager mRedPacketManager = new RedPacketManager(mOnRedPacketBigDataReportCallback);

    @Override
    public MqttChatHelper getMqttHelper() {
        return mMqttChatHelper;
    }

    /**
     * 给直播背景加上毛玻璃效果
     */
    private void loadBlurBg() {
        // Without the star model there is no photo to blur.
        if (mStarModel == null) {
            return;
        }
        String photo = mStarModel.getPhoto();

        // Glide only downloads the photo to a file; decoding and processing then run on a
        // ThreadManager worker, and the bitmap is applied back on the UI handler because views may
        // only be changed on the main thread.
        Glide.with(this)
                .load(photo)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(final File file, Transition<? super File> glideAnimation) {
                        ThreadManager.getInstance().newCall(new Runnable() {
                            @Override
                            public void run() {
                                // Any exception from decoding or processing is caught and printed,
                                // so a failed load leaves the previous background in place.
                                try {
                                    final Bitmap bitmap = BitmapUtils.safeDecodeStream(StarLiveActivity.this, file.getPath(), 50, 50);
                                    BluringImage.a(bitmap, 20);

                                    ThreadManager.getInstance().executeOnUIHandler(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The view fades while the new drawable is set, and
                                            // the bitmap is kept in mCurrentBgBitmap.
                                            Animation an = AnimationUtils.loadAnimation(StarLiveActivity.this, android.R.anim.fade_out);
                                            mBgImageView.setAnimation(an);
                                            an.start();
                                            mBgImageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                                            mCurrentBgBitmap = bitmap;
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }
                });
    }

    /**
     * Chooses between playing and prompting for VIP. A stream request through getPlaceliveUrl
     * needs isRefresh true and a VIP user; a checked model with vip other than 1 plays directly
     * through getVideoUri; most other cases end in payVip. Example: checked model vip 1, user
     * logged in but not VIP, so payVip runs.
     */
    public void doVipBusiness(boolean isRefresh) {
        Log.i("StarLiveActivity", "doVipBusiness   isLookUp:"+isLookUp +" getData:"+isRefresh+" mCheckedDetailModel:"+mCheckedDetailModel);
        // Without the detail video fragment there is nothing to play or prompt over.
        if (mLiveDetailVideoFragment == null) {
            return;
        }

        // In a look-up session with no checked model, a VIP user refreshing goes straight to a new
        // stream request; the user info is read only when the first three conditions hold.
        if (mCheckedDetailModel == null && isLookUp && isRefresh && UserInfoManager.getInstance().getUserInfo().isVip()) {
            getPlaceliveUrl(mActivityId, mCameraId, mRoomId,mCurrentDefinitionType);
            return;
        }

        // With no checked model, payVip runs when the detail model is missing or flagged vip 1,
        // and only outside a look-up session; otherwise nothing happens.
        if (mCheckedDetailModel == null) {
            Log.i("StarLiveActivity", "doVipBusiness   mDetailModel:" + mDetailModel);
            if (mDetailModel != null && mDetailModel.getVip() == 1 && !isLookUp) {
                payVip();
            }
            if (mDetailModel == null && !isLookUp) {
                payVip();
            }
        } else {
            // A checked model first hides the buy button; payVip may show it again below.
            mBuyVipBu.setVisibility(View.GONE);
            boolean isVip = mCheckedDetailModel.getVip() == 1 ? true : false;
            if (isVip) {
                UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
                // Missing user info or an empty token counts as not logged in and leads to payVip.
                if (userInfo == null || StringUtil.isNullorEmpty(userInfo.getToken())) {
                    Logger.d("StarLiveActivity", "WDL VIP");
                    Log.i("StarLiveActivity", "mAdVideoView onCompletion     WDL VIP  " + isLookUp);
                    payVip();
                } else {
                    Log.i("StarLiveActivity", "   F VIP isvip:" + userInfo.isVip());
                    // Even a VIP user reaches payVip when isRefresh is false.
                    if (userInfo.isVip() && isRefresh) {
                        getPlaceliveUrl(mActivityId, mCameraId, mRoomId,mCurrentDefinitionType);
                        Logger.d("StarLiveActivity", "VIP");
                    } else {
                        Logger.d("StarLiveActivity", "F VIP");
                        payVip();
                    }
                }
            } else {
                // Content not flagged vip plays from the checked model's own type, id and video.
                getVideoUri(mCheckedDetailModel.getType(), mCheckedDetailModel.getlId(), mCheckedDetailModel.getVideo());
            }
        }
    }


    //重进用这个
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Hides the buy button, the reload layout and the fragment's ip text; each is null-checked, so
     * this can run before the views are set.
     */
    public void hidePop() {
        if (mBuyVipBu != null) {
            mBuyVipBu.setVisibility(View.GONE);
        }

        if (mReloadLay != null) {
            mReloadLay.setVisibility(View.GONE);
        }

        if (mLiveDetailVideoFragment != null) {
            mLiveDetailVideoFragment.setIpVisibility(View.GONE);
        }
    }

    private View mFullScreen;

    private final LivePlayerReportHelper mLivePlayerReportHelper = new LivePlayerReportHelper();

    /**
     * Reports the failure with code 2 before anything else, so it is recorded even when the
     * fragment is missing and no prompt appears.
     */
    public void payVip() {
        Log.i("StarLiveActivity", "  payVip  1 isVip:" + UserInfoManager.getInstance().isVip());
        reportPlayActionAfterMediaPlayerPrepare(2);
        if (mLivePlayerReportHelper != null) {
            mLivePlayerReportHelper.reportCompleteFailure(2);
        }

        if (mLiveDetailVideoFragment == null) {
            return;
        }

        // For the two listed package names, a text inside the player is shown instead of the buy
        // button.
        if (getPackageName().equals("om.mgtv.live.play") || getPackageName().equals("om.mgtv.live.play.model")) {
            if (mLiveDetailVideoFragment != null) {
                mLiveDetailVideoFragment.setIpVisibility(View.VISIBLE);
                mLiveDetailVideoFragment.setIpTextView(getString(R.string.go_play_mgtv_this_live));
            }
        } else {
            if (mFullScreen != null) {
                mFullScreen.setVisibility(View.INVISIBLE);
            }
            // The buy button appears only when no ad is playing or visible, no video is playing,
            // the session is not look-up and the user is not VIP.
            if (mLiveDetailVideoFragment != null && !isDetailVideoFragmentPlayer() &&
                    !isLookUp &&
                    !UserInfoManager.getInstance().isVip()) {
                mBuyVipBu.setVisibility(View.VISIBLE);
            }

            Log.i("StarLiveActivity", "  payVip   isVip:" + UserInfoManager.getInstance().isVip());
            // Routes clicks on the buy text to this activity's onClick.
            mBuyVipText.setOnClickListener(this);
        }
    }

    /**
     * True when the fragment reports an ad playing, a visible ad player or a playing video; false
     * when the fragment is null.
     */
    private boolean isDetailVideoFragmentPlayer() {
        if (mLiveDetailVideoFragment != null) {
            Log.i("StarLiveActivity", "  isDetailVideoFragmentPlayer   isVisibleAdPlay:" + mLiveDetailVideoFragment.isVisibleAdPlay() + " isAdPlaying:" + mLiveDetailVideoFragment.isAdPlaying() + " video:" + mLiveDetailVideoFragment.isPlaying());
            if (mLiveDetailVideoFragment.isAdPlaying() || mLiveDetailVideoFragment.isVisibleAdPlay() || mLiveDetailVideoFragment.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    private ShareProxy mShareProxy;

    /**
     * 注册重力感应监听
     */
    private final void startOrientationChangeListener() {
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Follows the system auto-rotate setting; with it off, sensor changes are ignored.
                if (!ScreenUtils.isRotationOn(StarLiveActivity.this)) {
                    return;
                }

                // Ordinary live outside full screen keeps its portrait layout.
                if (mPlayType == 0 && mFullScreen.getVisibility() != View.VISIBLE) {
                    //直接是竖屏的。就不作处理。
                    return;
                }

                // Example: last handled 90, new 110 differs by 20 and is ignored; new 125 differs
                // by 35, is handled and becomes the new reference.
                if (Math.abs(rotation - mLastRotation) < 30) {//如果角度改变太小，就不处理
                    return;
                }

                mLastRotation = rotation;
                // Angle bands: 15 to 45 or 315 and above request portrait, 135 to 225 reverse
                // portrait, 46 to 134 reverse landscape, 226 to 314 landscape, and 0 to 14 match
                // none. The orientation check joins only the 315 test, so 15 to 45 requests
                // portrait each time it is handled. The settings popup is dismissed before each
                // change.
                if ((rotation >= 15 && rotation <= 45) || (rotation >= 315 && mOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                    if (mPopupWindowSet != null && mPopupWindowSet.isShowing()) {
                        mPopupWindowSet.dismiss();
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    Logger.d("StarLiveActivity", "Screen orientation changed from Landscape to Portrait!");
                } else if (rotation >= 135 && rotation <= 225 && mOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    if (mPopupWindowSet != null && mPopupWindowSet.isShowing()) {
                        mPopupWindowSet.dismiss();
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else if (rotation > 45 && rotation < 135 && mOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    if (mPopupWindowSet != null && mPopupWindowSet.isShowing()) {
                        mPopupWindowSet.dismiss();
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    Logger.d("StarLiveActivity", "Screen orientation changed from Portrait to Landscape!");
                } else if (rotation > 225 && rotation < 315 && mOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    if (mPopupWindowSet != null && mPopupWindowSet.isShowing()) {
                        mPopupWindowSet.dismiss();
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        };
        mOrientationListener.enable();
    }

    /**
     * Records every request, including those made elsewhere in the activity, so the listener
     * compares against what was last asked for.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        mOrientation = requestedOrientation;
    }

    /**
     * Creates the chat helper as soon as the base context exists, before onCreate runs.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        mMqttChatHelper = MqttChatHelper.newInstance(this);
    }

    private LiveDetailVideoFragment mLiveDetailVideoFragment;

    @Override
    public void startAnim(String uid, String imgName, int num, int giftId, String name, long timeStamp) {
        // Anchors the gift animation at half the stored width and a third of the stored height;
        // for example 1080 by 1920 gives 540 and 640.
        mGiftViewAnim.startGiftViewAnim(uid, imgName, num, mWidth / 2, giftId, mHeight / 3);
        if (mActAdapter != null) {
            mActAdapter.notifyGiftCome(timeStamp, name, timeStamp);
        }
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * @param model 点击人物的模型
     */
    private void showMorePopWindow(UserInfoModel model) {
        if (model == null) {
            return;
        }
        if (mMorePopWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_pop, null);
            ListView listview = (ListView) contentView.findViewById(R.id.listview);
            listview.setOnItemClickListener(mOnItemClickListener);
            mMorePopWindow = new CustomPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMorePopWindow.setTouchable(true);
            mMorePopWindow.setOutsideTouchable(true);
            mMorePopWindow.setBackgroundDrawable(new ColorDrawable(0));
            mMorePopWindow.setAnimationStyle(R.style.publish_start_bottom_aniation);
            mMorePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMorePopWindow.dismiss();
                }
            });
        }
        List<CustomSimpleListAdpter.ListItemValue> listItems = new ArrayList<>();
        String setControl = getString(R.string.set_control);
        String removeControl = getString(R.string.cancel_control);
        String stopSay = getString(R.string.stop_say);
        String showOutControl =getString(R.string.live_report);
        String cancel = getString(R.string.live_cancel);
        if (this.isStarRoom() || this.isLiveOwner()) {
            listItems.add(new CustomSimpleListAdpter.ListItemValue().setID(1).setText(setControl).setTag(model));
        }
        if ((mFieldCtrls.containsKey(this.getUid()) && !model.getUid().equals(mStarModel.getUid()) && !mFieldCtrls.containsKey(model.getUid()))
                || this.isStarRoom() || this.isLiveOwner()) {
            listItems.add(new CustomSimpleListAdpter.ListItemValue().setID(2).setText(stopSay).setTag(model));
        }
        if(model.getRole() > 0){
            listItems.add(new CustomSimpleListAdpter.ListItemValue().setID(3).setText(showOutControl).setTag(model));
        }
        listItems.add(new CustomSimpleListAdpter.ListItemValue().setID(4).setText(cancel).setTag(model));
        ListView listView = (ListView) (mMorePopWindow.getContentView().findViewById(R.id.listview));
        if (listView != null) {
            // The existing adapter gets the new data; a new adapter is made only on first use or
            // when another adapter type is attached.
            if (listView.getAdapter() == null || !(listView.getAdapter() instanceof CustomSimpleListAdpter)) {
                listView.setAdapter(new CustomSimpleListAdpter(this, listItems));
            } else {
                ((CustomSimpleListAdpter) (listView.getAdapter())).updateData(listItems);
            }
        }
        // If the popup is already showing, its list has been refreshed in place and it is not
        // shown again.
        if (mMorePopWindow.isShowing()) {
            return;
        }
        mMorePopWindow.showAtLocation(findViewById(R.id.fl_star_live_base_layout), Gravity.BOTTOM, 0, 0);
    }


    /**
     * 电话响应
     */
    private void phoneCallback(int state) {
        // Ringing falls through to the off-hook case, so both stop the star video and the detail
        // video; other states do nothing, and nothing here restarts playback.
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                //等待接电话
            case TelephonyManager.CALL_STATE_OFFHOOK:
                //在拨打或通话中
                if (mStarLiveVideoFragment != null) {
                    mStarLiveVideoFragment.stopPlay();
                }
                if (mLiveDetailVideoFragment != null) {
                    mLiveDetailVideoFragment.stopVideo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 微博分享回调
     */
    private void shareWeiboResult(Intent intent) {
        // Passes the share response error code to the share proxy, under key result with type 1;
        // when extras or the proxy are missing the result is dropped.
        if (intent == null) {
            return;
        }

        Bundle bundle = intent.getExtras();
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (bundle != null && mShareProxy != null) {
            map.put("result", bundle.getInt("_weibo_resp_errcode"));
            mShareProxy.onResult(1, map);
        }
    }

    /**
     * 判断是否是微博新的intent
     */
    protected boolean isWeiboNewIntent(Intent intent) {
        // True only when the extras carry the error-code key that shareWeiboResult reads.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("_weibo_resp_errcode")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Type 0 monitors as live, keyed by user id; type 3 as liveshow, keyed by camera id. Any other
     * type, or an empty id, starts no capture.
     */
    private void setFrameCatch() {
        String identification = null;
        String monitorType = null;
        switch (mPlayType) {
            case 0:
                // 普通直播
                monitorType = "live";
                identification = mUid;
                break;
            case 3:
                // 视乐号播放
                monitorType = "liveshow";
                identification = mCameraId;
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(identification) && !TextUtils.isEmpty(monitorType)) {
            CatchFrameManager.getInstance().startCatch(this, monitorType, identification);
        }
    }

    @Override
    public void onBackPressed() {
        // The ad listener is told only for play type 3; exceptions and errors from it or from the
        // default back handling are caught and printed instead of thrown.
        try {
            IAdListener adListener = MgLive.getAdListener();
            if (adListener != null && mPlayType == 3) {
                adListener.back(this);
            }
            super.onBackPressed();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Releases the red-packet manager when the activity finishes.
        mRedPacketManager.onDestory();
        super.finish();
    }

    /**
     * Shows the share view exactly when content is hidden, and hiding content also closes the user
     * popup.
     */
    public void showContent(boolean isShow) {
        showContentExChats(isShow);
        if (mIbtn1 != null) {
            mIbtn1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }

        setShareView(isShow ? false : true);

        if (!isShow && mMorePopWindow != null && mMorePopWindow.isShowing()) {
            mMorePopWindow.dismiss();
        }
    }

    public void showPlaceContent(boolean isShow, boolean isFullScreen) {
        Log.i("StarLiveActivity", "showPlaceContent mLiveVipLookTopView :" + isShow + " isLookUp:" + isLookUp + " isPlayer:" + mLiveDetailVideoFragment.isPlaying() + " lookBMV:" + (mMgtvLiveLookMsgView.getVisibility() != View.VISIBLE));
        //如果在全屏状态，并且已经显示了 右上角的发言内容，就正常走
        if (!isFullScreen && mIbtn1.getVisibility() == View.VISIBLE && isShow) {
            isShow = false;
        }
        // In a playing look-up session with the message view not visible, the top VIP view is the
        // opposite of the content: shown when content hides, hidden when it shows.
        if (this.isLookUp && mMgtvLiveLookMsgView.getVisibility() != View.VISIBLE && mLiveDetailVideoFragment.isPlaying()) {
            mLiveVipLookTopView.setVisibility(!isShow ? View.VISIBLE : View.INVISIBLE);
        }
        Log.i("StarLiveActivity", "showPlaceContent  :" + isShow + "  isPortrait:" + isFullScreen);
        showContentExChats(isShow);
        if (mIbtn1 != null) {
            mIbtn1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }

        setShareView(isShow ? false : true);

        if (!isShow && mMorePopWindow != null && mMorePopWindow.isShowing()) {
            mMorePopWindow.dismiss();
        }
    }


    private String mUid;

    /**
     * 请求播放地址
     *
     * @param roomId       房间号
     */
    public void getPlaceliveUrl(String activityId, String cameraId, String roomId,String definition) {
        // Each request starts fresh: the look-up view is hidden and both flags are cleared, so
        // later doVipBusiness calls no longer treat the session as look-up.
        hideLookVipView();
        isPlayAd = false;
        isLookUp = false;
        mCurrentDefinitionType = definition;
        if (!TextUtils.isEmpty(definition)) {
            mCurrentDefinitionType = definition;
        }else{
            mCurrentDefinitionType = "";
        }

        if (mLiveDetailVideoFragment != null) {
            if (!TextUtils.isEmpty(definition)) {
                mCurrentDefinitionType = definition;
            }else{
                mCurrentDefinitionType = "";
            }

            // The fragment gets new place data only for a non-empty camera id.
            if (cameraId != null && !TextUtils.isEmpty(cameraId)) {
                mLiveDetailVideoFragment.updatePlaceLiveData(cameraId, mCurrentDefinitionType);
            }
        }
        // The sign is computed over the request parameters merged with the default HTTP
        // parameters, but it is added only to params; if signing throws, the request is still
        // sent, without a sign.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("cameraId", cameraId);
        params.put("activityId", activityId);
        params.put("definition", mCurrentDefinitionType);
        params.put("roomId", roomId);
        params.put("wifi", NetworkUtils.isWifiNetwork(this) ? 1 : 0);

        map.putAll(params);
        map.putAll(HttpTaskManager.getDefaultParams());
        try {
            String code = SignUtils.signRequest(map, "SIGN_KEY_PLACEHOLDER");
            params.put("sign", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        get("https://api.example/v1/live/source", null, params, params);
    }


    /**
     * Delegates to the two-argument overload with false as the second argument.
     */
    public void closeDamu(boolean isShowFullScreenDanmu) {
        closeDamu(isShowFullScreenDanmu, false);
    }



}
