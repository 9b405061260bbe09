/*
 * Handles part of the live-play screen: the damu and chat overlay toggles, the paid-preview
 * overlays for non-VIP users, placement of an icon over the video, and a few small helper classes.
 * The preview flow runs through mMainHandler. showLookVipTipView posts messages 17, 19 and 16,
 * hideLookVipView cancels all three, and delayShowLookVipView cancels 19 before stopping the video
 * and showing the purchase overlay. The VIP-related methods take their texts and limits from
 * mCurrentSourceModel, and mFirstDamuClick makes the first closeDamu call behave differently from
 * later ones. The nested classes that call back into the activity hold it only through a
 * WeakReference.
 */
package com.cyvenor.live.liveplay.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.util.DeviceUtil;
import com.cyvenor.live.R;
import com.cyvenor.live.gift.GiftFragment;
import com.cyvenor.live.gift.GiftViewCallback;
import com.cyvenor.live.gift.ISendGiftCallBack;
import com.cyvenor.live.liveplay.widget.GestureListener;
import com.cyvenor.live.liveplay.widget.GiftShowView;
import com.cyvenor.live.liveplay.widget.LiveMsgView;
import com.cyvenor.live.liveplay.widget.UnresizeFrameLayout;
import com.cyvenor.live.liveplay.widget.UserInfoBriefDialog;
import com.cyvenor.live.mglive.chat.IChatHandler;
import com.cyvenor.live.mglive.chat.IStarLiveCallback;
import com.cyvenor.live.mglive.mqtt.IAttachMqttHelper;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.msg.ui.ChatsRelativeLayout;
import com.cyvenor.live.msg.ui.StarLiveInputFragment;
import com.cyvenor.live.tools.common.receiver.network.OnNetworkChangedListerner;
import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.data.live.ChatData;
import com.cyvenor.live.tools.data.placelive.LiveSourceModel;
import com.cyvenor.live.tools.data.user.UserInfoModel;
import com.cyvenor.live.tools.open.free.FreeStreamListener;
import com.cyvenor.live.tools.report.ReportUtil;
import com.cyvenor.live.tools.statistics.common.PageBackstageObserver;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.widget.dialog.CamerasDialog;
import com.cyvenor.live.tools.widget.dialog.FieldControlDialog;
import com.cyvenor.live.tools.widget.dialog.WebViewDialog;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * The live-play activity, registered with ARouter at "/model_play/play". It implements many chat,
 * gift, player, dialog and network callback interfaces, so most methods here are entry points
 * called by those components rather than by the activity itself.
 */
