/*
 * Drives the scene-based live room screen: each public request hands its arguments to a
 * SceneLiveRoomData, and onHandleMessage sorts the messages this presenter's handler receives by
 * their what code, keeping each typed result in LiveStorage under its own key. A star-list message
 * also sets actStar, the current star, which createLiveChatEntity needs before it can build a chat
 * entry for the signed-in user. Every public request rethrows whatever the data layer throws
 * without wrapping it.
 */
package com.rallerel.oversea.live.scene.main.mvp.scene;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.concurrent.Executor;

import login.LoginProvider;
import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import live.scene.storage.LiveStorage;
import app.presenter.BasePresenter;

/**
 *  功能：场景化直播间-Presenter
 */
public class SceneLiveRoomPresenter extends BasePresenter<SceneLiveRoomView> {
    @NonNull
    public final SceneLiveRoomData roomData;
    /**
     * Looked up by route when the presenter is built; it may be null, so createLiveChatEntity
     * checks it before reading the user.
     */
    public LoginProvider loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();

    /**
     * Stays null until a star-list message arrives, and createLiveChatEntity returns null while it
     * is.
     */
    public StarListEntity.StarEntity actStar; //当前活动明星
    public ExceptionDialog dialog;

    public SceneLiveRoomPresenter(@NonNull SceneLiveRoomView view) {
        super(view);
        // The data object is given this presenter's handler, so messages it sends through that
        // handler reach onHandleMessage; the HTTP client runs its calls on ThreadManager's network
        // executor.
        roomData = new SceneLiveRoomData(new HttpClient(AppContext.getContext(), new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null), getHandler());
    }

    @NonNull
    @Override
    public Executor getExecutor() {
        // Replaces the base presenter's executor with ThreadManager's system executor for Vod.
        return ThreadManager.getSystemExecutorServiceForVod();
    }

