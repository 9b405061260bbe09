/*
 * Runs a live playback screen whose behaviour branches on mPlayType. Type 0 works from the star
 * model and mUid, type 3 from the camera id and a detail model of type "0", and type 1 from a
 * detail model of type "1". connectionMqtt picks a chat flag and key from those models or from
 * config defaults, writes them back into the model, and starts the chat service through
 * mMqttChatHelper. onPause sets mIsOpenConnectionMqtt so that later resumes reconnect.
 * onRefreshPage, updatePVSPageInfo and updateFpid report pages as type 66 for play type 0 and 65
 * for play type 3, and mReportFrontFlag carries a foreground switch into the next refresh.
 */
package com.cyvenor.live.liveplay.ui;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.rallerel.imgo.util.StateCache;
import com.cyvenor.live.gift.GiftFragment;
import com.cyvenor.live.gift.GiftViewCallback;
import com.cyvenor.live.gift.ISendGiftCallBack;
import com.cyvenor.live.liveplay.adpater.StartActAdapter;
import com.cyvenor.live.liveplay.common.SpaceItemDecoration;
import com.cyvenor.live.liveplay.utils.LivePlayerReportHelper;
import com.cyvenor.live.liveplay.widget.LiveMsgView;
import com.cyvenor.live.liveplay.widget.UnresizeFrameLayout;
import com.cyvenor.live.mglive.chat.IChatHandler;
import com.cyvenor.live.mglive.chat.IStarLiveCallback;
import com.cyvenor.live.mglive.chat.StarLiveHandler;
import com.cyvenor.live.mglive.mqtt.IAttachMqttHelper;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.mglive.mqtt.MqttObserverManager;
import com.cyvenor.live.mglive.network.FormEncodingBuilderEx;
import com.cyvenor.live.mglive.share.ShareHelper;
import com.cyvenor.live.mglive.share.ShareProxy;
import com.cyvenor.live.mglive.webview.WebViewUtil;
import com.cyvenor.live.msg.ui.StarLiveInputFragment;
import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.common.receiver.network.NetworkChangeManager;
import com.cyvenor.live.tools.common.receiver.network.OnNetworkChangedListerner;
import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.config.GlobalConfig;
import com.cyvenor.live.tools.data.GiftDataModel;
import com.cyvenor.live.tools.data.LiveDetailModel;
import com.cyvenor.live.tools.data.LiveUrlModel;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.StarActIconModel;
import com.cyvenor.live.tools.data.StarLiveDataModel;
import com.cyvenor.live.tools.data.StarModel;
import com.cyvenor.live.tools.data.config.ConfigModel;
import com.cyvenor.live.tools.data.live.ChatData;
import com.cyvenor.live.tools.data.mqtt.MqttResponseItemData;
import com.cyvenor.live.tools.network.cdn.CdnCache;
import com.cyvenor.live.tools.open.LiveConfigManager;
import com.cyvenor.live.tools.open.MgPreferences;
import com.cyvenor.live.tools.open.free.FreeStreamListener;
import com.cyvenor.live.tools.report.DataBridgeProxy;
import com.cyvenor.live.tools.report.ReportConfigManager;
import com.cyvenor.live.tools.statistics.Statistics;
import com.cyvenor.live.tools.statistics.common.PageBackstageObserver;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.toolkit.utils.BitmapUtils;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.user.login.LoginObserverManager;
import com.cyvenor.live.tools.utils.ChatUtil;
import com.cyvenor.live.tools.utils.StringUtil;
import com.cyvenor.live.tools.widget.dialog.CamerasDialog;
import com.cyvenor.live.tools.widget.dialog.FieldControlDialog;
import com.cyvenor.live.tools.widget.live.StarInfoBriefView;
import com.cyvenor.live.tools.widget.toast.BaseToast;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类描述：明星直播界面
 */
