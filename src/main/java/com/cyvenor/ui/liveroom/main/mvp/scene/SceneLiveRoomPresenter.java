/*
 * Acts as the presenter for a scene live room, passing its info, star, camera, source and config
 * requests to a SceneLiveRoomData built with this presenter's handler. Results come back as
 * Messages to onHandleMessage, which checks each payload's type and hands it to the matching view
 * callback. Star list results also set actStar, which createLiveChatEntity needs, so chat entities
 * can be built only after a star list has arrived. Comment sending, the credits toast and the
 * login plus real-name check go straight through the task starter or UI helpers instead of the
 * data object.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.player.widget.CreditsToastManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.module.login.R;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.task.HttpExecutor;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.base.mvp.BasePresenter;
import com.cyvenor.ui.browser.WebActivity;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.utils.DoSearchClosure;
import com.cyvenor.ui.liveroom.utils.SceneLiveUtils;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * 场景直播的Presenter
 */
public class SceneLiveRoomPresenter extends BasePresenter<SceneLiveView> {

    // ------------------------------------------------------------
    //  以下为：实例数据
    // ------------------------------------------------------------

    private final SceneLiveRoomData liveRoomData;

    public SceneLiveRoomPresenter(@NonNull SceneLiveView view) {
        super(view);
        // The data object gets an HttpTask running on the DoSearchClosure thread pool and this
        // presenter's handler, so its results are posted back as Messages that land in
        // onHandleMessage.
        this.liveRoomData = new SceneLiveRoomData(new HttpTask(AppContext.getContext(), new HttpExecutor(DoSearchClosure.getThreadPool(), false), null), getHandler());
    }

    /**
     * 请求直播间信息
     *
     * @param actId    直播活动ID
     * @param cameraId 摄影机ID
     */
    @WithTryCatchRuntime
    public void requestLiveInfo(@Nullable String actId, @Nullable String cameraId) {
        this.liveRoomData.requestLiveInfo(actId, cameraId);
    }

    /**
     * 请求明星列表
     */
    @WithTryCatchRuntime
    public void requestStarList(@NonNull String actId) {
        this.liveRoomData.requestStarList(actId);
    }

    /**
     * 请求摄影机列表
     */
    @WithTryCatchRuntime
    public void requestCameraList(@NonNull String actId) {
        this.liveRoomData.requestCameraList(actId);
    }

    /**
     * 请求【标准】视频源
     *
     * @param actId    活动ID
     * @param cameraId 摄影机ID
     * @param mac      附加参数
     */
    @WithTryCatchRuntime
    public void requestStandardLiveSource(@NonNull String actId, @NonNull String cameraId, @Nullable String mac) {
        // A standard source is the multi-bitrate request with mba set to null, so both paths end
        // in the same data call.
        this.requestLiveSource(actId, cameraId, null, mac);
    }

    /**
     * 请求【多码率】视频源
     *
     * @param actId    直播ID
     * @param cameraId 摄影机ID
     * @param mba      码率参数
     * @param mac      附加参数
     */
    @WithTryCatchRuntime
    public void requestLiveSource(@NonNull String actId, @NonNull String cameraId, @Nullable String mba, @Nullable String mac) {
        this.liveRoomData.requestLiveSource(actId, cameraId, mba, mac);
    }

    /**
     * 请求直播间配置信息
     *
     * @param activityId 直播活动ID
     * @param cameraId   摄影机ID
     */
    @WithTryCatchRuntime
    public void requestLiveConfig(@Nullable String activityId, @Nullable String cameraId) {
        this.liveRoomData.requestLiveConfig(activityId, cameraId);
    }

    /**
     * Kept as a field so that a dialog left open by an earlier check is dismissed before a new one
     * is built.
     */
    CommonDialog dialog;