    /**
     * 请求直播间信息
     *
     * @param aid 活动ID
     * @param cid 直播间ID
     */
    @WithTryCatchRuntime
    public void requestLiveInfo(@Nullable String aid, @Nullable String cid) {
        try {
            roomData.requestLiveInfo(aid, cid);
        } catch (Throwable undeclared$) {
            // rethrow$ throws before returning, so this outer throw never runs; it only tells the
            // compiler the catch block ends, which lets the method go without a throws clause.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 请求当前的明星
     *
     * @param cid 直播间ID
     */
    @WithTryCatchRuntime
    public void requestStarList(@NonNull String cid) {
        try {
            roomData.requestStarList(cid);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 请求当前的明星直播间
     *
     * @param aid 活动ID
     */
    @WithTryCatchRuntime
    public void requestCameraList(@NonNull String aid) {
        try {
            roomData.requestCameraList(aid);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    //请求标清直播源
    @WithTryCatchRuntime
    public void requestStandardLiveSource(@NonNull String aid, @NonNull String cid, @Nullable String vf) {
        try {
        // Standard quality is asked for by passing a null definition; vf passes through as given.
        requestLiveSource(aid, cid, null, vf);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 请求直播源
     *
     * @param aid        活动ID
     * @param cid        直播间ID
     * @param definition 清晰度
     */
    @WithTryCatchRuntime
    public void requestLiveSource(@NonNull String aid, @NonNull String cid, @Nullable String definition, @Nullable String vf) {
        try {
            roomData.requestLiveSource(aid, cid, definition, vf);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 请求直播间配置信息
     *
     * @param activityId 活动ID
     * @param cameraId   直播间ID
     */
    @WithTryCatchRuntime
    public void requestLiveConfig(@Nullable String activityId, @Nullable String cameraId) {
        try {
            roomData.requestLiveConfig(activityId, cameraId);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onHandleMessage(@NonNull Message msg) {
        super.onHandleMessage(msg);
        SceneLiveRoomView view = getView();
        // With no view attached the message is dropped, so nothing reaches LiveStorage until
        // a later request succeeds.
        if (view == null) {
            return;
        }
        // Codes other than 1, 2, 3, 4 and 10 are ignored.
        switch (msg.what) {
            case 1:
                //直播源
                if (msg.obj instanceof LiveSourceEntity) {
                    LiveStorage.put("key_source", (LiveSourceEntity) msg.obj);
                }else{
                    LiveStorage.put("key_source", null);
                }
                break;
            case 2:
                //请求明星直播间信息
                if (msg.obj instanceof LiveInfoEntity) {
                    LiveStorage.put("key_info", (LiveInfoEntity) msg.obj);
                }
                break;
            case 3:
                //请求明星列表
                if (msg.obj instanceof StarListEntity) {
                    // actStar is picked from the same list that is stored next, so the two always
                    // agree.
                    actStar = SceneLiveUtils.getActStar((StarListEntity) msg.obj);
                    LiveStorage.put("key_star_list", (StarListEntity) msg.obj);
                }
                break;
            case 4:
                //请求直播间列表
                if (msg.obj instanceof LiveCameraListEntity) {
                    LiveStorage.put("key_camera_list", (LiveCameraListEntity) msg.obj);
                }
                break;
            case 10:
                //请求直播间配置信息
                if (msg.obj instanceof LiveConfigEntity) {
                    LiveConfigEntity config = (LiveConfigEntity) msg.obj;
                    // With hiddenIcons null nothing is hidden here, but the config is still stored
                    // below.
                    if (config.hiddenIcons != null) {
                        if (config.tabs != null && !config.tabs.isEmpty()) {
                            boolean hasHotChat = false;
                            for (int i = 0; i < config.tabs.size(); i++) {
                                // Only tabs keyed "hotchat" qualify, or the last tab when none
                                // before it did: with tabs chat, rank the rank tab's flags decide;
                                // with hotchat, chat only the hotchat tab's flags count, since
                                // hasHotChat is already true at the last index.
                                if (TextUtils.equals(config.tabs.get(i).key, "hotchat")||(i == config.tabs.size() - 1 && !hasHotChat)) {
                                    hasHotChat = true;
                                    // A zero call flag hides the "hanhua" icon and a zero sendGift
                                    // flag hides the "gift" icon; each qualifying tab may add them
                                    // again.
                                    if (config.tabs.get(i).call == 0) {
                                        config.hiddenIcons.add("hanhua");
                                    }
                                    if (config.tabs.get(i).sendGift == 0) {
                                        config.hiddenIcons.add("gift");
                                    }
                                }
                            }
                        } else {
                            //接口无数据，隐藏喊话和礼物按钮
                            config.hiddenIcons.add("hanhua");
                            config.hiddenIcons.add("gift");
                        }
                    }
                    LiveStorage.put("key_config", config);
                }
                break;
        }
    }

    @Nullable
    @WithTryCatchRuntime
    private LiveChatDataEntity createLiveChatEntity(int type, @Nullable String content) throws Throwable {
        // Returns null when there is no login provider, no user info or no current star, so
        // callers must handle that.
        if (loginProvider == null) {
            return null;
        }
        UserInfo userInfo = loginProvider.getUserInfo();
        if (userInfo == null || actStar == null) {
            return null;
        }
        LiveChatDataEntity entity = new LiveChatDataEntity();
        entity.nickname = userInfo.nickname;
        entity.uuid = userInfo.uuid;
        entity.avatar = userInfo.getAvatar();
        entity.type = type;
        entity.tip = content;
        // The same content fills both the tip and the barrage text.
        entity.barrageContent = content;
        //目标明星信息
        entity.targetUuid = actStar.uid;
        entity.leadNick = actStar.nickName;
        // Each entry counts as one.
        entity.count = 1;
        return entity;
    }


    /**
     * The data's requests run through the try-catch aspect, which passes on what they throw outside
     * release builds; this passes it on unchanged, checked throwables included, as the woven
     * methods do.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
