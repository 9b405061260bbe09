/*
 * Holds the signed-in user's profile as a process-wide singleton. The profile is seeded from
 * ConfigManager and from a JSON copy cached in Perferences under one key. login() restores the
 * cached profile through init(), overlays token, uid and VIP flag from ConfigManager, then asks
 * the server for the full profile. The shared mLoginCall callback stores the parsed result, caches
 * it again, notifies LoginObserverManager and broadcasts uid and token. logout() clears the cache
 * and posts a logout request, and its callback drops the in-memory profile. mRequesting is shared
 * by both requests, so a profile fetch is skipped while either request is in flight.
 */
package com.cyvenor.live.tools.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.imgo.util.DeviceUtil;
import com.cyvenor.config.ConfigManager;
import json.JsonUtils;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.login.UserInfoData;
import com.cyvenor.live.tools.network.Callback;
import com.cyvenor.live.tools.network.HttpTaskManager;
import com.cyvenor.live.tools.network.IParser;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.toolkit.common.IProguard;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.toolkit.preference.Perferences;
import com.cyvenor.live.tools.user.login.LoginObserverManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用户管理
 */
public class UserInfoManager implements IProguard {
	/**
	 * Preference key for the cached profile JSON; init() ignores an empty value here, which is
	 * what logout() writes.
	 */
	private static final String USERINFO = "login_userinfo";
	private static final String MGTV_PACKAGE_NAME = "com.rallerel.imgo.activity";

	private static final String MGLIVE_PACKAGE_NAME = "com.rallerel.mglive";

	//国际化Package
	private static final String MGTV_INTER_PACKAGE_NAME = "com.rallerel.imgo.activity.inter";

	private static final String TEST_NAME = "com.rallerel.imgo";

	/**
	 * Created lazily by getInstance() with double-checked locking; volatile so another thread
	 * never sees a partly built instance.
	 */
	private static volatile UserInfoManager sInstance;

	/**
	 * Non-null exactly when isLogin() is true; replaced wholesale by each profile response and set
	 * to null by both logout callback paths.
	 */
	private UserInfoData mUserInfoData;
	/**
	 * Token of the latest fetch attempt, used to fill in the token when the server's profile omits
	 * it.
	 */
	private String mToken;
	/**
	 * Kept apart from mUserInfoData and copied onto it on login and on each profile response, so
	 * the VIP value carried by the response itself is overwritten.
	 */
	private boolean mIsVip = false;
	/**
	 * Keeps user-info requests from overlapping; mLoginCall clears it on every response
	 * path.
	 */
	private AtomicBoolean mRequesting = new AtomicBoolean(false);

	private UserInfoManager() {
	}

	public static UserInfoManager getInstance() {
		if (sInstance == null) {
			synchronized (UserInfoManager.class) {
				if (sInstance == null) {
					sInstance = new UserInfoManager();
				}
			}
		}

		return sInstance;
	}

	/**
	 * 把数据持久化存到本地
	 */
	public void saveUserInfo() {
		// objToJson yields null when no profile is loaded.
		Perferences.putStringValue(USERINFO, objToJson(mUserInfoData));
	}

	/**
	 * 获取用户标识
	 *
	 * @return
	 */
	public String getUid() {
		// Falls back to ConfigManager's uid before any profile is loaded, so callers such as
		// RandomUtil can still get an id.
		if (mUserInfoData == null) {
			return ConfigManager.getInstance().getUid();
		}
		return mUserInfoData.getUid();
	}

	/**
	 * 获取用户信息
	 *
	 * @return
	 */
	public UserInfoData getUserInfo() {
		return mUserInfoData;
	}

	/**
	 * 获取token
	 *
	 * @return
	 */
	public String getToken() {
		if (mUserInfoData == null) {
			return ConfigManager.getInstance().getToken();
		}
		return mUserInfoData.getToken();
	}

	/**
	 * 返回粉丝等级id
	 * @return
	 */
	public String getUserLevel() {
		if (mUserInfoData == null) {
			return "";
		}
		// Converts the numeric level to text, e.g. 3 becomes "3"; no profile gives "".
		return String.valueOf(mUserInfoData.getLevel());
	}

	/**
	 * 登出
	 */
	public void logout(Context ctx) {
		Logger.d("DDDD", "logout");
		// The cache is cleared at once, before the server replies, so a restart does not restore
		// this user even if the logout request fails.
		Perferences.putStringValue(USERINFO, "");
		requestLoginOut(ctx);
	}

	/**
	 * 用户是否登录
	 *
	 * @return true = 登陆, false = 没登陆
	 */
	public boolean isLogin() {
		return null != mUserInfoData;
	}