@SuppressWarnings("FieldCanBeLocal")
@Route(path = "/model_play/play")
public class StarLiveActivity extends AppBaseActivity implements View.OnClickListener, View.OnTouchListener,
                                                                 IChatHandler, IStarLiveCallback, IAttachMqttHelper,
                                                                 MqttChatHelper.MqttCallback, StarLiveInputFragment
                                                                         .IInputViewCallBack, StarLiveInputFragment
                                                                         .OnSendContentListener,
                                                                 AdapterView.OnItemClickListener,
                                                                 GiftFragment.ChangeStarListener,
                                                                 OnNetworkChangedListerner,
                                                                 FreeStreamListener, GiftViewCallback,
                                                                 ISendGiftCallBack,
                                                                 UnresizeFrameLayout.OnSizeChangedListener,
                                                                 OnVideoPlayCallBack, PageBackstageObserver.IPageObserver,
                                                                 CamerasDialog.ChangeCamerasListener,
                                                                 FieldControlDialog.FiledCtrlDialogListener {

    // Stays true until the first closeDamu call. While it is true, isCloseDamu reports false, and
    // that first call changes nothing else.
    private boolean               mFirstDamuClick    = true;
    // One-shot guard for reportPV, so the page view is reported at most once per activity
    // instance.
    private boolean               isNeedReportPv     = true;
    // Set to true by playAdVideo when an ad starts playing.
    private boolean               isPlayAd           = false;
    private LiveMsgView           mLiveMsgView;
    private ChatsRelativeLayout   mChatsRelativeLayout;
    private GiftShowView          mGiftShowView;
    private ImageView             mIcomImageView;
    private LiveDetailVideoFragment mLiveDetailVideoFragment;
    private LinearLayout          mVipTipsView;
    private TextView              mMgtvLiveLookMsg;
    private LinearLayout          mMgtvLiveLookMsgView;
    private TextView              mVipTipsTxtLeft;
    private TextView              mVipTipsTxtRight;
    private TextView              mVipButtonTxt;
    private View                  mLiveVipLookTopView;
    private TextView              mLiveVipLookButton;
    private TextView              mLiveVipLookTips;
    private TextView              mLiveVipLookTips2;
    private TextView              mLiveVipPlayTips;
    private View                  mLiveVipLook;

    private View                  mBuyVipBu;
    // Public reload layout, hidden both when an ad starts and when the preview tips are about to
    // be shown.
    public  View                  mReloadLay;
    // Assigned in createDamuImageView. The gesture handlers swap its drawable between damu_open
    // and damu_close to mirror the overlay state.
    private ImageView             mDamuView;

    // Source for the preview rules (preview flag, preview_range, exp_v) and for every tip text the
    // VIP overlays display. Readers check it for null before use.
    private LiveSourceModel       mCurrentSourceModel;

    @Override
    public void onRightBtnClick() {

    }

    @Override
    public void onRightImgBtnClick() {

    }

    // Creates the damu toggle icon in its damu_close state, which is the state right() restores.
    // It keeps the view in mDamuView so later gestures can update the same instance.
    private ImageView createDamuImageView() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.damu_close);
        mDamuView = imageView;
        return imageView;
    }

    @Override
    public void sendContent(ChatData data) {

    }

    // After the first call, forwards closeDamu to the message view and moves the chat layout only
    // between VISIBLE and INVISIBLE. A chat layout that is GONE is left GONE in either direction.
    @Override
    public void closeDamu(boolean closeDamu, boolean bIsHideExceptDamu) {
        if (mFirstDamuClick) {
            mFirstDamuClick = false;
            return;
        }
        if (mLiveMsgView != null) {
            mLiveMsgView.setCloseLiveMsg(closeDamu);
        }
        if (mChatsRelativeLayout != null) {
            if (!closeDamu && mChatsRelativeLayout.getVisibility() == View.INVISIBLE) {
                mChatsRelativeLayout.setVisibility(View.VISIBLE);
            } else if (closeDamu && mChatsRelativeLayout.getVisibility() == View.VISIBLE) {
                mChatsRelativeLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Returns false until closeDamu has been called once; from then on it reflects the message
    // view's own closed flag, and it is false when that view is null.
    @Override
    public boolean isCloseDamu() {
        if (mFirstDamuClick) {
            return false;
        }
        if (mLiveMsgView != null) {
            return mLiveMsgView.isCloseLiveMsg();
        }
        return false;
    }

    // Forwards the flag to the large-gift view when it exists; otherwise the call has no effect.
    @Override
    public void closeShowLargeGift(boolean bIsCloseShow) {
        if (mGiftShowView != null) {
            mGiftShowView.setCloseShowGifg(bIsCloseShow);
        }
    }

    @Override
    public void showLiveMessageDialog() {
    }

    // Returns true only when the height drops by more than 300 px while the width stays the same.
    // For example, w=1080, oldW=1080, oldH=2200, h=1400 gives a drop of 800, so true. A rotation
    // changes the width and returns false whatever the height does.
    @Override
    public boolean onSizeChanged(int w, int h, int oldW, int oldH) {
        if ((oldH - h) > 300 && w == oldW) {
            return true;
        }
        return false;
    }

    // Reports through ReportUtil on the first call only, passing empty strings as the first and
    // last arguments. Every later call is ignored because the guard has been cleared.
    private void reportPV(String playId, String playStatus, String liveStatus) {

        if (isNeedReportPv) {
            ReportUtil.instance().reportPVS("", playId, playStatus, liveStatus, "");
            isNeedReportPv = false;
        }

    }

    // Builds a new raw HashMap on each call from the DeviceUtil values, with an empty callback and
    // a fixed entrance value of 7000 stored as an Integer.
    private HashMap getRedPublicParam() {
        HashMap publicParams = new HashMap();
        publicParams.put("osVersion", DeviceUtil.getOsVersion());
        publicParams.put("appVersion", DeviceUtil.getAppVersion());
        publicParams.put("ticket", DeviceUtil.getTicket());
        publicParams.put("uuid", DeviceUtil.getUuid());
        publicParams.put("src", DeviceUtil.getSrc());
        publicParams.put("did", DeviceUtil.getDid());
        publicParams.put("oaid", DeviceUtil.getOaid());
        publicParams.put("callback", "");
        publicParams.put("entrance", 7000);
        return publicParams;
    }

    // Starting an ad cancels every pending preview timer and hides the VIP overlays through
    // hideLookVipView, then hides the buy and reload views so nothing covers the ad.
    @Override
    public void playAdVideo() {
        Log.i("StarLiveActivity", "playAdVideo   :");
        isPlayAd = true;
        hideLookVipView();
        if (mBuyVipBu != null) {
            mBuyVipBu.setVisibility(View.GONE);
        }
        if (mReloadLay != null) {
            mReloadLay.setVisibility(View.GONE);
        }
    }

    // Cancels only message 19; messages 16 and 17 stay queued if they have not fired yet. It then
    // stops and hides the video, shows the purchase overlay above its siblings and fills its
    // labels from the model's tips. If the model or its tips are null, the labels keep whatever
    // text they had before.
    private void delayShowLookVipView() {
        Log.i("StarLiveActivity", "delayShowLookVipView   :");
        mMainHandler.removeMessages(19);
        if (mLiveDetailVideoFragment != null) {
            mLiveDetailVideoFragment.stopVideo();
            mLiveDetailVideoFragment.setVideoVisible(View.GONE);
            mLiveDetailVideoFragment.setVideoViewBack();
        }

        mLiveVipLookTopView.setVisibility(View.GONE);
        mMgtvLiveLookMsgView.setVisibility(View.VISIBLE);

        mLiveVipLook.setVisibility(View.VISIBLE);

        if (mBuyVipBu != null) {
            mBuyVipBu.setVisibility(View.GONE);
        }
        mLiveVipLook.bringToFront();
        if (mCurrentSourceModel != null && mCurrentSourceModel.getTips() != null) {
            mLiveVipLookButton.setText(mCurrentSourceModel.getTips().getPlay_button());
            mLiveVipLookTips.setText(mCurrentSourceModel.getTips().getVip_promotion());
            mLiveVipLookTips2.setText(mCurrentSourceModel.getTips().getPlay_tips2());
            mLiveVipPlayTips.setText(mCurrentSourceModel.getTips().getPlay_tips());
        }
    }

    // The handler messages are removed at once, so no queued preview step can fire after this
    // call. The view changes are posted to the decor view, so they run on the UI thread after the
    // current message finishes.
    private void hideLookVipView() {
        Log.i("StarLiveActivity", "hideLookVipView   :");
        mMainHandler.removeMessages(16);
        mMainHandler.removeMessages(19);
        mMainHandler.removeMessages(17);
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {

                mVipTipsView.setVisibility(View.GONE);

                mMgtvLiveLookMsgView.setVisibility(View.GONE);
                mLiveVipLook.setVisibility(View.GONE);
                mLiveVipLookTopView.setVisibility(View.GONE);
            }
        });
    }

    // The reload layout is hidden immediately, while the visibility checks and timer setup run
    // later in a Runnable posted to the decor view.
    @Override
    public void showLookVipTipView() {
        Log.i("StarLiveActivity", "showLookVipTipView   vip:" + UserInfoManager.getInstance().isVip());
        mReloadLay.setVisibility(View.GONE);
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                Log.i("StarLiveActivity",
                        "showLookVipTipView   run vip:" + UserInfoManager.getInstance().isVip() + "" + " " +
                                "mLiveVipLookTopView:" + (mLiveVipLookTopView.getVisibility() == View.VISIBLE) +
                                " mMgtvLiveLookMsgView:" + (mMgtvLiveLookMsgView.getVisibility() == View.VISIBLE));
                // If either preview overlay is already visible, the call returns here, so repeated
                // calls do not queue duplicate timer messages.
                if (mLiveVipLookTopView.getVisibility() == View.VISIBLE ||
                        mMgtvLiveLookMsgView.getVisibility() == View.VISIBLE) {
                    return;
                }
                // The preview starts only when all four conditions hold: the user is not VIP,
                // preview_range is positive, exp_v equals "exp_1_1" and preview equals 1.
                if (!UserInfoManager.getInstance().isVip() && (mCurrentSourceModel != null &&
                        mCurrentSourceModel.getPreview_range() > 0) && TextUtils.equals("exp_1_1",
                        mCurrentSourceModel.getExp_v()) && 1 == mCurrentSourceModel.getPreview()) {

                    mLiveVipLookTopView.setVisibility(View.VISIBLE);
                    mVipTipsView.setVisibility(View.VISIBLE);

                    mMgtvLiveLookMsgView.setVisibility(View.GONE);
                    if (mCurrentSourceModel != null) {
                        mMgtvLiveLookMsg.setText(mCurrentSourceModel.getSummary());
                    }
                    mLiveVipLookTopView.bringToFront();
                    mMgtvLiveLookMsgView.bringToFront();
                    // preview_range is taken as seconds. A value of 30 schedules message 16 for 30
                    // * 1000 = 30000 ms from now.
                    int time = mCurrentSourceModel.getPreview_range();
                    if (mCurrentSourceModel.getTips() != null) {
                        mVipTipsTxtLeft.setText(mCurrentSourceModel.getTips().getPreview_tips());
                        mVipTipsTxtRight.setText(mCurrentSourceModel.getTips().getBuy_title());
                    }

                    // Schedules message 17 after 10 s and message 19 after 1 s. hideLookVipView
                    // cancels both, and delayShowLookVipView cancels 19.
                    Message msg = new Message();
                    msg.what = 17;
                    mMainHandler.sendMessageDelayed(msg, 10000);

                    Message msgTime = new Message();
                    msgTime.what = 19;
                    mMainHandler.sendMessageDelayed(msgTime, 1000);

                    // fires once the preview time has run out
                    Message msgPullipView = new Message();
                    msgPullipView.what = 16;
                    mMainHandler.sendMessageDelayed(msgPullipView, time * 1000);
                    if (mBuyVipBu != null) {
                        mBuyVipBu.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    // Hides the tip strip but keeps the top view in front. The button label is replaced only when
    // the model supplies non-empty play_button text; otherwise it keeps its current text.
    private void delayHideLookVipTipView() {
        Log.i("StarLiveActivity", "delayHideLookVipTipView   :");

        mVipTipsView.setVisibility(View.GONE);
        mLiveVipLookTopView.bringToFront();
        if (mCurrentSourceModel != null && mCurrentSourceModel.getTips() != null && !TextUtils.isEmpty(mCurrentSourceModel.getTips().getPlay_button())) {
            mVipButtonTxt.setText(mCurrentSourceModel.getTips().getPlay_button());
        }
    }

    @Override
    public void onSwitchBackground() {
    }

    // Swipe handler for the overlays. Both directions do nothing while any of the damu, message or
    // gift views is null, or while an ad has not finished.
    private final class PlayGestureListener extends GestureListener {
        public PlayGestureListener(Context context) {
            super(context);
        }

        /**
         * Hides the chat layout, live messages and large gifts, and shows the damu_open icon.
         */
        @Override
        public void left() {
            if (mDamuView == null || mLiveMsgView == null || mGiftShowView == null) {
                return;
            }
            if (mLiveDetailVideoFragment != null && !mLiveDetailVideoFragment.isAdPlayComplete()) {
                return;
            }
            mChatsRelativeLayout.setVisibility(View.INVISIBLE);
            mDamuView.setImageResource(R.drawable.damu_open);
            mLiveMsgView.setCloseLiveMsg(true);
            mGiftShowView.setCloseShowGifg(true);

        }

        /**
         * Reverses left(): shows the chat layout, messages and large gifts again, and restores the
         * damu_close icon.
         */
        @Override
        public void right() {
            if (mDamuView == null || mLiveMsgView == null || mGiftShowView == null) {
                return;
            }
            if (mLiveDetailVideoFragment != null && !mLiveDetailVideoFragment.isAdPlayComplete()) {
                return;
            }
            mChatsRelativeLayout.setVisibility(View.VISIBLE);
            mDamuView.setImageResource(R.drawable.damu_close);
            mLiveMsgView.setCloseLiveMsg(false);
            mGiftShowView.setCloseShowGifg(false);

        }
    }

    // Relays user-info dialog actions to the activity through a WeakReference, so the dialog does
    // not keep a destroyed activity alive. Each callback is dropped silently once the activity has
    // been collected.
    private static final class InnerOnUserInfoActionCallback implements UserInfoBriefDialog.OnUserInfoActionCallback {
        private final WeakReference<StarLiveActivity> mWeakReference;

        InnerOnUserInfoActionCallback(StarLiveActivity liveActivity) {
            mWeakReference = new WeakReference<>(liveActivity);
        }

        @Override
        public void onShowMorePopDialog(UserInfoModel model) {
            StarLiveActivity liveActivity = mWeakReference.get();
            if (liveActivity != null) {
                liveActivity.showMorePopWindow(model);
            }
        }

        @Override
        public void onAtSomeOne(String message) {
            StarLiveActivity liveActivity = mWeakReference.get();
            if (liveActivity != null) {
                liveActivity.replyMessage(message);
            }
        }

        @Override
        public void onUpdateFollow(boolean isAddFollow) {
            StarLiveActivity liveActivity = mWeakReference.get();
            if (liveActivity != null) {
                liveActivity.updateFollow(isAddFollow);
            }
        }
    }

    // Positions the icon at the top-right of its FrameLayout parent, relative to the video's
    // on-screen bounds; the cast requires FrameLayout.LayoutParams. It returns early if either
    // view is null and applies the layout on the UI thread.
    public void setFsScreenLocation(final View mVideoView, final boolean land, final boolean placeLive) {
        if (mVideoView == null || mIcomImageView == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only an INVISIBLE icon is revealed here. After hideIcon has set it to GONE, this
                // method moves it but leaves it hidden.
                if (mIcomImageView.getVisibility() == View.INVISIBLE) {
                    mIcomImageView.setVisibility(View.VISIBLE);
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIcomImageView
                        .getLayoutParams();
                layoutParams.gravity = (Gravity.TOP | Gravity.RIGHT);
                Rect bounds = new Rect();
                mVideoView.getGlobalVisibleRect(bounds);
                // For a place-live stream in portrait, the icon sits 10dp below the video's top.
                // For example, bounds.top=200 px at density 3 gives 200 + 30 = 230. Both other
                // branches add the icon's measured height plus 40dp: with a 60 px icon that gives
                // 200 + 60 + 120 = 380.
                if (placeLive && !land) {
                    layoutParams.topMargin = bounds.top + ScreenUtils.dip2px(StarLiveActivity.this, 10.0F);
                } else if (placeLive && land) {
                    layoutParams.topMargin =
                            bounds.top + mIcomImageView.getMeasuredHeight() + ScreenUtils.dip2px(StarLiveActivity.this,
                                    40.0F);

                } else {
                    layoutParams.topMargin =
                            bounds.top + mIcomImageView.getMeasuredHeight() + ScreenUtils.dip2px(StarLiveActivity.this
                                    , 40.0F);
                }
                layoutParams.rightMargin = ScreenUtils.dip2px(StarLiveActivity.this, 25.0F);
                mIcomImageView.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void hideIcon() {
        if (mIcomImageView != null) {
            mIcomImageView.setVisibility(View.GONE);
        }
    }

    private static class IconWebViewDiaglog extends WebViewDialog {

        public IconWebViewDiaglog(Context context) {
            super(context);
        }

        @Override
        public void changeWindow() {
            // Sizes the dialog by orientation. When the width exceeds the height, it becomes a
            // top-right panel of half the width and full height: 2400x1080 gives 1200x1080.
            // Otherwise it is a bottom sheet of full width and half the height: 1080x2400 gives
            // 1080x1200. Nothing changes when there is no window.
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.field_control_dialog_bg_shape);
                DisplayMetrics dm = new DisplayMetrics();
                ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                        .getMetrics(dm);
                WindowManager.LayoutParams lp = window.getAttributes();
                if (dm.widthPixels > dm.heightPixels) {
                    window.setWindowAnimations(R.style.dialog_window_right_anim);
                    window.setGravity(Gravity.TOP | Gravity.RIGHT);
                    lp.width = dm.widthPixels / 2;
                    lp.height = dm.heightPixels;

                } else {
                    window.setWindowAnimations(R.style.select_dialog_window_anim);
                    window.setGravity(Gravity.BOTTOM);
                    lp.width = dm.widthPixels;
                    lp.height = dm.heightPixels / 2;
                }
                window.setAttributes(lp);
            }
        }

    }

    // The constructor is private, so only StarLiveActivity can create this listener. It forwards
    // each call-state change to phoneCallback while the activity is still reachable.
    public static class OnePhoneStateListener extends PhoneStateListener {
        private final WeakReference<StarLiveActivity> mLiveActivityWeakReference;

        private OnePhoneStateListener(StarLiveActivity liveActivity) {
            mLiveActivityWeakReference = new WeakReference<>(liveActivity);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            StarLiveActivity liveActivity = mLiveActivityWeakReference.get();
            if (liveActivity != null) {
                liveActivity.phoneCallback(state);
            }
        }
    }
}