@Route(path = "/model_play/play")
public class StarLiveActivity extends AppBaseActivity implements
		View.OnClickListener,
		View.OnTouchListener, AdapterView.OnItemClickListener,
		GiftFragment.ChangeStarListener,
		GiftViewCallback,
		ISendGiftCallBack, OnVideoPlayCallBack,
		UnresizeFrameLayout.OnSizeChangedListener, IChatHandler,
		IStarLiveCallback, IAttachMqttHelper, MqttChatHelper.MqttCallback,
		StarLiveInputFragment.IInputViewCallBack,
		StarLiveInputFragment.OnSendContentListener, OnNetworkChangedListerner,
		FreeStreamListener,
		PageBackstageObserver.IPageObserver, CamerasDialog.ChangeCamerasListener,
		FieldControlDialog.FiledCtrlDialogListener {

	/** 点播请求地址 */
	private String mVodRequestUrl;

	// ---用来保存明星直播的数据
	protected StarLiveDataModel mStarLiveModel;

	/**
	 * Read by connectionMqtt for play types 1 and 3; both playVod overloads pass this field, and
	 * setDetailModel stops early while it is null.
	 */
	private LiveDetailModel mCheckedDetailModel;
	/** 摄像头id */
	private String mCameraId = "";

	/**
	 * Page id used for play type 0 in page view reports, page info and fpid updates.
	 */
	private String mUid;

	/**
	 * Chooses the branch in connectionMqtt and the reporting methods. The report switches handle
	 * only 0 and 3, so other values leave the page ids at "0" and skip the fpid update. Only 1 and
	 * 3 reach the chat branch for detail models.
	 */
	private int mPlayType = 0;

	/**
	 * Set as the first step of onDestroy, before super.onDestroy runs.
	 */
	private boolean mDestoryed;

	/**
	 * onResume checks it for the VIP skip-ad path, and onPause uses it to choose between the ad
	 * report and the failure report; while it is null, both paths skip it.
	 */
	private LiveDetailVideoFragment mLiveDetailVideoFragment;
	private StarLiveVideoFragment mStarLiveVideoFragment;
	private View mPopupWindowPause;
	/**
	 * Recycled in onDestroy, after the background image view has been detached from any drawable.
	 */
	private Bitmap mCurrentBgBitmap;
	private ImageView mBgImageView;
	private StarInfoBriefView mViewStarInfo;

	private RecyclerView mActRecyclerView;

	/**
	 * Created lazily inside the runnable that reloadAct posts; after that, only its data is
	 * replaced.
	 */
	private StartActAdapter mActAdapter;

	/**
	 * reloadAct posts the adapter update through this handler, so the update runs after the layout
	 * changes made in the same call.
	 */
	private final StarLiveHandler mHandler = new StarLiveHandler(this);

	private StarLiveInputFragment mStarLiveInputFragment;

	private LiveMsgView mLiveMsgView;

	/**
	 * Starts as null, but connectionMqtt, getFieldCtrls, isFieldCtrl and onDestroy dereference it
	 * without a check, so it must be assigned before any of them runs.
	 */
	private MqttChatHelper mMqttChatHelper = null;

	/**
	 * getFieldCtrls requires it; for play type 1, its uid also serves as the default chat key.
	 */
	private StarModel mStarModel = null;

	/**
	 * False until the first onPause; once set, every later onResume calls connectionMqtt again.
	 */
	private boolean mIsOpenConnectionMqtt = false;

	/**
	 * When true, the next connectionMqtt starts the chat service even if already connected, then
	 * clears the flag after that one start.
	 */
	private boolean mIsReConnectionMqtt = false;

	/**
	 * Icon data handed to the adapter; reloadAct hides the list while this is null.
	 */
	private List<StarActIconModel.StartActShowIconData> mShowIcon = new ArrayList<>();

	/**
	 * true 前台 false 后台
	 */
	private AtomicBoolean mReportFrontFlag = new AtomicBoolean(false);

	/**
	 * shareAs passes whatever this helper returns to mShareProxy.
	 */
	private ShareHelper mShareHelper;
	private ShareProxy mShareProxy;

	/**
	 * Receives onResume and onPause; in onRefreshPage, its background state decides whether page
	 * info is cleared before the report or set after it.
	 */
	private PageBackstageObserver mBackstageObserver = new PageBackstageObserver();
	/**
	 * Filled by loadShout and forwarded to the input fragment.
	 */
	private GiftDataModel mYellGifData;

	private GiftFragment mGiftFragment;

	private final LivePlayerReportHelper mLivePlayerReportHelper = new LivePlayerReportHelper();

	/**
	 * Disabled in onDestroy only when it has been created.
	 */
	private OrientationEventListener mOrientationListener;

	/**
	 * reloadAct switches its orientation together with the layout manager's orientation,
	 * horizontal in landscape and vertical otherwise.
	 */
	private SpaceItemDecoration mLandSpaceItemDecoration;

	/**
	 * onRefreshPage sets this back to true whenever isIntoOtherPage is set.
	 */
	private boolean isNeedReportPv = true;
	// 是否有跳转到其他页面
	private boolean isIntoOtherPage = false;

	/**
	 * Driven from onResume and onPause, where it is called before the superclass lifecycle
	 * methods.
	 */
	private final RedPacketManager mRedPacketManager = new RedPacketManager(mOnRedPacketBigDataReportCallback);

	/**
	 * Stores the url and passes it to CdnCache.addCdn even when it is empty; the GET request is
	 * sent only for a non-empty url.
	 */
	private void getVodUrl(final String url) {
		mVodRequestUrl = url;
		CdnCache.addCdn(url);
		if (!StringUtil.isNullorEmpty(mVodRequestUrl)) {
			get(url, new HashMap<>());
		}
	}

	/**
	 * Copies only the rate out of tvRate, so tvRate must not be null; the path and rate are then
	 * handed on with mCheckedDetailModel.
	 */
	private void playVod(String path, LiveUrlModel tvRate) {
		LiveUrlModel model = new LiveUrlModel();
		model.setUrl(path);
		model.setTvRate(tvRate.getTvRate());
		setDetailModel(mCheckedDetailModel, model);
	}

	private void playVod(String path) {
		LiveUrlModel model = new LiveUrlModel();
		model.setUrl(path);
		setDetailModel(mCheckedDetailModel, model);
	}

	/**
	 * With a detail model present, hides the pause popup, connects chat and loads control info, in
	 * that order; a null detail model does nothing.
	 */
	private void setDetailModel(LiveDetailModel detailModel, LiveUrlModel urlModel) {
		if (detailModel == null) {
			return;
		}
		hidePop();
		connectionMqtt();
		loadContrInfo();
	}

	/**
	 * Replaces each JSON-string tag with its "name" value. Entries with a missing or null name are
	 * dropped; for example ["{\"name\":\"a\"}", "{}"] becomes ["a"]. A malformed entry throws
	 * before setTags runs, so the original tags stay unchanged.
	 */
	private void extractStarTags(StarModel starModel) {
		if (starModel == null) {
			return;
		}

		List<String> source = starModel.getTags();
		if (null != source && source.size() > 0) {
			try {
				ArrayList<String> starTags = new ArrayList<>();
				for (String str: source) {
					JSONObject jobj = new JSONObject(str);
					if (!jobj.isNull("name"))
						starTags.add(jobj.get("name").toString());
				}
				starModel.setTags(starTags);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Parses the result data as a JSON array of chat items. A null parse result gives an empty
	 * list, and null items or items that convert to null are skipped. The List<ChatData> is
	 * returned typed as Object.
	 */
	public Object doLastMsg(ResultModel resultModel) {
		List<ChatData> list = new ArrayList<>();
		List<MqttResponseItemData> listMqtt = JSON.parseArray(resultModel.getData(),
				MqttResponseItemData.class);
		if (listMqtt == null) {
			return list;
		}
		for (MqttResponseItemData responseItemData : listMqtt) {
            if (responseItemData == null) {
                continue;
            }
			ChatData data = ChatData.converChatData(responseItemData);
			if (data != null) {
				list.add(data);
			}
		}
		return list;
	}

	/**
	 * A null or empty uid sends no request.
	 */
	public void getStartInfo(String uid) {
		if (!TextUtils.isEmpty(uid)) {
			String url = "http://member-api.example/user/v30/getArtistInfo";
			FormEncodingBuilderEx builder = new FormEncodingBuilderEx(this)
					.add("uid", uid);
			post(url, builder.build());
		}
	}

	/**
	 * Hides the icon list when the data is null or icons are disabled. Otherwise it lays the list
	 * out for the current orientation: in landscape it runs horizontally, 150x80 dp, 8 dp right of
	 * the star info view's left edge and 53 dp down. In portrait it runs vertically, 80x150 dp, at
	 * 8 dp and 95 dp.
	 */
	private void reloadAct() {
		try {
			if (null == mShowIcon || !LiveConfigManager.getInstance().enableIcons()) {
				mActRecyclerView.setVisibility(View.GONE);
				return;
			}
			if (LiveConfigManager.getInstance().enableIcons()) {
				mActRecyclerView.setVisibility(View.VISIBLE);
			}
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

			final Configuration cf = this.getResources().getConfiguration();

			int ori = cf.orientation;

			if (ori == Configuration.ORIENTATION_LANDSCAPE) {
				linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

				// The cast assumes the list's parent is a FrameLayout; a ClassCastException here
				// is caught by the outer catch and only logged.
				FrameLayout.LayoutParams lp =  (FrameLayout.LayoutParams) mActRecyclerView.getLayoutParams();
				lp.setMargins(mViewStarInfo.getLeft() + ScreenUtils.dip2px(this, 8), ScreenUtils.dip2px(this, 53), 0, 0);
				lp.width = ScreenUtils.dip2px(this, 150);

				lp.height = ScreenUtils.dip2px(this, 80);

				mActRecyclerView.setLayoutParams(lp);
				mLandSpaceItemDecoration.setmOrientation(LinearLayoutManager.HORIZONTAL);

			} else {

				FrameLayout.LayoutParams lp =  (FrameLayout.LayoutParams) mActRecyclerView.getLayoutParams();
				lp.width = ScreenUtils.dip2px(this, 80);
				lp.height = ScreenUtils.dip2px(this, 150);
				lp.setMargins(ScreenUtils.dip2px(this, 8), ScreenUtils.dip2px(this, 95), 0, 0);

				mActRecyclerView.setLayoutParams(lp);

				mLandSpaceItemDecoration.setmOrientation(LinearLayoutManager.VERTICAL);
				linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

			}
			mActRecyclerView.setLayoutManager(linearLayoutManager);
			// Deferred through mHandler; exceptions inside the runnable are logged, and the list
			// keeps its previous adapter state.
			mHandler.post(new Runnable() {
				@Override
				public void run() {

					try {
						if (mActAdapter == null) {
							mActAdapter = new StartActAdapter(StarLiveActivity.this, mShowIcon);
						} else {
							mActAdapter.setData(mShowIcon);
						}

						if (mActAdapter != null) {
							mActAdapter.notifyDataSetChanged();
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			});

		}catch (Exception | Error e){
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing without a star model. Any live status other than "online", including null,
	 * hides the video fragment's animation view.
	 */
	private void setStarliveInterfaceView() {
		if (mStarLiveModel != null) {
			if (mStarLiveInputFragment != null) {
				mStarLiveInputFragment.setStarInfo(mStarLiveModel.getUid(),
						mStarLiveModel.getNickName());
			}

			if (mGiftFragment != null) {
				mGiftFragment.setStars(mStarLiveModel.getStarModel());
			}

			if (mStarLiveVideoFragment != null && !"online".equals(mStarLiveModel.getLiveStatus())) {
				mStarLiveVideoFragment.hideAnimView();
			}
		}
	}

	/**
	 * Requests page 1 of up to 200 entries, and only while chat is connected, a star model exists
	 * and the user is logged in; the chat flag and key identify the room.
	 */
	private void getFieldCtrls() {
		if (mMqttChatHelper.isConnection() && mStarModel != null && UserInfoManager.getInstance().isLogin()) {
			String url = "http://member-api.example/fieldctrl/v30/getFieldCtrlList";
			post(url,
					new FormEncodingBuilderEx().add("uid",
							mStarModel.getUid()).add("chatFlag", mMqttChatHelper.getFlag()
							).add("chatKey", mMqttChatHelper.getKey()).add("page", "1").add("pageSize", "200").build());
		}
	}

	/**
	 * Sends nothing unless isLogin is true; the request carries the user's uid and token along
	 * with the current chat flag and key.
	 */
	private void isFieldCtrl() {
		if (isLogin()) {
			String url = "https://member-api.example/fieldctrl/v30/isFieldCtrl";

			post(url, new FormEncodingBuilderEx().add("uid", getUid()).add(
					"token", getToken()).add("chatFlag", mMqttChatHelper.getFlag()).add("chatKey", mMqttChatHelper.getKey())
					.build());
		}
	}

	@Override
	protected void onResume() {
		// Red packets resume before super.onResume; onPause mirrors this order.
		mRedPacketManager.onResume();
		StateCache.getInstance().setValue("0");
		setFrameCatch();

		Log.i("jdoe", "onResume: ");
		mBackstageObserver.onResume(this);
		super.onResume();
		resume();

		NetworkChangeManager.register(this);

		// True after any earlier pause, so returning to the page restores the chat connection.
		if (mIsOpenConnectionMqtt) {
			connectionMqtt();
		}
		if (mLiveMsgView != null) {
			mLiveMsgView.setResumeLiveMsgAnim();
		}

		// The gift box check runs 1000 ms later on the UI handler, not inline.
		ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
			@Override
			public void run() {
				isGiftBoxExist();
			}
		}, 1000);

		mReportFrontFlag.set(false);

		// Skips the ad only when a VIP purchase was started from this page, the user is now VIP,
		// and the play type is 3.
		if (mLiveDetailVideoFragment != null
				&& mLiveDetailVideoFragment.isIsBuyVip()
				&& UserInfoManager.getInstance().isVip()
				&& mPlayType == 3) {
			mLiveDetailVideoFragment.notifyHideVipAdStartVedio();
			BaseToast.makeText(AppInfoManager.getInstance().getApp(),
					"尊贵的会员，已为您跳过广告", Toast.LENGTH_SHORT);
		}

		// The purchase flag is cleared on every resume, so the skip and toast happen at most once
		// per purchase.
		if (mLiveDetailVideoFragment != null) {
			mLiveDetailVideoFragment.setBuyVip(false);
		}

		// Re-applies the landscape or portrait layout, since the orientation may have changed
		// while the page was paused.
		try {
			boolean ori = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
			if (ori) {
				changeToLandView();
			} else {
				changeToPortraitView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 3 is WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard stays
		// hidden when the page comes back.
		getWindow().setSoftInputMode(3);
	}

	/**
	 * Reports the return from background and sets the flag, so the next onRefreshPage skips its
	 * own "back from others" report.
	 */
	@Override
    public void onSwitchForeground() {
        reportPlayActionPageView("ON_SWITCH_FOREGROND", mPlayType, "back");
        mReportFrontFlag.set(true);
    }

	/**
	 * Type 3 reports a scene-live page view keyed by the camera id with page type "65", and type 0
	 * a person-live view keyed by mUid with "66". Any other type sends pgid "0", type "0" and flid
	 * "4" to reportPV.
	 */
	@Override
	public void onRefreshPage() {

		String pg_pty = "0";
		String pgid = "0";
		String flid = "4";

		switch (mPlayType) {

		case 3:
			pg_pty = "65";
			pgid = mCameraId;
			flid = "";

			OtherPvLob otherPvLog = new OtherPvLob();
			otherPvLog.cpid = pgid;
			otherPvLog.stid = GlobalConfig3.getInstance().stid;
			otherPvLog.spid = com.rallerel.imgo.device.ClientIdProvider.getInstance().getClientId();
			ReportManager.getInstance()
					.reportPv("live_sceneLive", otherPvLog);

			break;

		case 0:

			pg_pty = "66";
			pgid = mUid;
			flid = "";

			otherPvLog = new OtherPvLob();
			otherPvLog.cpid = pgid;
			otherPvLog.stid = GlobalConfig3.getInstance().stid;
			otherPvLog.spid = com.rallerel.imgo.device.ClientIdProvider.getInstance().getClientId();
			ReportManager.getInstance()
					.reportPv("live_personLive", otherPvLog);

			break;

		}

		// In background, page info is cleared before reportPV; in foreground, it is set after
		// reportPV.
		if (mBackstageObserver.isBackground()) {
			updatePVSPageInfo(true);
		}

		// 如果从其他页面返回需要上报PV
		if (isIntoOtherPage) {
			isNeedReportPv = true;
		}

		reportPV(pgid, pg_pty, flid);

		// 根据 mReportFrontFlag(true 前台 false后台) 标志来判断是否是前后台再现
		if (!mReportFrontFlag.getAndSet(false)) {
			reportPlayActionPageView("ON_BACK_FROME_OTHERS", mPlayType, "back");
		}

		if (!mBackstageObserver.isBackground()) {
			updatePVSPageInfo(false);
		}
	}

	/**
	 * Clears the page ids, then stores one new random UUID in both preferences and the report
	 * config, so the two stay in step.
	 */
	@Override
	public void onUpdateRunSid() {

		ReportConfigManager.getInstance().updatePage("", "");
		String runSid = UUID.randomUUID().toString();
		MgPreferences.getInstance().updateRunsid(runSid);
		ReportConfigManager.getInstance().updateRunSid(runSid);
	}

	private void connectionMqtt() {
		String destFlag = "";
		String destKey = "";
		ConfigModel configModel = GlobalConfig.getInstance().getConfigModel(this);
		// Type 0 uses the star model's own flag and key when both are non-empty. Otherwise it
		// takes the config's live flag, falling back to "live", with the star uid as key, and
		// writes both back so later calls reuse them. Example: no config and uid "42" give
		// "live"/"42".
		if (mPlayType == 0) {
			if (mStarLiveModel != null) {
				if (!StringUtil.isNullorEmpty(mStarLiveModel.getFlag())
						&& !StringUtil.isNullorEmpty(mStarLiveModel.getKey())) {
					destFlag = mStarLiveModel.getFlag();
					destKey = mStarLiveModel.getKey();
				} else {
					destFlag = configModel == null ? "" : configModel.getLiveflag();
					destFlag = StringUtil.isNullorEmpty(destFlag) ? "live" : destFlag;
					destKey = mStarLiveModel.getUid();
					mStarLiveModel.setFlag(destFlag);
					mStarLiveModel.setKey(destKey);
				}
				// onFinish does not return from this method; with an empty key, the start check
				// below still skips the service.
				if (TextUtils.isEmpty(destKey)) {
					onFinish();
				}
			}

		} else {
			if (mCheckedDetailModel != null) {
				// Type 3 needs detail type "0". A missing chat flag falls back to "liveshow" with
				// the camera id as key, and both are stored on the model.
				if (mPlayType == 3
						&& "0".equals(mCheckedDetailModel.getType())) {
					if (!StringUtil.isNullorEmpty(mCheckedDetailModel.getChatFlag())) {
						destFlag = mCheckedDetailModel.getChatFlag();
						destKey = mCheckedDetailModel.getChatKey();
					} else {
						destFlag = "liveshow";
						destKey = mCameraId;
						mCheckedDetailModel.setChatFlag(destFlag);
						mCheckedDetailModel.setChatKey(destKey);
					}
					if (TextUtils.isEmpty(destKey)) {
						onFinish();
					}
				} else if (mPlayType == 1
						&& "1".equals(mCheckedDetailModel.getType())) {
					if (!StringUtil.isNullorEmpty(mCheckedDetailModel.getChatFlag())) {
						destFlag = mCheckedDetailModel.getChatFlag();
						destKey = mCheckedDetailModel.getChatKey();
					} else {
						destFlag = configModel == null ? "" : configModel.getVoidflag();
						destFlag = StringUtil.isNullorEmpty(destFlag) ? "live" : destFlag;
						destKey = mStarModel != null ? mStarModel.getUid() : mCheckedDetailModel.getChatKey();
					}
					mCheckedDetailModel.setChatFlag(destFlag);
					mCheckedDetailModel.setChatKey(destKey);
					if (TextUtils.isEmpty(destKey)) {
						onFinish();
					}
				}
			}
		}
		// setData is called even with empty values, for example when no branch matched.
		mMqttChatHelper.setData(destFlag, destKey);
		// Starts the service only when it is not connected or a reconnect is forced, and only with
		// both values non-empty.
		if ((!mMqttChatHelper.isConnection() || mIsReConnectionMqtt)
				&& !StringUtil.isNullorEmpty(destKey)
				&& !StringUtil.isNullorEmpty(destFlag)) {
			mMqttChatHelper
					.startMqttService(destFlag, destKey, this);
			mIsReConnectionMqtt = false;
		}
	}

	/**
	 * Hides the pause popup and then requests field controls, which depend on the chat connection
	 * state.
	 */
	private void resume() {
		if (mPopupWindowPause != null) {
			mPopupWindowPause.setVisibility(View.GONE);
		}
		getFieldCtrls();
	}

	// 更新pv统计的页面信息
	public void updatePVSPageInfo(boolean isBackground) {
		// In background, both report sinks get empty page ids. In foreground, they get 66 with
		// mUid, 65 with the camera id, or "0"/"0" for other play types.
		String pgid = "0";
		String pgtype = "0";
		switch (mPlayType) {

			case 0:
				pgid = mUid;
				pgtype = "66";
				break;
			case 3:
				pgid = mCameraId;
				pgtype = "65";
				break;
		}

		if (isBackground) {
			ReportConfigManager.getInstance().updatePage("", "");
			DataBridgeProxy.getInstance().updatePvData(this, "", "", "", "");
		} else {
			ReportConfigManager.getInstance().updatePage(pgtype, pgid);
			DataBridgeProxy.getInstance().updatePvData(this, pgtype, pgid, "", "");
		}
	}

	/**
	 * Only play types 0 and 3 update the fpid; other types leave it unchanged.
	 */
	private void updateFpid() {
		switch (mPlayType) {
			case 0:
				DataBridgeProxy.getInstance().updateFpid(mUid);
				break;
			case 3:
				DataBridgeProxy.getInstance().updateFpid(mCameraId);
				break;
		}
	}

	@Override
	protected void onPause() {
		mRedPacketManager.onPause();
		super.onPause();
		mBackstageObserver.onPause(this);
		// Makes every later onResume reconnect chat.
		mIsOpenConnectionMqtt = true;
		updatePVSPageInfo(false);
		NetworkChangeManager.unRegister(this);

		// The quit report is sent only when the pause comes from the activity finishing.
		if (isFinishing()) {
			reportPlayActionQuitTooFast();
		}

		if (mLiveMsgView != null) {
			mLiveMsgView.setPauseLiveMsgAnim();
		}

		if (mLivePlayerReportHelper != null) {

			// While the ad has not finished, the ad action is reported; otherwise, and when there
			// is no detail fragment, a completion failure with code -1 is reported.
			if (mLiveDetailVideoFragment != null  && !mLiveDetailVideoFragment.isAdPlayComplete()) {
				reportAdAction();
			} else {
				mLivePlayerReportHelper.reportCompleteFailure(-1);
			}
		}

		// Passes 2 for landscape and 1 otherwise, which match Configuration.ORIENTATION_LANDSCAPE
		// and ORIENTATION_PORTRAIT.
		boolean ori = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

		if (ori) {
			changeConfiguration(2);
		} else {
			changeConfiguration(1);
		}
	}

	@Override
	protected void onDestroy() {
		mDestoryed = true;
		super.onDestroy();
		destorySwitchCameraPop();
		stopPhoneListener();
		WebViewUtil.stopWebviewService(this);
		Glide.get(this).clearMemory();
		// The chat service stops before the helper is unregistered from the MQTT observer manager.
		mMqttChatHelper.stopMQTTService();
		// The background is detached first, so the view holds no drawable at the moment the bitmap
		// is recycled.
		mBgImageView.setBackgroundDrawable(null);
		BitmapUtils.recycle(mCurrentBgBitmap);
		mShareProxy.destory();
		MqttObserverManager.getInstance().unRegister(mMqttChatHelper);
		LoginObserverManager.getInstance().unRegister(mLoginObserver);
		if (mOrientationListener != null) {
			mOrientationListener.disable();
		}
		Statistics.endActHeartVV();
	}

	/**
	 * Caches the shout gift from ChatUtil, and forwards it only when the input fragment exists.
	 */
	private void loadShout() {
		mYellGifData = ChatUtil.getInstance().getShout();
		if (mStarLiveInputFragment != null) {
			mStarLiveInputFragment.setGiftData(mYellGifData);
		}
	}

	/**
	 * Both the helper and the proxy must already be set; onDestroy destroys the proxy, so this
	 * must not run after it.
	 */
	private void shareAs() {
		mShareProxy.share(mShareHelper.get());
	}
}
