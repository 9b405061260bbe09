/*
 * Runs a live-stream viewing screen. It binds the layout's views, builds the horizontal audience
 * and activity lists and the bottom widget, and creates the dialogs the screen opens. Touch events
 * go through the normal view hierarchy and are then copied to the video fragment. A weakly held
 * listener follows phone call state and calls back into the activity. A confirm dialog posts a
 * report for the uid held in mReportUid, and a delayed popup points at camera switching once the
 * bottom view is ready and its anchor is fully on screen.
 */
package com.cyvenor.live.liveplay.ui;
import android.content.Context;
import android.graphics.Rect;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.live.R;
import com.cyvenor.live.gift.GiftFragment;
import com.cyvenor.live.gift.GiftViewCallback;
import com.cyvenor.live.gift.ISendGiftCallBack;
import com.cyvenor.live.liveplay.adpater.StartActAdapter;
import com.cyvenor.live.liveplay.common.SpaceItemDecoration;
import com.cyvenor.live.liveplay.utils.LivePlayerReportHelper;
import com.cyvenor.live.liveplay.widget.UnresizeFrameLayout;
import com.cyvenor.live.liveplay.widget.UserInfoBriefDialog;
import com.cyvenor.live.mglive.chat.IChatHandler;
import com.cyvenor.live.mglive.chat.IStarLiveCallback;
import com.cyvenor.live.mglive.mqtt.IAttachMqttHelper;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.mglive.network.FormEncodingBuilderEx;
import com.cyvenor.live.msg.ui.ChatsRelativeLayout;
import com.cyvenor.live.msg.ui.StarLiveInputFragment;
import com.cyvenor.live.tools.common.receiver.network.OnNetworkChangedListerner;
import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.data.user.UserInfoModel;
import com.cyvenor.live.tools.open.LiveConfigManager;
import com.cyvenor.live.tools.open.free.FreeStreamListener;
import com.cyvenor.live.tools.statistics.common.PageBackstageObserver;
import com.cyvenor.live.tools.storage.SharePreferenceUtils;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.widget.card.CardRecyclerViewAdapter;
import com.cyvenor.live.tools.widget.card.ListDataSource;
import com.cyvenor.live.tools.widget.dialog.CamerasDialog;
import com.cyvenor.live.tools.widget.dialog.ConfirmDialog;
import com.cyvenor.live.tools.widget.dialog.FieldControlDialog;
import com.cyvenor.live.tools.widget.dialog.LiveStarsListDialog;
import com.cyvenor.live.tools.widget.dialog.MessageNewDialog;
import com.cyvenor.live.tools.widget.dialog.WebViewDialog;
import com.cyvenor.live.tools.widget.live.CustomPopupWindow;
import com.cyvenor.live.tools.widget.live.LiveBottomWidgetView;
import com.cyvenor.live.tools.widget.live.StarInfoBriefView;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * The activity itself is the callback target for every listener interface it implements, so
 * dialogs, fragments, chat, network and stream helpers all report back into this one object.
 */
