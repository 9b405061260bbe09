/*
 * Runs the screen for watching a star's live stream or a room's video. It fills the star header,
 * bottom bar, chat list, gift and input fragments from either mStarLiveModel or the star chosen
 * out of mDetailModel. It also fetches follow status, share settings, chat history and play URLs
 * through the inherited get and post helpers. mPlayType picks which id the fragments and requests
 * use: mUid for type 0, otherwise mRoomId. setStarView builds the header only once, guarded by
 * mIsUIinit. Orientation drives the chat panel height and how the definition popup is laid out.
 */
package com.cyvenor.live.liveplay.ui;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.util.Util;
import com.cyvenor.live.R;
import com.cyvenor.live.gift.GiftFragment;
import com.cyvenor.live.gift.GiftViewCallback;
import com.cyvenor.live.gift.ISendGiftCallBack;
import com.cyvenor.live.liveplay.utils.LivePlayerReportHelper;
import com.cyvenor.live.liveplay.widget.UnresizeFrameLayout;
import com.cyvenor.live.mglive.chat.IChatHandler;
import com.cyvenor.live.mglive.chat.IStarLiveCallback;
import com.cyvenor.live.mglive.chat.StarLiveHandler;
import com.cyvenor.live.mglive.mqtt.IAttachMqttHelper;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.mglive.network.FormEncodingBuilderEx;
import com.cyvenor.live.mglive.share.ShareHelper;
import com.cyvenor.live.msg.ui.ChatsRelativeLayout;
import com.cyvenor.live.msg.ui.StarLiveInputFragment;
import com.cyvenor.live.msg.utils.RoleUtil;
import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.common.receiver.network.OnNetworkChangedListerner;
import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.data.LiveDetailModel;
import com.cyvenor.live.tools.data.StarLiveDataModel;
import com.cyvenor.live.tools.data.StarModel;
import com.cyvenor.live.tools.data.placelive.LiveItemSourceModel;
import com.cyvenor.live.tools.open.free.FreeStreamListener;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.statistics.common.PageBackstageObserver;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.utils.ChatUtil;
import com.cyvenor.live.tools.utils.StringUtil;
import com.cyvenor.live.tools.widget.dialog.CamerasDialog;
import com.cyvenor.live.tools.widget.dialog.FieldControlDialog;
import com.cyvenor.live.tools.widget.dialog.StartLiveEndDialog;
import com.cyvenor.live.tools.widget.live.CustomPopupWindow;
import com.cyvenor.live.tools.widget.live.LiveBottomWidgetView;
import com.cyvenor.live.tools.widget.live.StarInfoBriefView;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The activity registers itself as the callback for its fragments, dialogs, chat and MQTT helpers,
 * network changes and page observers, so their events all come back into this one object.
 */
