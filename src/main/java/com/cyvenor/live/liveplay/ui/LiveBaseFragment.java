/*
 * Base class for live-room fragments that shares request sending, chat-connection state and login
 * access. onAttach takes the chat helper from the host activity if it implements IAttachMqttHelper
 * and creates one MaxHttpUtils with this fragment as its CallBack, so subclasses receive replies
 * in their own onSuccess and onFailure. Every get and post variant sends at once when the fragment
 * is attached and otherwise sends once after REQUEST_DELAY on the UI handler. The login methods
 * forward to the UserInfoManager singleton.
 */
package com.cyvenor.live.liveplay.ui;

import android.app.Activity;

import com.cyvenor.live.mglive.mqtt.IAttachMqttHelper;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.mglive.network.CallBack;
import com.cyvenor.live.mglive.network.MaxHttpUtils;
import com.cyvenor.live.tools.common.ui.LoadingFragment;
import com.cyvenor.live.tools.data.login.UserInfoData;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.user.ILoginOperation;
import com.cyvenor.live.tools.user.UserInfoManager;

import java.util.Map;

/**
 * 直播中的Fragment一些通用的方法放置到这里
 */
public abstract class LiveBaseFragment extends LoadingFragment
        implements CallBack, ILoginOperation {

    /**
     * Milliseconds a request waits on the UI handler when it is issued before the fragment is
     * attached.
     */
    private static final int REQUEST_DELAY = 500;
    //实现IAttachMqttHelper的Activity返回的
    private MqttChatHelper mMqttChatHelper;
    //网络请求util类
    private MaxHttpUtils mHttp;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement IAttachMqttHelper leaves mMqttChatHelper null, and
        // isMqttConnection then reports false.
        if (activity instanceof IAttachMqttHelper) {
            mMqttChatHelper = ((IAttachMqttHelper) activity).getMqttHelper();
        }
        checkHttpUtil();
    }

    /**
     * Creates the helper once and reuses it; each request method calls this too, because a request
     * may be made before onAttach has run.
     */
    private void checkHttpUtil() {
        if (mHttp == null) {
            // Built with the current activity and this fragment as the callback, so replies reach
            // the subclass's CallBack methods.
            mHttp = new MaxHttpUtils(getActivity(), this);
        }
    }

    /**
     * 判断Mqtt的连接状态
     *
     * @return 返回Mqtt连接状态
     */
    protected boolean isMqttConnection() {
        return mMqttChatHelper == null ? false : mMqttChatHelper.isConnection();
    }

    /**
     * Get请求公用方法
     */
    public void get(final String url, final Map<String, Object> params) {
        if (isAttach()) {
            checkHttpUtil();
            mHttp.get(url, params);
        } else {
            // Issued before attach: the same get is sent from the UI handler once REQUEST_DELAY
            // has passed, with the url and params captured here.
            ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                @Override
                public void run() {
                    checkHttpUtil();
                    mHttp.get(url, params);
                }
            }, REQUEST_DELAY);
        }
    }

    /**
     * Post请求公用方法
     */
    public void post(final String url, final Map<String, Object> params) {
        //如果isAttach == true，则请求数据
        if (isAttach()) {
            checkHttpUtil();
            mHttp.post(url, params);
        } else {
            //isAttach == false 意味着Fragment 还没被加载到Activity 中，所以等待500milliseconds
            ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                @Override
                public void run() {
                    checkHttpUtil();
                    mHttp.post(url, params);
                }
            }, REQUEST_DELAY);
        }
    }

    /**
     * Post请求公用方法
     */
    public void post(final String url, final Map<String, Object> params,
                     final Map<String, String> header) {
        //如果isAttach == true，则请求数据
        if (isAttach()) {
            checkHttpUtil();
            mHttp.post(url, params, header);
        } else {
            //isAttach == false 意味着Fragment 还没被加载到Activity 中，所以等待500milliseconds
            ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                @Override
                public void run() {
                    checkHttpUtil();
                    mHttp.post(url, params, header);
                }
            }, REQUEST_DELAY);
        }
    }

    /**
     * Post请求公用方法
     */
    public void post(final String url, final Map<String, Object> params, final Object tag) {
        //如果isAttach == true，则请求数据
        if (isAttach()) {
            checkHttpUtil();
            mHttp.post(url, params, tag);
        } else {
            //isAttach == false 意味着Fragment 还没被加载到Activity 中，所以等待500milliseconds
            ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                @Override
                public void run() {
                    checkHttpUtil();
                    mHttp.post(url, params, tag);
                }
            }, REQUEST_DELAY);
        }
    }

    /**
     * Post请求公用方法
     */
    public void post(final String url, final Map<String, Object> params,
                     final boolean isLivePlay, final Object tag) {
        //如果isAttach == true，则请求数据
        if (isAttach()) {
            checkHttpUtil();
            // This variant passes a null header to the five-argument post of MaxHttpUtils.
            mHttp.post(url, params, null, isLivePlay, tag);
        } else {
            //isAttach == false 意味着Fragment 还没被加载到Activity 中，所以等待500milliseconds
            ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                @Override
                public void run() {
                    checkHttpUtil();
                    mHttp.post(url, params, null, isLivePlay, tag);
                }
            }, REQUEST_DELAY);
        }
    }

    /**
     * 判断用户是否已经登录
     *
     * @return true--已登录, false-没有登录
     */
    @Override
    public boolean isLogin() {
        return UserInfoManager.getInstance().isLogin();
    }

    /**
     * 获取用户权限等级
     *
     * @return 用户权限等级
     */
    @Override
    public String getUserLevel() {
        return UserInfoManager.getInstance().getUserLevel();
    }

    /**
     * 获取用户uid
     *
     * @return uid
     */
    @Override
    public String getUid() {
        return UserInfoManager.getInstance().getUid();
    }

    /**
     * token
     *
     * @return token
     */
    @Override
    public String getToken() {
        return UserInfoManager.getInstance().getToken();
    }

    /**
     * 获取用户信息
     *
     * @return UserInfoData对象
     */
    @Override
    public UserInfoData getUserInfo() {
        return UserInfoManager.getInstance().getUserInfo();
    }

    /**
     * 跳转到登录界面
     *
     * @param from 跳转类型
     */
    @Override
    public void jumpToLogin(String from) {
        // Navigation happens only between view creation and view destruction.
        if (isDestoryView() || !isCreateView()) {
            return;
        }
        RouterNavigation.navigationLogin(getActivity(), from);
    }

    protected void jumpToLogin() {
        // Passes an empty string as the source type.
        jumpToLogin("");
    }

}