@Route(path = "/model_play/play")
public class StarLiveActivity extends AppBaseActivity implements View.OnClickListener,
        View.OnTouchListener,
		AdapterView.OnItemClickListener,
        GiftFragment.ChangeStarListener,
        GiftViewCallback,
        ISendGiftCallBack,
		OnVideoPlayCallBack,
		UnresizeFrameLayout.OnSizeChangedListener,
		IChatHandler,
		IStarLiveCallback,
		IAttachMqttHelper,
        MqttChatHelper.MqttCallback,
        StarLiveInputFragment.IInputViewCallBack,
		StarLiveInputFragment.OnSendContentListener,
		OnNetworkChangedListerner,
        FreeStreamListener,
        PageBackstageObserver.IPageObserver,
        CamerasDialog.ChangeCamerasListener,
		FieldControlDialog.FiledCtrlDialogListener{

	/**
	 * Text views for the VIP tip bar and the VIP preview overlay; the two button views get this
	 * activity as click listener at the end of initView.
	 */
	private TextView mVipTipsTxt,mVipTipsTxtLeft,mVipTipsTxtRight,mVipButtonTxt, mLiveVipLookButton;

	private LinearLayout mVipTipsView;
	/**
	 * Container that the first-run swipe guide is added to; initView reads it but never assigns
	 * it, so it must be set before initView runs when the guide is shown.
	 */
	private ViewGroup mViewGroup;
    private View mLiveVipLook,mLiveVipLookTopView;
    private TextView mLiveVipLookTips;
    private TextView mLiveVipLookTips2;
    private TextView mLiveVipPlayTips;
	private FrameLayout mAdContent;

    private StarInfoBriefView mViewStarInfo;

    private LiveBottomWidgetView mLiveBottomWidgetView;
	private LinearLayout mRvBottomView;
	private View mBottomView;
	private View mViewBottom;
	private RecyclerView mActRecyclerView;

    private StartActAdapter mActAdapter;

	/**
	 * Starts as null; initDialog passes whatever this holds at that moment to the field control
	 * dialog.
	 */
	private MqttChatHelper mMqttChatHelper = null;

	private GiftFragment mGiftFragment;

    private UnresizeFrameLayout mMainLayout;

    public View mReloadLay;
    public View mReloadText;

	private ImageView mBgImageView;
    private ImageView mShareView;

    private FrameLayout mFlStarInfoView;


	private RecyclerView mHslChatJoin;
    private ImageView mIcomImageView;

	private TextView mTvSystemMsg;
	private LinearLayout mMgtvLiveLookMsgView,mLlSystemMsg;
	private TextView mMgtvLiveLookMsg;

	private TextView mVideoTagTextView;
	private ImageButton mPauseSl;
	private ChatsRelativeLayout mChatsRelativeLayout;

	private View mBuyVipText,mBuyVipBu;
	private View mNextVdeoView;
	private ImageView mIbtn1;
	private View mFullScreen;

    //底部布局是否初始化了
    private  boolean mInitButtomView=false;
	private CardRecyclerViewAdapter mChatJoinAdapter;
	/**
	 * Backing data for mChatJoinAdapter; the adapter is built over this same instance in
	 * initPagerView, so changes here feed the audience avatar list.
	 */
	private ListDataSource mList = new ListDataSource();

	private SpaceItemDecoration mLandSpaceItemDecoration;

	private LiveDetailVideoFragment mLiveDetailVideoFragment;

    private MessageNewDialog mMessageDialog;

    private UserInfoBriefDialog mUserInfoBriefDialog = null;

    private LiveStarsListDialog mLiveStarsListDialog;
    private CamerasDialog mCamerasDialog;
    private FieldControlDialog mFieldControlDialog;
    private FieldControlManagerDialogFragment mFieldControlManager;
    private WebViewDialog mWebView;

	/** 是否显示了首次进入的滑动引导*/
    private boolean mIsStarLiveFirstInitShow = false;

    /**
     * Enter type passed to reportPlayAction; it defaults to "direct" unless reassigned.
     */
    private String mEnterType = "direct";

    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The normal dispatch runs first and alone decides the return value; the video fragment
		// then gets the same event whether or not the hierarchy consumed it.
		boolean toRet = super.dispatchTouchEvent(ev);
		if (mLiveDetailVideoFragment != null) {
			mLiveDetailVideoFragment.dispatchTouchEvent(ev);
		}
		return toRet;
	}

    private final LivePlayerReportHelper mLivePlayerReportHelper = new LivePlayerReportHelper();
    // 上报播放失败（错误码6）
    public void reportAdAction() {
        if (mLivePlayerReportHelper != null) {
            mLivePlayerReportHelper.reportCompleteFailure(6);
        }
    }

    // 播放器准备完成后上报播放耗时
    public void reportPlayActionAfterMediaPlayerPrepare(int errorcode) {
        // The play-cost report is sent only when setClearEnterFlag() returns true; the cost is
        // cast from long to int for reportPlayAction, and the error code goes in as a string, e.g.
        // 0 becomes "0".
        if (setClearEnterFlag()) {
            long playCost = getPlayActionCost();
            reportPlayAction(mPlayType, "LivePlaying",mEnterType, errorcode+"", (int) playCost);
        }
    }

    /**
     * Static callback holding the activity only weakly, so the user info dialog cannot keep a
     * closed activity alive; each of the three actions is dropped once the activity has been
     * collected.
     */
    private static final class InnerOnUserInfoActionCallback implements UserInfoBriefDialog.OnUserInfoActionCallback{
        private final WeakReference<StarLiveActivity> mWeakReference;

        InnerOnUserInfoActionCallback(StarLiveActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onShowMorePopDialog(UserInfoModel userInfoModel) {
            StarLiveActivity activity = mWeakReference.get();
            if (activity != null){
                activity.showMorePopWindow(userInfoModel);
            }

        }

        @Override
        public void onAtSomeOne(String username) {
            StarLiveActivity activity = mWeakReference.get();
            if (activity != null){
                activity.replyMessage(username);
            }

        }

        @Override
        public void onUpdateFollow(boolean isFollow) {
            StarLiveActivity activity = mWeakReference.get();
            if (activity != null){
                activity.updateFollow(isFollow);
            }
        }

    }
	//弹出的popupWindow
	private PopupWindow mPopupWindow, mPopupWindowSet;
    /**
     * Phone state listener that holds the activity weakly, because the telephony service keeps the
     * registered listener until stopPhoneListener runs.
     */
    public static class OnePhoneStateListener extends PhoneStateListener{
        private final WeakReference<StarLiveActivity> mLiveActivityWeakReference;


        private OnePhoneStateListener(StarLiveActivity activity){
            super();
            mLiveActivityWeakReference = new WeakReference<StarLiveActivity>(activity);
        }

        @Override

        public void onCallStateChanged(int state, String incomingNumber) {

            // Each call state change is forwarded to phoneCallback only while the activity is
            // still reachable; incomingNumber is not passed on.
            super.onCallStateChanged(state, incomingNumber);
            StarLiveActivity activity = mLiveActivityWeakReference.get();
            if (activity != null){
                activity.phoneCallback(state);
            }
        }
    }

    private OnePhoneStateListener mOnePhoneStateListener;
    /**
     * Play type passed to reportPlayAction; defaults to 0.
     */
    private int mPlayType = 0;

    private TelephonyManager mTelephony ;

	private ConfirmDialog mReportDialog;

    /**
     * Registers for call state only; pair it with stopPhoneListener, which re-registers the same
     * listener with LISTEN_NONE to stop updates.
     */
    public void createPhoneListener() {
        mTelephony = (TelephonyManager) StarLiveActivity.this.getSystemService(Context
                .TELEPHONY_SERVICE);
        mOnePhoneStateListener = new OnePhoneStateListener(StarLiveActivity.this);
        mTelephony.listen(mOnePhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void stopPhoneListener(){
        // Skips unregistering when createPhoneListener never ran, since both fields are still null
        // then.
        if (mTelephony != null && mOnePhoneStateListener != null){
            mTelephony.listen(mOnePhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Builds every dialog up front so later clicks only show them; the field control dialog gets
     * this activity twice, as context and as listener.
     */
    private void initDialog() {
        mLiveStarsListDialog = new LiveStarsListDialog(this);
        mCamerasDialog = new CamerasDialog(this);
        mCamerasDialog.setChangeCamerasListener(this);
        mUserInfoBriefDialog = UserInfoBriefDialog.newInstance(StarLiveActivity.this, getSupportFragmentManager());
        mUserInfoBriefDialog.setActionCallback(new InnerOnUserInfoActionCallback(this));
        mFieldControlDialog = new FieldControlDialog(this, this,mMqttChatHelper);
        mFieldControlManager = FieldControlManagerDialogFragment.newInstance();

        mWebView = new IconWebViewDiaglog(this);

        initReportDialog();
    }


    private void initReportDialog() {
        // Confirming sends the report and then dismisses; cancelling calls cancel(), so any cancel
        // listener on the dialog also fires.
        mReportDialog = new ConfirmDialog(this, R.string.tips_live_report, R.string.ok_1, R.string.cancel);
        mReportDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                liveReport();
                mReportDialog.dismiss();
            }

            @Override
            public void doCancel() {
                mReportDialog.cancel();
            }
        });
    }

	private String mReportUid;

    /**
     * Sends nothing when mReportUid is null or empty, so confirming without a target is a no-op.
     */
    private void liveReport(){
        if (!TextUtils.isEmpty(mReportUid)){
            Map<String,Object> hashMap = new FormEncodingBuilderEx()
                    .add("aid", mReportUid)
                    .add("uid", UserInfoManager.getInstance().getUid())
                    .add("token", UserInfoManager.getInstance().getToken())
                    .add("content","")
                    .build();
            // The uid is cleared before posting, so a second confirm does not report the same uid
            // again unless it is set anew.
            mReportUid = null;

            post("https://live-api.example/live/reported", hashMap);
        }
    }

    /**
     * Reads the platform's status bar height by resource name; returns 0 when the identifier is
     * not found (id 0).
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

	private void tryShowSwitchCameraPopWindow() {
		// The hint is only scheduled after the bottom view is set up; the runnable then fires 6000
		// ms later on the UI handler.
		if(!mInitButtomView) return;
		ThreadManager.getInstance().postOnUIHandlerDelayed(mShowSwitchCameraPopWindow, 6000L);
	}

	/** 创建弹出提示摄像头切换    */
	private void createSwitchCameraPopWindow(View anchor) {
		// 礼物面板显示中
		if (mGiftFragment != null && mGiftFragment.isShowGiftView()) {
			// No hint while the gift panel is open, so the popup never covers it.
			return ;
		}

		// Activity正在关闭或者锚点被遮盖则不显示
		if (isFinishing() || isViewCovered(anchor)) {
			return;
		}
		// Any hint still showing is dismissed first, so at most one camera hint is on screen.
		destorySwitchCameraPop();
		View popupWindowView = LayoutInflater.from(this).inflate(R.layout.switch_camera_pop, null);
		// Measured with no size limits so the content has its natural size before being shown at
		// wrap-content.
		popupWindowView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		// 创建PopupWindow对象，指定宽度和高度
		mPopupWindow = new CustomPopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
				.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Clearing the field on dismiss lets destorySwitchCameraPop and later checks see
				// that no hint is up, whichever way it was closed.
				mPopupWindow = null;
			}
		});
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));//要为popWindow设置一个背景才有效
		// 显示PopupWindow，其中：
		// 第一个参数是PopupWindow的锚点，第二和第三个参数分别是PopupWindow相对锚点的x、y偏移
		try {
			// Offsets move the popup 25 dp left and 80 dp up from the anchor's lower left corner;
			// if showing throws, the error is only printed and the popup stays unshown.
			mPopupWindow.showAsDropDown(anchor, -ScreenUtils.dip2px(this, 25), -ScreenUtils.dip2px(this, 80));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 判断锚点是否被覆盖*/
	private boolean isViewCovered(View view) {
		Rect rect = new Rect();
		// getGlobalVisibleRect returns false when no part of the view is visible; otherwise rect
		// holds the visible part in screen coordinates.
		boolean visible = view.getGlobalVisibleRect(rect);

		// Any clipping counts as covered: with a measured height of 100 px and only 60 px visible,
		// heightVisible is false and the method returns true.
		boolean heightVisible = (rect.bottom - rect.top) >= view.getMeasuredHeight();
		boolean widthVisible = (rect.right - rect.left) >= view.getMeasuredWidth();
		boolean totalViewVisible = visible && heightVisible && widthVisible;
		return !totalViewVisible;
	}

	private void destorySwitchCameraPop() {
		// Only a showing popup is dismissed here; the dismiss listener nulls the field as well.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	private void initView() {
        mLiveVipLook = findViewById(R.id.live_vip_look);
        mLiveVipLookTopView = findViewById(R.id.look_up_top_view);

		mVipTipsView= (LinearLayout) findViewById(R.id.vip_tips_view);
		mVipTipsTxtLeft= (TextView) findViewById(R.id.vip_tips_txt_left);
		mVipTipsTxt= (TextView) findViewById(R.id.vip_tips_txt);
		mVipTipsTxtRight= (TextView) findViewById(R.id.vip_tips_txt_right);
		mVipButtonTxt = (TextView) findViewById(R.id.vip_button_txt);
        mLiveVipLookButton = (TextView) findViewById(R.id.live_vip_look_button);
        mLiveVipLookTips = (TextView) findViewById(R.id.live_vip_look_tips);
        mLiveVipLookTips2 = (TextView) findViewById(R.id.live_vip_look_tips2);
        mLiveVipPlayTips = (TextView) findViewById(R.id.live_vip_play_tips);

		mMgtvLiveLookMsgView = (LinearLayout) findViewById(R.id.mgtv_live_look_msg_view);
		mMgtvLiveLookMsg = (TextView) findViewById(R.id.mgtv_live_look_msg);

		mMainLayout = (UnresizeFrameLayout) findViewById(R.id.activity_main_layout);
        mMainLayout.setOnSizeChangedListener(this);

		mFullScreen = findViewById(R.id.full_screen);
		mFullScreen.setOnClickListener(this);

		mBgImageView = (ImageView) findViewById(R.id.activity_main_live);

		mTvSystemMsg = (TextView) findViewById(R.id.tv_star_live_system_notice);
		mLlSystemMsg = (LinearLayout) findViewById(R.id.ll_star_live_system_notice);
		mRvBottomView = (LinearLayout) findViewById(R.id.ll_live_detail_bottom_info);
		mNextVdeoView = findViewById(R.id.ibtn_star_info_video_next);
		mPauseSl = (ImageButton) findViewById(R.id.ibtn_live_detail_pause);
		mVideoTagTextView = (TextView) findViewById(R.id.ll_live_detail_video_tag);
		mIbtn1 = (ImageView) findViewById(R.id.ibtn_star_live_btn1);
		mBuyVipText = findViewById(R.id.live_buy_vip);
		mBuyVipBu = findViewById(R.id.live_buy_vip_bu);
        mReloadLay = findViewById(R.id.live_laod_err);
        mReloadText = findViewById(R.id.live_load_err_text);
        mAdContent = (FrameLayout) findViewById(R.id.ad_content);
        // The reload/error layer starts hidden and is shown only when loading fails.
        mReloadLay.setVisibility(View.GONE);

        mIbtn1.setOnClickListener(this);
		mIcomImageView = (ImageView) findViewById(R.id.icon);
        mFlStarInfoView = (FrameLayout) findViewById(R.id.star_live_view);
		//构建界面
        initPagerView(mFlStarInfoView);
        // Gestures on the star info area go to a PlayGestureListener that is built around this
        // activity.
        mFlStarInfoView.setOnTouchListener(new PlayGestureListener(this));

		// The swipe guide appears only while the stored first-run flag is set, and
		// mIsStarLiveFirstInitShow records that it was shown.
		if (SharePreferenceUtils.isStarLiveFirstInit()) {
		    mIsStarLiveFirstInitShow = true;
		    View initView = LayoutInflater.from(this).inflate(R.layout.star_live_fling_init_view, null);
		    initView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		    ImageView flingInit = (ImageView) initView.findViewById(R.id.iv_star_live_fling_init);
		    AnimationSet set = new AnimationSet(true);
		    set.setDuration(1500);
		    Animation translate;
		    set.setInterpolator(new AccelerateDecelerateInterpolator());

		    // Moves the guide icon right by five of its own widths and fades it from opaque to
		    // clear over 1500 ms, restarting without end until the guide view is removed.
		    translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 5,
		        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		    translate.setDuration(1500);
            translate.setRepeatMode(Animation.RESTART);
            translate.setRepeatCount(Animation.INFINITE);
		    set.addAnimation(translate);
            AlphaAnimation alphaAnimation=new AlphaAnimation(1.0f,0.0f);//第二个参数为0 则表示透明
            alphaAnimation.setDuration(1500);
            alphaAnimation.setRepeatMode(Animation.RESTART);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            set.addAnimation(alphaAnimation);

		    flingInit.startAnimation(set);
            initView.setVisibility(View.VISIBLE);
		    // Clicks on the guide go to onClick like the other buttons, so that handler is where
		    // it gets dismissed.
		    initView.setOnClickListener(this);
		    mViewGroup.addView(initView);
		}

        mMessageDialog = new MessageNewDialog(this);

        mShareView = (ImageView)findViewById(R.id.share);
        mShareView.setOnClickListener(this);

        // The VIP preview overlay starts hidden; its buttons are wired right after so they work
        // once it is shown.
        hideLookVipView();

        mLiveVipLookButton.setOnClickListener(this);
        mVipButtonTxt.setOnClickListener(this);
	}

	public void setShareView(boolean isAnchor){
		// A "share" entry reported by isHidleThisBu wins over the anchor check; both cases use
		// INVISIBLE, so the button keeps its place in the layout.
		if(isHidleThisBu("share")){
            mShareView.setVisibility(View.INVISIBLE);
            return ;
        }
        else if (isAnchor) {
			mShareView.setVisibility(View.INVISIBLE);
		} else {
			mShareView.setVisibility(View.VISIBLE);
		}
	}


    private void initPagerView(View v) {

        mHslChatJoin = (RecyclerView)  v.findViewById(R.id.hls_list_view_input_audience);
        // The audience avatar list follows the config switch; INVISIBLE rather than GONE keeps its
        // space in the layout.
        if (LiveConfigManager.getInstance().enableAvata()) {
            mHslChatJoin.setVisibility(View.VISIBLE);
        } else {
            mHslChatJoin.setVisibility(View.INVISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHslChatJoin.setLayoutManager(linearLayoutManager);


        mChatJoinAdapter = new CardRecyclerViewAdapter(this,mList);

        mHslChatJoin.setAdapter(mChatJoinAdapter);


        mLiveBottomWidgetView = (LiveBottomWidgetView) v.findViewById(R.id.live_bottom);
        mLiveBottomWidgetView.addRightButton(10);
        mLiveBottomWidgetView.setOnLiveClickListener(mOnLiveClickListener);
		mLiveBottomWidgetView.addCustomLeftButton(2, createDamuImageView());
        mViewStarInfo = (StarInfoBriefView) v.findViewById(R.id.star_live_star_info);
        mViewStarInfo.setOnLiveClickListener(mOnLiveClickListener);
        mChatsRelativeLayout = (ChatsRelativeLayout) v.findViewById(R.id.chat_msg);
        mChatsRelativeLayout.setChatCallback(mMessageClickCallback);

        mBottomView = v.findViewById(R.id.rl_star_live_bottom_view);
		mViewBottom=v.findViewById(R.id.ll_star_live_bottom_view);
        mActRecyclerView = (RecyclerView) v.findViewById(R.id.rv_mission_crowd);

        mLandSpaceItemDecoration = new SpaceItemDecoration(StarLiveActivity.this, 1);
        // The activity adapter is created only once, starting with null data, so calling this
        // again keeps the existing adapter.
        if (mActAdapter == null) {
            mActAdapter = new StartActAdapter(this,null);
            mActRecyclerView.setAdapter(mActAdapter);
        }
        mActRecyclerView.addItemDecoration(mLandSpaceItemDecoration);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(StarLiveActivity.this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mActRecyclerView.setLayoutManager(layoutManager2);

        // The follow state starts as not followed until real data arrives.
        updateFollow(false);
    }

    /**
     * Shows or hides the overlay controls but leaves the chat messages alone; INVISIBLE keeps each
     * view's layout space.
     */
    private void showContentExChats(boolean is){
        if (mHslChatJoin != null){
            mHslChatJoin.setVisibility(is ? View.VISIBLE : View.INVISIBLE);
        }
        if (mLiveBottomWidgetView != null){
            mLiveBottomWidgetView.setVisibility(is ? View.VISIBLE : View.INVISIBLE);
            // When hiding, a settings popup that is still open is dismissed too, so it is not left
            // floating over hidden controls.
            if(!is && mPopupWindowSet != null && mPopupWindowSet.isShowing()){
                mPopupWindowSet.dismiss();
            }
        }
        if (mViewStarInfo != null){
            mViewStarInfo.setVisibility(is ? View.VISIBLE : View.INVISIBLE);
        }
        if (mActRecyclerView != null){
            mActRecyclerView.setVisibility(is ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