	/**
	 * 用户登录
	 *
	 * @param
	 */
	public void login(Context ctx) {
		// Restores the cached profile first, so the object reused below keeps its cached fields
		// such as nickname and photo while the fetch is pending.
		init(ctx);

		mToken = ConfigManager.getInstance().getToken();
		mIsVip = ConfigManager.getInstance().isVip();

		// With nothing cached an empty profile is created, which makes isLogin() true right away,
		// before the server responds.
		if (mUserInfoData == null) {
			mUserInfoData = new UserInfoData();
		}
		mUserInfoData.setToken(mToken);
		mUserInfoData.setUid(ConfigManager.getInstance().getUid());
		mUserInfoData.setVip(mIsVip);

		// getRealUserInfo returns without a request if the uid or token is empty or a request is
		// already running.
		getRealUserInfo(ctx, ConfigManager.getInstance().getUid(), mToken);
	}

	private void sendLogin(Context ctx) {
		// The broadcast carries uid and token and requires the receiver to hold the given
		// permission; FLAG_INCLUDE_STOPPED_PACKAGES lets it reach apps in the stopped state.
		Intent intent = new Intent("com.rallerel.mglive.sdk.Receiver.LoginReceiver.ACTION_LOGIN_RECEIVER");
		intent.putExtra("login_params_uuid", getInstance().getUid());
		intent.putExtra("login_params_token", getInstance().getToken());
		intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		ctx.sendBroadcast(intent, "com.rallerel.mglive.sdk.Receiver.LoginReceiver.PERMISSION");
	}

	public String getNickName() {
		if (mUserInfoData == null) {
			return "";
		}
		return mUserInfoData.getNickName();
	}

	public void refreshUserInfo(Context ctx) {
		// Without a loaded profile there is no uid or token to refresh with.
		if (mUserInfoData == null) {
			return;
		}
		getRealUserInfo(ctx, mUserInfoData.getUid(), mUserInfoData.getToken());
	}

	public String getPhoto() {
		if (mUserInfoData == null) {
			return "";
		}

		return mUserInfoData.getPhoto();
	}


	public void updateUserInfo(Context ctx) {
		// Re-runs the full login only when ConfigManager reports a session; otherwise the current
		// state is left as is.
		if (ConfigManager.getInstance().isLogin()) {
			login(ctx);
		}
	}

	public boolean isVip() {
		return mIsVip;
	}

	public void setVip(boolean vip) {
		// The flag is always stored, but observers are notified only when a profile exists to
		// carry it.
		mIsVip = vip;
		if (mUserInfoData != null) {
			mUserInfoData.setVip(mIsVip);
			LoginObserverManager.getInstance().notifyVip();
		}
	}


	/**
	 * Serves both the profile fetch and the logout post and tells them apart by URL prefix; every
	 * path ends by clearing mRequesting.
	 */
	private Callback mLoginCall = new Callback() {

		@Override
		public void onFailure(RespResult respResult, MaxException e) {
			String url = respResult.getUrl();
			Logger.d("onFailures",respResult.getUrl());
			// With no URL the request can't be identified, so only the in-flight flag is released.
			if (TextUtils.isEmpty(url)) {
				mRequesting.getAndSet(false);
				return;
			}

			// A failed logout still logs out locally, the same as the success path.
			if (url.startsWith("https://api.example/user/logout")) {
				mUserInfoData = null;
				mIsVip = false;
				LoginObserverManager.getInstance().notifyLoginOut();
			}
			mRequesting.getAndSet(false);

			Logger.d("" + e.getMessage());
		}

		@Override
		public void onSuccess(RespResult respResult, Object data) {
			String url = respResult.getUrl();
			Logger.d("onSuccess",url);
			if (TextUtils.isEmpty(url)) {
				mRequesting.getAndSet(false);
				return;
			}

			// data is the UserInfoData built by mLoginParser; a null result leaves mUserInfoData
			// null, so isLogin() turns false.
			if (url.startsWith("https://api.example/user/my-user-info")) {
				mUserInfoData = (UserInfoData) data;
				if (mUserInfoData != null) {
					// Back-fills the token and uid when the response leaves them out, so
					// getToken() and getUid() keep returning the credentials used for the fetch.
					if (TextUtils.isEmpty(mUserInfoData.getToken())) {
						mUserInfoData.setToken(mToken);
					}

					if (TextUtils.isEmpty(mUserInfoData.getUid()) && !TextUtils.isEmpty(ConfigManager.getInstance().getUid())) {
						mUserInfoData.setUid(ConfigManager.getInstance().getUid());
					}

					Logger.d("UserInfoManager",mUserInfoData.getPracticerstatus()+"");
					// The locally known VIP flag overrides the response's value before the merged
					// profile is cached and observers are told.
					mUserInfoData.setVip(mIsVip);
					Perferences.putStringValue(USERINFO, objToJson(mUserInfoData));
					LoginObserverManager.getInstance().notifyLogin();

					if (mIsVip) {
						LoginObserverManager.getInstance().notifyVip();
					}
					// The response tag is expected to be a Context; anything else fails this cast.
					sendLogin((Context) respResult.getTag());
				}
			} else if (url.startsWith("https://api.example/user/logout")) {
				mUserInfoData = null;
				mIsVip = false;
				LoginObserverManager.getInstance().notifyLoginOut();
			}
			mRequesting.getAndSet(false);
		}
	};