    /**
     * 校验直播间的认证（包含登陆校验 & 实名认证）
     *
     * @return 认证通过返回 true；否则 false
     */
    @WithTryCatchRuntime
    public boolean checkAccountCertification() {
        // 校验登录
        if (getView() == null) {
            // Without a view no login page or dialog can be hosted, so the check fails quietly.
            return false;
        }
        if (!UserManager.isLogin()) {
            // Opens the login flow and reports failure, so the caller must run the check again
            // once the user has logged in.
            LoginEntry.showLoginFromPage(23);
            return false;
        }
        // 校验实名认证
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Passes when the certification feature is off, when no user info is loaded, or when
        // iscert is 1; with the feature on and iscert 0 the code falls through to the dialog.
        if (!ImgoLoginDataProvider.isCertificationEnabled() || (userInfo == null || userInfo.iscert == 1)) {
            // 实名认证未开启；用户信息为空；用户已认证
            return true;
        }
        // 弹窗提示实名认证
        DialogUtils.dismissDialog(dialog);
        // The previous dialog was dismissed just above, so repeated calls replace the prompt
        // rather than stacking copies.
        dialog = new CommonDialog(getView().getHostActivity());
        dialog
                .setContent((CharSequence) AppContext.getContext().getString(R.string.imgo_login_binding_phone_title))
                .setLeftButton(R.string.imgo_login_binding_phone_left)
                .setRightButton(R.string.imgo_login_binding_phone_right)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setButtonListener(new CommonDialog.DialogButtonListener(dialog) {
                    @Override
                    @WithTryCatchRuntime
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                        DialogUtils.dismissDialog(dialog);
                    }

                    @Override
                    @WithTryCatchRuntime
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        // The right button closes the prompt and opens the bind-phone web page on
                        // the host activity.
                        DialogUtils.dismissDialog(dialog);
                        WebActivity.openBindPhone(getView().getHostActivity());
                    }
                });
        dialog.show();
        // Returns false even while the dialog is showing, so the caller's action does not go ahead
        // until a later check passes.
        return false;
    }

    /**
     * 发送评论
     *
     * @param activityId 活动ID
     * @param cameraId   摄影机ID
     * @param content    发送内容
     * @param type       消息类型 1 为图片，5 为语音
     * @param parentId   回复父ID
     * @param parentName 父名字
     */
    @WithTryCatchRuntime
    public void sendComment(@NonNull String activityId, @NonNull String cameraId, @NonNull String content,
                            int type, long parentId, @Nullable String parentName,
                            @Nullable String images, @Nullable String voiceId, int msgType) {
        // Nothing is sent if there is no view or the host activity is gone or finishing.
        if (getView() == null || getView().getHostActivity() == null || getView().getHostActivity().isFinishing()) {
            return;
        }
        if (getTaskStarter() == null) {
            return;
        }
        // 构造请求参数，过滤不必要的参数
        HttpParams params = new ImgoHttpParams();
        try {
            // Strips the default GET entries type, ticket and uuid so they are not sent in the
            // query. uuid and ticket are added again in the body below, and type is replaced by
            // the comment type. An exception here is only printed, and the comment is still sent.
            Map<String, String> httpMap = params.getParams(HttpParams.Type.GET);
            if (httpMap != null) {
                httpMap.remove("type");
                httpMap.remove("ticket");
                httpMap.remove("uuid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 必要的参数
        params.put("platform", "android", HttpParams.Type.BODY);
        params.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        params.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);
        // 其他参数
        params.put("subjectType", "liveshow", HttpParams.Type.BODY);
        params.put("subjectId", activityId, HttpParams.Type.BODY);
        params.put("content", content, HttpParams.Type.BODY);
        params.put("type", type, HttpParams.Type.BODY);
        // Only type 1 carries images and only type 5 carries a voice id; any other type sends just
        // the content.
        if (type == 1) {
            params.put("images", images, HttpParams.Type.BODY);
        } else if (type == 5) {
            params.put("voice", voiceId, HttpParams.Type.BODY);
        }
        // A parentId of 0 means the comment is not a reply, so no parent field is sent.
        if (parentId != 0) {
            params.put("parentId", parentId, HttpParams.Type.BODY);
        }
        // A negative msgType leaves msg_type out of the body; 0 and above are sent.
        if (msgType >= 0) {
            params.put("msg_type", msgType, HttpParams.Type.BODY);
        }
        if (!TextUtils.isEmpty(parentName)) {
            params.put("parentName", parentName, HttpParams.Type.BODY);
        }
        params.put("flag", "liveshow", HttpParams.Type.BODY);
        params.put("key", cameraId, HttpParams.Type.BODY);
        params.put("activityId", activityId, HttpParams.Type.BODY);
        // 请求发送评论
        getTaskStarter().startTask("https://live.api.example/live/sendcomment", params, new ImgoHttpCallBack() {
            @Override
            public void success(Object result) {
                // 不处理返回数据
            }

            @Override
            public void failed(@Nullable Object result, int errorType, int errCode, @Nullable String errMsg, @Nullable Throwable throwable) {
            }
        });
    }

    /**
     * 请求积分任务Toast，无Toast时提示msg
     */
    @WithTryCatchRuntime
    final void requestCreditsToast(
            @NonNull
                    String msg) {
        if (getTaskStarter() == null) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("type", 5);
        // Caching is switched on for this request, but previewCache is empty, so any cached result
        // is never shown before the network reply.
        getTaskStarter().setCacheEnabled(true).startTask("https://credits.example/credits/toast", params, new ImgoHttpCallBack<CreditsTaskToastEntity>() {
            @Override
            @WithTryCatchRuntime
            public void success(CreditsTaskToastEntity entity) {
                // When the entity has a toast, the credits toast is shown on the host activity and
                // a cv event is reported. Otherwise the caller's msg is shown, so the user sees
                // exactly one of the two.
                if (entity.hasToast()) {
                    CreditsToastManager.getInstance().showToast(Objects.requireNonNull(getView()).getHostActivity(), entity);
                    ReportManager.getInstance().reportCv("c_successtasktoast", "live_sceneLive", null);
                } else {
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void failed(@Nullable CreditsTaskToastEntity result, int errorType, int errCode, @Nullable String errMsg, @Nullable Throwable throwable) {
                // A failed request also falls back to the plain msg toast.
                ToastUtils.show(msg);
            }

            @Override
            public void previewCache(CreditsTaskToastEntity result) {
            }
        });
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull Message msg) {
        super.onHandleMessage(msg);
        if (getView() == null) {
            return;
        }
        // Each what code matches one request type: 2 info, 3 stars, 10 config, 4 cameras, 1
        // source. Other codes are ignored, and a payload of the wrong type is dropped for every
        // case except the source case.
        switch (msg.what) {
            case 2:
                if (msg.obj instanceof LiveInfoEntity) {
                    getView().callbackLiveInfo((LiveInfoEntity) msg.obj);
                }
                break;
            case 3:
                if (msg.obj instanceof StarListEntity) {
                    StarListEntity entity = (StarListEntity) msg.obj;
                    getView().callbackStarList(entity);
                    // Caches the star picked by SceneLiveUtils.getActStar so that later chat
                    // entities can target it.
                    this.actStar = SceneLiveUtils.getActStar(entity);
                }
                break;
            case 10:
                if (msg.obj instanceof LiveConfigEntity) {
                    getView().updateLiveConfig((LiveConfigEntity) msg.obj);
                }
                break;
            case 4:
                if (msg.obj instanceof LiveCameraListEntity) {
                    getView().callbackCameraList((LiveCameraListEntity) msg.obj);
                }
                break;
            case 1:
                if (msg.obj instanceof LiveSourceEntity) {
                    getView().callbackLiveSource((LiveSourceEntity) msg.obj);
                } else {
                    // For code 1, anything that is not a LiveSourceEntity is passed to the view as
                    // null so the view still learns the source request ended.
                    getView().callbackLiveSource(null);
                }
                break;
        }
    }

    // ------------------------------------------------------------
    //  以下为：其他内部方法
    // ------------------------------------------------------------

    @Override
    protected Executor getExecutor() {
        // Overrides the base presenter's executor with the shared VOD system executor.
        return ThreadManager.getSystemExecutorServiceForVod();
    }

    /**
     * Stays null until a star list message has been handled, and is replaced by each later one.
     */
    private StarListEntity.StarEntity actStar;

    @WithTryCatchRuntime
    final LiveChatDataEntity createLiveChatEntity(int type, @Nullable String content) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Returns null when no user info is loaded or no star list has been received yet, so
        // callers must handle a null entity.
        if (userInfo != null && this.actStar != null) {
            LiveChatDataEntity chatEntity = new LiveChatDataEntity();
            chatEntity.nickname = userInfo.nickname;
            chatEntity.uuid = userInfo.uuid;
            chatEntity.avatar = userInfo.getAvatar();
            chatEntity.type = type;
            chatEntity.tip = content;
            chatEntity.barrageContent = content;
            // The message targets the cached star's uid and nickname, is sent from the current
            // user's profile, and uses content as both tip and barrage text with a count of 1.
            chatEntity.targetUuid = actStar.uid;
            chatEntity.leadNick = actStar.nickName;
            chatEntity.count = 1;
            return chatEntity;
        }
        return null;
    }

}