@Route(path = "/model_play/play")
public class StarLiveActivity extends AppBaseActivity implements
        View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, GiftFragment.ChangeStarListener, GiftViewCallback, ISendGiftCallBack,
        OnVideoPlayCallBack, UnresizeFrameLayout.OnSizeChangedListener, IChatHandler,
        IStarLiveCallback, IAttachMqttHelper,
        MqttChatHelper.MqttCallback, StarLiveInputFragment.IInputViewCallBack, StarLiveInputFragment.OnSendContentListener,
        OnNetworkChangedListerner, FreeStreamListener, PageBackstageObserver.IPageObserver, CamerasDialog.ChangeCamerasListener,
        FieldControlDialog.FiledCtrlDialogListener {
    /**
     * Data for the type 0 live path; when null, setStarView takes the star from mDetailModel
     * through getOperatorUInfo instead.
     */
    protected StarLiveDataModel mStarLiveModel;
    /**
     * Created with this activity; setStarView posts the viewer count to it as message 1.
     */
    private final StarLiveHandler mHandler = new StarLiveHandler(this);
    private LiveBottomWidgetView mLiveBottomWidgetView;
    private PopupWindow mPopupWindowSet;
    private StarLiveVideoFragment mStarLiveVideoFragment;
    private LiveDetailVideoFragment mLiveDetailVideoFragment;
    private StarInfoBriefView mViewStarInfo;
    private ShareHelper mShareHelper;
    private View mBottomView;
    private StartLiveEndDialog mJumpEndLiveDialog;
    private LiveDetailModel mDetailModel;
    private GiftFragment mGiftFragment;
    private StarLiveInputFragment mStarLiveInputFragment;
    private ChatsRelativeLayout mChatsRelativeLayout;
    /**
     * Room id used instead of mUid whenever mPlayType is not 0, for example by the gift and input
     * fragments and by the type 3 share request.
     */
    private String mRoomId = "";
    private int mPlayType = 0;
    private MqttChatHelper mMqttChatHelper = null;
    private StarModel mStarModel = null;
    /**
     * Set at the end of the first setStarView pass so later calls return at once and the header is
     * never filled twice.
     */
    private boolean mIsUIinit = false;
    private String mUid;
    private LiveDetailModel mCheckedDetailModel;
    /**
     * Becomes true once the history request has been sent; after that getLastMsg only reconnects
     * MQTT.
     */
    private boolean mIsGetLastMsg = false;
    /**
     * Video id of the latest play URL request; it is also passed into that post call. It is
     * volatile so a change is seen at once by other threads.
     */
    private volatile String mCurrentRequestVideo;
    /**
     * Definition of the stream now playing; definitionContent leaves this option out of the popup.
     */
    private String mCurrentDefinitionType = "";
    /**
     * Last hot value that parsed as a number; it stays unchanged (0 at first) when a new value is
     * empty or not digits only.
     */
    private long mHotCurr;
    private final LivePlayerReportHelper mLivePlayerReportHelper = new LivePlayerReportHelper();
    /**
     * Bottom edge of the video view in pixels, where 0 means not known yet; changeChatListHeight
     * uses it to size the portrait chat panel.
     */
    private int mVideoViewBottom = 0;


    /**
     * Sizes the bottom panel to fit the orientation. In portrait it is 260dp, or the display
     * height minus the video bottom once that is known, with 40dp of bottom padding on the chat
     * list. In landscape it is a fixed 150dp with no padding.
     */
    private void changeChatListHeight(boolean isShortScreen) {
        if (isShortScreen) {
            int height = ScreenUtils.dip2px(this, 260);
            // fill the space below the video view when its bottom is known
            if (mVideoViewBottom > 0) {
                // Example: a 1920 px display with the video ending at 800 px gives the chat panel
                // 1120 px.
                height = getWindowManager().getDefaultDisplay().getHeight() - mVideoViewBottom;
                mChatsRelativeLayout.showDimViewWhenPortrait();
            }

            FrameLayout.LayoutParams layParam = (FrameLayout.LayoutParams) mBottomView.getLayoutParams();
            layParam.height = height;
            mBottomView.setLayoutParams(layParam);
            final int bottomPadding = ScreenUtils.dip2px(this, 40);
            mChatsRelativeLayout.refreshChatListViewPadding(0, 0, 0, bottomPadding);
        } else {
            FrameLayout.LayoutParams layParam = (FrameLayout.LayoutParams) mBottomView.getLayoutParams();
            layParam.height = ScreenUtils.dip2px(this, 150);
            mBottomView.setLayoutParams(layParam);
            mChatsRelativeLayout.refreshChatListViewPadding(0, 0, 0, 0);
            mChatsRelativeLayout.dismissDimViewWhenLandscape();
        }
    }

    @Override
    public void setVideoViewBottom(int bottom) {
        // The layout is redone only when the bottom edge really changes, so repeated reports of
        // the same value cost nothing.
        if (bottom != mVideoViewBottom) {
            mVideoViewBottom = bottom;
            // Landscape counts as the not-short screen; every other orientation gets the taller
            // portrait panel.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                changeChatListHeight(false);
            } else {
                changeChatListHeight(true);
            }
        }
        mVideoViewBottom = bottom;
    }

    /**
     * Builds the row or column of definition buttons for the popup. Each button carries its
     * LiveItemSourceModel as its tag, and its clicks go to mDefinitionClick.
     */
    private View definitionContent(List<LiveItemSourceModel> gestures) {

        LinearLayout ll = new LinearLayout(StarLiveActivity.this);
        getResources().getConfiguration();
        // Configuration orientation 2 is ORIENTATION_LANDSCAPE, so the options stack vertically in
        // landscape and lie side by side otherwise.
        ll.setOrientation(2 == getResources().getConfiguration().orientation ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        Iterator<LiveItemSourceModel> its = gestures.iterator();
        while (its.hasNext()) {
            LiveItemSourceModel gestureModel = its.next();

            // Skipping the current definition means a list holding only that one gives an empty
            // layout.
            if (gestureModel.getDefinition().equals(mCurrentDefinitionType)) { //移除当前清晰度选项
                continue;
            }
            Button tv = new Button(StarLiveActivity.this);
            setDefButtonStyle(tv);
            tv.setTag(gestureModel);
            tv.setText(gestureModel.getName());
            tv.setOnClickListener(mDefinitionClick);
            // Each option is a fixed 38dp square, spaced 5dp apart: a top margin in the landscape
            // column, a right margin in the portrait row.
            LinearLayout.LayoutParams lpLLTv = new LinearLayout.LayoutParams(ScreenUtils.dip2px(this, 38), ScreenUtils.dip2px(this, 38));
            getResources().getConfiguration();
            if (2 == getResources().getConfiguration().orientation) {
                lpLLTv.topMargin = ScreenUtils.dip2px(this, 5);
            } else {
                lpLLTv.rightMargin = ScreenUtils.dip2px(this, 5);
            }
            ll.addView(tv, lpLLTv);

        }
        return ll;
    }

    /**
     * Gives every definition button the same look. The text size steps with screen density: above
     * 1.5 gets 12sp, above 1.0 up to 1.5 gets 10sp, and 1.0 or less gets 8sp. For example, density
     * 2.0 gives 12sp and exactly 1.5 gives 10sp.
     */
    private void setDefButtonStyle(Button tv) {

        tv.setPadding(0, 0, 0, 0);
        if (ScreenUtils.getDensity(this) > 1.5) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (ScreenUtils.getDensity(this) > 1.0f && ScreenUtils.getDensity(this) <= 1.5) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        }

        tv.setTextColor(Color.WHITE);
        tv.setBackgroundResource(R.drawable.definition_bg);

    }

    /**
     * Applies a chosen definition. It records the type so the popup will leave it out, puts a
     * button with its name into the bottom bar and refreshes the bar. It also tells the detail
     * video fragment, when one exists. A null model changes nothing.
     */
    private void setDefImage(LiveItemSourceModel gestureModel) {
        if (gestureModel == null) {
            return;
        }

        mCurrentDefinitionType = gestureModel.getDefinition();

        Button tv = new Button(this);
        setDefButtonStyle(tv);
        tv.setText(gestureModel.getName());
        mLiveBottomWidgetView.addCustomLeftButton(5, tv);
        mLiveBottomWidgetView.refreshView(true);

        if (mLiveDetailVideoFragment != null) {
            mLiveDetailVideoFragment.setDefinition(mCurrentDefinitionType);
        }
    }

    /**
     * Shows the definition popup next to the button. A null or empty list shows nothing.
     */
    private void showDefinitionPopupWindow(View button, List<LiveItemSourceModel> gestures) {
        if (gestures == null || gestures.isEmpty()) {
            return;
        }

        View view = definitionContent(gestures);

        // The popup is focusable, and its transparent background drawable is what lets a touch
        // outside close it.
        mPopupWindowSet = new CustomPopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowSet.setTouchable(true);
        mPopupWindowSet.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));

        // Measuring with 0 specs (UNSPECIFIED) lets the content report its natural size before it
        // is shown.
        view.measure(0, 0);

        int[] location = new int[2];
        button.getLocationOnScreen(location);
        // The popup is shown only on the main thread and while the activity is not finishing, so
        // it is never attached to a dying window.
        if (Util.isOnMainThread() && !isFinishing()) {
            getResources().getConfiguration();
            if (2 != getResources().getConfiguration().orientation) {
                // In portrait it shifts left by 1.5 times 25dp and up by twice the button height
                // plus 10 px. At density 2 with a 40 px button that is x = -75 and y = -90.
                mPopupWindowSet.showAsDropDown(button, -ScreenUtils.dip2px(this, 25) * 3 / 2, -button.getHeight() * 2 - 10);
            } else {
                // In landscape it shifts left by the button width and up by 1.5 button heights
                // plus 10 px. A 40 px button gives y = -70.
                mPopupWindowSet.showAsDropDown(button, -button.getWidth(), (int) (-1.5 * button.getHeight()) - 10);
            }
            // hide the popup again after five seconds
            mMainHandler.removeMessages(20);
            Message msgHide = new Message();
            msgHide.what = 20;
            mMainHandler.sendMessageDelayed(msgHide, 5000);
        }
    }

    private void setButtonViews() {
        mLiveBottomWidgetView.removeRightButton(7);
    }

    /**
     * Fills the star header and bottom bar once. The data comes from mStarLiveModel when present,
     * otherwise from the star getOperatorUInfo picks. On the detail path it needs
     * mStarLiveInputFragment already set, since it passes the star to setStarInfo.
     */
    private void setStarView() {
        String starIcon = "";
        int starRole = 0;
        String viewerCount = "";
        String starName = "";
        String starUid = "";
        String hotValues = "";
        String giftInvalid = "";
        String fundMoneyValues = "";
        String stateLive = "";

        if (mIsUIinit) {
            return;
        }

        if (mStarLiveModel != null) {
            starIcon = mStarLiveModel.getPhoto();
            starRole = mStarLiveModel.getRole();
            viewerCount = mStarLiveModel.getCount();
            starName = mStarLiveModel.getNickName();
            mUid = mStarLiveModel.getUid();
            starUid = mUid;
            hotValues = mStarLiveModel.getHotValue();
            giftInvalid = mStarLiveModel.getGiftInvalid();
            fundMoneyValues = mStarLiveModel.getFund();
            stateLive = mStarLiveModel.getLiveStatus();
            // On this path mStarModel is refreshed as well; with no detail model, getOperatorUInfo
            // hands back the mStarModel already held.
            mStarModel = getOperatorUInfo();
        } else {
            mStarModel = getOperatorUInfo();
            if (mStarModel != null) {
                starIcon = mStarModel.getPhoto();
                starRole = mStarModel.getRole();
                if (mCheckedDetailModel != null) {
                    // The viewer count on the detail path comes from mCheckedDetailModel, so it
                    // stays empty when that model is null.
                    viewerCount = mCheckedDetailModel.getCount() + "";
                }
                starName = mStarModel.getNickName();
                mUid = mStarModel.getUid();
                starUid = mUid;
                hotValues = mStarModel.getHotValue();
                // Falls back to the hots field when the hot value is empty.
                if (StringUtil.isNullorEmpty(hotValues)) {
                    hotValues = mStarModel.getHots();
                }
                fundMoneyValues = mStarModel.getFund();
                mStarLiveInputFragment.setStarInfo(mStarModel.getUid(), mStarModel.getNickName());
            }
        }

        try {
            // Only digits-only text is parsed; for example "1234" sets mHotCurr to 1234, while
            // "12a" leaves the old value. Any parse failure, such as a number too big for a long,
            // is printed and ignored.
            if (!TextUtils.isEmpty(hotValues) && TextUtils.isDigitsOnly(hotValues)) {
                mHotCurr = Long.parseLong(hotValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewStarInfo.setHotValues(mHotCurr + "");

        // The count is handed to mHandler as message 1, not shown directly.
        if (TextUtils.isDigitsOnly(viewerCount)) {
            Message msg = mHandler.obtainMessage(1, viewerCount);
            mHandler.sendMessage(msg);
        }


        mViewStarInfo.loadStarIcon(starIcon);

        mViewStarInfo.loadStarRole(RoleUtil.getRoleIcon(starRole));
        mViewStarInfo.setTvName(starName);

        mViewStarInfo.setHotValues(mHotCurr + "");
        mViewStarInfo.setFundMoneyValues(fundMoneyValues);

        getIsFollowStatus(starUid);

        dispalyView(mViewStarInfo);

        // A giftInvalid of "1" drops the gift entry from the bottom bar.
        if ("1".equals(giftInvalid)) {
            //隐藏礼物按钮
            mLiveBottomWidgetView.removeRightButton(10);
        }

        // stateLive is only filled on the mStarLiveModel path, so this branch and the end jump
        // below never fire for detail model data.
        if (mPlayType != 0 && !TextUtils.isEmpty(stateLive) && stateLive.equals("online")) {
            doBusinessByType(0, true);
        }

        dispalyView(mBottomView);
        // The guard is set before the blur, share and end steps run, so an exception in them still
        // stops a second build.
        mIsUIinit = true;

        loadBlurBg();

        // A viewer watching their own stream gets no follow control.
        if (!TextUtils.isEmpty(mUid) && mUid.equals(UserInfoManager.getInstance().getUid())) {
            mViewStarInfo.setAttentionVisible(View.INVISIBLE);
        }

        getShareConfig();

        // Any known state other than "online" closes the stream by showing the end dialog without
        // closing this screen.
        if (!TextUtils.isEmpty(stateLive) && !TextUtils.equals(stateLive, "online")) {
            jumpToEnd(false);
        }
    }

    /**
     * Requests share settings only for play type 0 with a live model or play type 3 with a detail
     * model; other types request nothing.
     */
    private void getShareConfig() {
        if (mPlayType == 0 && mStarLiveModel != null) {
            mShareHelper.getShareConfig(getUid(), "12", mStarLiveModel.getlId(), mStarLiveModel.getUid(), "", "");
        } else if (mPlayType == 3 && mDetailModel != null) {
            mShareHelper.getShareConfig(getUid(), "11", mRoomId, "", "", mDetailModel.getType());
        }
    }

    /* 获取大V数据实体 */
    private StarModel getOperatorUInfo() {
        // The choice goes in order. First comes the star whose uid equals the detail model's
        // operator uid, then the first listed user. With no detail model it returns the cached
        // mStarModel. When the user list is null or empty, it looks up the operator of
        // mCheckedDetailModel in the user dictionary.
        List<StarModel> starModels;
        if (null != mDetailModel) {
            starModels = mDetailModel.getUsers();
            if (null != starModels && starModels.size() > 0) {
                for (StarModel star : starModels) {
                    if (star == null) {
                        continue;
                    }

                    if (!StringUtil.isNullorEmpty(star.getUid())
                            && !StringUtil.isNullorEmpty(mDetailModel.getOperatorUid())
                            && mDetailModel.getOperatorUid().equals(star.getUid())) {
                        return star;
                    }
                }

                // Null entries are skipped in the search, but this fallback returns element 0 as
                // it is.
                return starModels.get(0);
            }
        } else if (null != mStarModel) {
            return mStarModel;
        }

        if (null != mDetailModel) {
            return (StarModel) mDetailModel.getUserDict().get(mCheckedDetailModel.getOperatorUid());
        }

        return null;
    }

    /**
     * Fades a view in over 500 ms and marks it VISIBLE when the animation ends. A null view is
     * ignored.
     */
    private void dispalyView(final View view) {

        if (view == null) {
            return;
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        view.startAnimation(alphaAnimation);
    }

    /**
     * Looks up the gift fragment from the layout and wires this activity in. For type 0 the id
     * passed is mUid, which setStarView assigns, so the two calls depend on each other's order.
     */
    public void setGifView() {
        mGiftFragment = (GiftFragment) getSupportFragmentManager().findFragmentById(R.id.fragmenrt_star_live_gift);
        mGiftFragment.setGiftAnimListener(this);
        mGiftFragment.setChangeStarListener(this);
        mGiftFragment.setSendGiftCallBack(this);
        mGiftFragment.setLive(mPlayType == 0, mPlayType == 0 ? mUid : mRoomId);
    }

    /**
     * Looks up the input fragment and passes it the same live flag and id as the gift fragment;
     * setStarView later needs this reference.
     */
    public void setSendMsgView() {
        mStarLiveInputFragment = (StarLiveInputFragment) getSupportFragmentManager().findFragmentById(R.id.fragmenrt_star_live_send_msg);
        mStarLiveInputFragment.setInputCallBack(this);
        mStarLiveInputFragment.setLive(mPlayType == 0, 0 == mPlayType ? mUid : mRoomId);
    }

    private View mPopupWindowInBackground;
    private View mPopupWindowPause;

    /**
     * The background notice exists only for play type 0; its view is found lazily on first use and
     * then reused.
     */
    private void showInBackgroundPopupwindow() {
        if (mPlayType == 0) {
            if (mPopupWindowInBackground == null) {
                mPopupWindowInBackground = findViewById(R.id.v_star_live_in_background);
            }
            mPopupWindowInBackground.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing if the notice was never shown, since the view is only found on its first show.
     */
    private void hideInBackgroundPopupwindow() {
        if (mPopupWindowInBackground != null) {
            if (mPopupWindowInBackground.getVisibility() == View.VISIBLE) {
                mPopupWindowInBackground.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the pause overlay for play type 0 and starts its frame animation. The image's drawable
     * must be an AnimationDrawable, or the cast fails.
     */
    private void showPausePopupwindow() {
        if (mPlayType == 0) {

            if (mPopupWindowPause == null) {
                mPopupWindowPause = findViewById(R.id.v_star_live_pause);
            }

            ImageView iv = (ImageView) mPopupWindowPause.findViewById(R.id.iv_star_live_pause_anim);
            AnimationDrawable ad = (AnimationDrawable) iv.getDrawable();
            ad.start();

            mPopupWindowPause.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 跳转到结束页
     */
    private void jumpToEnd(final boolean isCloseThis, String bg, String ed, String sid) {
        hideInBackgroundPopupwindow();

        if (mStarLiveModel != null) {
            if (mJumpEndLiveDialog == null) {
                mJumpEndLiveDialog = new StartLiveEndDialog(this);
            }
            // The dialog gets sid before ed, which is not the order these parameters are declared
            // in.
            mJumpEndLiveDialog.setParam(isCloseThis, bg, sid, ed, mStarLiveModel);
            mJumpEndLiveDialog.setOnLiveEndListener(new StartLiveEndDialog.OnLiveEndListener() {
                @Override
                public void callPersonalMainPage(String uid) {
                    onFinish();
                    if (AppInfoManager.getInstance().isMglive()) {
                        RouterNavigation.navigationPersonalMainPage(uid);
                    }
                }
            });
            mJumpEndLiveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onFinish();
                }
            });
            // Showing is skipped if the dialog is already up or the activity is finishing or
            // destroyed.
            if (!mJumpEndLiveDialog.isShowing() && !isFinishing() && !isDestory()) {
                mJumpEndLiveDialog.show();
            }

            // Playback is stopped and the pause overlay hidden even when the dialog was not shown.
            if (mStarLiveVideoFragment != null) {
                mStarLiveVideoFragment.stopPlay();
            }

            if (mPopupWindowPause != null && mPopupWindowPause.getVisibility() != View.GONE) {
                mPopupWindowPause.setVisibility(View.GONE);
            }
        }
    }

    /* 跳转至结束页 */
    private void jumpToEnd(final boolean isCloseThis) {
        try {
            jumpToEnd(isCloseThis, "0", "0", "0");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    /**
     * In landscape this only asks for portrait instead of leaving. In portrait it stops the MQTT
     * service and then goes back. Dismissing the end dialog in landscape therefore rotates the
     * screen and keeps the activity open.
     */
    private void onFinish() {
        Logger.d("Star", getResources().getConfiguration().orientation + "");
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        } else {
            mMqttChatHelper.stopMQTTService();
            onBackPressed();
        }
    }

    /* 关注 */
    private void followStar(String starId) {
        // An empty star id sends nothing.
        if (TextUtils.isEmpty(starId)) {
            return;
        }

        Map<String, Object> param = new FormEncodingBuilderEx()
                .add("uid", getUid())
                .add("followid", starId).build();
        post("http://fans.feed.example/fans/addFollow", param);
    }

    /* 获取礼物盒子是否有数据 */
    private void isGiftBoxExist() {
        // The gift box check is made only for a logged-in user.
        if (UserInfoManager.getInstance().isLogin()) {
            get("http://cash.api.example/giftBox/isExist", null);
        }
    }

    /*通过偶像uuid获取偶像的lid*/
    private void getLidByUid(String uid) {
        // An empty uid sends no lookup.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Map<String, Object> param = new FormEncodingBuilderEx()
                .add("uid", getUid()).add("auid", uid).build();
        get("http://live.api.example//live-show/getLiveInfoByuid", param);
    }

    /* 获取消息记录 */
    public void getLastMsg() {
        // Once history has been requested, or while the MQTT flag or key is missing, this only
        // reconnects MQTT. The history request is therefore sent at most once.
        if (mIsGetLastMsg || TextUtils.isEmpty(mMqttChatHelper.getFlag()) || TextUtils.isEmpty(mMqttChatHelper.getKey())) {
            connectionMqtt();
        } else {
            mIsGetLastMsg = true;
            FormEncodingBuilderEx paramBuilder = new FormEncodingBuilderEx();
            paramBuilder.add("clientId", mMqttChatHelper.getClientId());
            // The room id joins flag and key with a dash; flag "a" and key "b" give "a-b".
            paramBuilder.add("room_id", mMqttChatHelper.getFlag() + "-" + mMqttChatHelper.getKey());
            get("http://lb.chat.example/get_history", paramBuilder.build());
        }
    }

    /**
     * Returns early when not logged in or before setStarView has set mUid.
     */
    private void loadContrInfo() {
        if (!isLogin() || mUid == null) {
            return;
        }
        FormEncodingBuilderEx paramBuilder = new FormEncodingBuilderEx();
        paramBuilder.add("uid", getUid());
        paramBuilder.add("aid", mUid);
        paramBuilder.build();
    }

    private void loadChatData() {
        // The shout gift list is fetched only while ChatUtil holds none; otherwise the stored one
        // is loaded.
        if (ChatUtil.getInstance().getShout() == null) {
            Map<String, Object> param = new FormEncodingBuilderEx().build();
            post("http://cash.api.example/gift/getShoutGift", param);
        } else {
            loadShout();
        }
    }

    /* 发送用户观看消息API */
    public void sendUserJoinMessage() {
        // Join notices are sent only for logged-in users, keyed by the MQTT helper's flag and key.
        if (!isLogin()) {
            return;
        }
        FormEncodingBuilderEx paramBuilder = new FormEncodingBuilderEx();
        paramBuilder.add("flag", mMqttChatHelper.getFlag());
        paramBuilder.add("key", mMqttChatHelper.getKey());
        get("https://tpl.api.example/chat/notify", paramBuilder.build());
    }

    /* 判断当前大v是否已被当前登陆用户关注 */
    private void getIsFollowStatus(String astarId) {
        // Not logged in or an empty star id means no follow check, so the follow state stays as it
        // was.
        if (!isLogin() || TextUtils.isEmpty(astarId)) {
            return;
        }
        FormEncodingBuilderEx paramBuilder = new FormEncodingBuilderEx();
        paramBuilder.add("uid", UserInfoManager.getInstance().getUid());
        paramBuilder.add("token", UserInfoManager.getInstance().getToken());
        paramBuilder.add("artistId", astarId == null ? "" : astarId);
        Map<String, Object> param = paramBuilder.build();
        get("https://feed.person.example/fans/isFollowed", param);
    }

    /**
     * Requests a play URL for a video id. An empty id does nothing. Type "0" asks for a live
     * channel URL and starts the player report timer first; any other type asks for an on-demand
     * media URL with type "mid". Both ask for rate "SD".
     */
    private void getVideoUri(String type, String lid, String video) {
        if (TextUtils.isEmpty(video)) {
            return;
        }
        // Stored before the request goes out, so mCurrentRequestVideo always names the latest
        // requested video.
        mCurrentRequestVideo = video;
        if ("0".equals(type)) {
            if (mLivePlayerReportHelper != null) {
                // The report records whether the device is on Wi-Fi when the live URL request
                // starts.
                boolean isWifi = NetworkUtils.isWifiNetwork(getApplicationContext());
                mLivePlayerReportHelper.startGetVideoUrl(isWifi, "live", lid, "", "");
            }
            FormEncodingBuilderEx paramBuilder = new FormEncodingBuilderEx();
            paramBuilder.add("channelId", mCurrentRequestVideo);
            paramBuilder.add("rate", "SD");
            paramBuilder.add("userId", getUid());
            Map<String, Object> param = paramBuilder.build();
            Logger.d("StarLiveActivity", mDetailModel.getVideo());
            post("http://live.api.example/live/getLivePlayURL", null, param, mCurrentRequestVideo);
        } else {
            FormEncodingBuilderEx paramBuilder = new FormEncodingBuilderEx();
            paramBuilder.add("mediaId", mCurrentRequestVideo);
            paramBuilder.add("rate", "SD");
            paramBuilder.add("type", "mid");
            paramBuilder.add("userId", getUid());
            Map<String, Object> param = paramBuilder.build();
            Logger.d("StarLiveActivity", mDetailModel.getVideo());
            post("http://live.api.example/vod/getVideoURL", null, param, mCurrentRequestVideo);
        }
    }
}