	private void getRealUserInfo(Context ctx, String uid, String token) {
		// mToken is updated even when the request is then skipped, so a later response back-fills
		// with the newest token.
		mToken = token;
		// Only one request at a time: a call made during a running fetch or logout is dropped, not
		// queued.
		if (mRequesting.get()) {
			return;
		}
		if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
			mRequesting.set(false);
			return;
		}

		// uid and token are sent both as query parameters and as headers.
		mRequesting.getAndSet(true);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("token", token);
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("uid", uid);
		headers.put("token", token);
		HttpTaskManager.get("https://api.example/user/my-user-info", params, headers, mLoginCall, mLoginParser, ctx.getApplicationContext());

	}


	/**
	 * Parses the body as ResultModel, accepts only code "0" or "200", then parses its data field
	 * again as UserInfoData; every failure is rethrown wrapped in MaxException.
	 */
	private IParser mLoginParser = new IParser<UserInfoData>() {
		@Override
		public UserInfoData parser(String url, byte[] bys)
				throws MaxException {
			try {
				ResultModel resultModel = JSON.parseObject(new String(bys, "UTF-8"), ResultModel.class);
				if (resultModel == null) {
					throw MaxException.newMaxException(new NullPointerException(
							"url:"  + url
									+ "  返回的json数据异常"));
				}
				// Example: code "200" passes, while code "500" throws with the URL and the
				// server's err_msg.
				if (!"0".equals(resultModel.getCode()) && !"200".equals(resultModel.getCode())) {
					throw MaxException.newMaxException(new IllegalArgumentException(
							"url:" + url + "  msg:"
									+ resultModel.getErr_msg()
					));
				}
				return JSON.parseObject(new String(resultModel.getData()), UserInfoData.class);

			} catch (Exception e) {
				throw MaxException.newMaxException(e);
			}

		}
	};


	/**
	 * 将json字符串转为Object
	 *
	 * @param json
	 * @return
	 */
	private Object jsonToObj(String json) {
		// Reads with JsonUtils while objToJson writes with fastjson, so both must agree on field
		// names for the cache to round-trip.
		return JsonUtils.fromJson(json, (Type) UserInfoData.class);
	}

	/**
	 * 将Object转为json
	 *
	 * @param obj
	 * @return
	 */
	private String objToJson(Object obj) {
		String json = null;
		// A null object gives null rather than the JSON text "null".
		if (obj != null) {
			json = JSONObject.toJSONString(obj);
		}
		return json;
	}

	/**
	 * 初始化用户信息
	 *
	 * @param ctx
	 */
	public void init(Context ctx) {
		String userinfoStr = Perferences.getString(USERINFO);
		if (!TextUtils.isEmpty(userinfoStr)) {
			// Replaces the in-memory profile with the cached one; an empty or missing cache leaves
			// the current profile untouched.
			mUserInfoData = (UserInfoData) jsonToObj(userinfoStr);
			if (mUserInfoData != null) {

			}
		}
	}

    public String getPracticerstatus() {

		if (mUserInfoData!=null) {
			return mUserInfoData.getPracticerstatus();
		}

		return null;
    }

    /**
	 * 请求退出登录接口
	 */
	private void requestLoginOut(Context ctx) {
		// Skipped when no uid is known; the local cache has
		// already been cleared by logout.
		if (TextUtils.isEmpty(UserInfoManager.getInstance().getUid())) {
			return;
		}
		// Marks a request in flight so a profile fetch started before the reply is dropped;
		// mLoginCall releases the flag.
		mRequesting.getAndSet(true);
		Map<String, Object> params = new HashMap<String, Object>();
		// The logout post identifies the device by device id and OAID, not by uid or token.
		params.put("did", DeviceUtil.getDeviceId());
		params.put("oaid",DeviceUtil.getOaid());
		HttpTaskManager.post("https://api.example/user/logout", params, null, mLoginCall, null, true, ctx.getApplicationContext());
	}


	/**
	 * 判断是否为明星
	 * @return
	 */
	public boolean isStar(){
		if (mUserInfoData == null) {
			return false;
		}
		// A role of 1 or more counts; role 0 or no loaded profile does not.
		return mUserInfoData.getRole()>=1;
	}


	/**
	 * 判断是否认证
	 */
	public boolean isCert(){
		if (ConfigManager.getInstance().isLogin()) {
			return !ConfigManager.getInstance().isCertified();
		} else {
			return true;
		}
	}

   public String getAppAreaType(Context ctx){
   	 // A null context or any package other than the international one yields the default area
   	 // type.
   	 if (ctx!=null&&MGTV_INTER_PACKAGE_NAME.equals(ctx.getPackageName())){
   	 	return "intelmgtv";
	 } else{
   	 	return "mgtv";
	 }
   }
}
