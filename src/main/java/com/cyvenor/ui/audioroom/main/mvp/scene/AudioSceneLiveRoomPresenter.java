/*
 * Presenter for the audio scene live room. It passes live info, star list, live source, config and
 * camera list requests to an AudioSceneLiveRoomData and turns the Messages handled in
 * onHandleMessage into view callbacks. It builds the comment and credits-toast HTTP requests
 * itself. Each method marked @WithTryCatchRuntime packs its arguments and an AspectJ JoinPoint
 * into an array and hands it to LibTryCatchRuntimeAspect.excuteWithTryCatch; the static do-method
 * of the matching name holds the logic and takes the same values in the same order. The star
 * picked from the star list is kept so chat entities can name their target, and the bind-phone
 * dialog is kept so its button callback can close it.
 */
package com.cyvenor.ui.audioroom.main.mvp.scene;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.CommonDialog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.module.login.R;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.task.HttpExecutor;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils;
import com.cyvenor.ui.audioroom.utils.AudioSceneExecutors;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 直播间Presenter
 */
public class AudioSceneLiveRoomPresenter extends BasePresenter<AudioSceneLiveRoomView> {

    /**
     * Each static part describes the signature of one wrapped method and is paired with that
     * method in Factory.makeJP. All stay null until initJoinPoints runs in the static initializer,
     * so they are set before any instance can make a wrapped call.
     */
    private static JoinPoint.StaticPart liveInfoJoinPoint = null;
    private static JoinPoint.StaticPart starListJoinPoint = null;
    private static JoinPoint.StaticPart standardLiveSourceJoinPoint = null;
    private static JoinPoint.StaticPart liveSourceJoinPoint = null;
    private static JoinPoint.StaticPart liveConfigJoinPoint = null;
    private static JoinPoint.StaticPart accountCertificationJoinPoint = null;
    private static JoinPoint.StaticPart sendCommentJoinPoint = null;
    private static JoinPoint.StaticPart creditsToastJoinPoint = null;
    private static JoinPoint.StaticPart cameraListJoinPoint = null;
    private static JoinPoint.StaticPart handleMessageJoinPoint = null;
    private static JoinPoint.StaticPart chatEntityJoinPoint = null;

    /**
     * Runs the live info, star list, live source, config and camera list requests for the
     * do-methods. It is built with this presenter's handler, and onHandleMessage unpacks Messages
     * that carry exactly those entity types.
     */
    private final AudioSceneLiveRoomData liveRoomData;
    /**
     * Set only in the star list case of doHandleMessage, from AudioSceneLiveUtils.getActStar.
     * Until a star list has arrived it stays null, and doCreateLiveChatEntity returns null.
     */
    private StarListEntity.StarEntity starEntity;
    /**
     * Package-private so the button callback in AudioSceneLiveRoomPresenter$1 can dismiss it.
     * doCheckAccountCertification dismisses the previous instance before replacing it.
     */
    CommonDialog bindPhoneDialog;

    public AudioSceneLiveRoomPresenter(@NonNull AudioSceneLiveRoomView view) {
        super(view);
        // The data object gets a new HttpTask whose HttpExecutor runs on the AudioSceneExecutors
        // executor, together with the handler from BasePresenter's getHandler().
        liveRoomData = new AudioSceneLiveRoomData(new HttpTask(AppContext.getContext(), new HttpExecutor(AudioSceneExecutors.getExecutor(), false), null), getHandler());
    }

    /**
     * 请求直播信息
     */
    @WithTryCatchRuntime
    public void requestLiveInfo(@Nullable String activityId, @Nullable String channelId) {
        try {
            // The join point records this call's arguments for the aspect. The array below repeats
            // them with the presenter first and the join point last, matching the parameter order
            // of doRequestLiveInfo.
            JoinPoint joinPoint = Factory.makeJP(liveInfoJoinPoint, this, this, activityId, channelId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, activityId, channelId, joinPoint};
            aspect.excuteWithTryCatch(new AudioSceneLiveRoomPresenter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the aspect, checked or not, leaves the method unchanged through
            // rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * 请求角色信息
     */
    @WithTryCatchRuntime
    public void requestStarList(@NonNull String activityId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(starListJoinPoint, this, this, activityId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, activityId, joinPoint};
            // Same wrapping as requestLiveInfo, with doRequestStarList's parameter order in the
            // array.
            aspect.excuteWithTryCatch(new AudioSceneLiveRoomPresenter$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * 请求标准直播源
     */
    @WithTryCatchRuntime
    public void requestStandardLiveSource(@NonNull String activityId, @NonNull String cameraId, @Nullable String deviceId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(standardLiveSourceJoinPoint, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array follows doRequestStandardLiveSource's parameters, and a null deviceId is
            // passed on as is.
            Object[] args = {this, activityId, cameraId, deviceId, joinPoint};
            aspect.excuteWithTryCatch(new AudioSceneLiveRoomPresenter$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * 请求直播源
     */
    @WithTryCatchRuntime
    public void requestLiveSource(@NonNull String activityId, @NonNull String cameraId, @Nullable String pt, @Nullable String deviceId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(liveSourceJoinPoint, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // pt and deviceId may be null, and the array order matches doRequestLiveSource.
            Object[] args = {this, activityId, cameraId, pt, deviceId, joinPoint};
            aspect.excuteWithTryCatch(new AudioSceneLiveRoomPresenter$AjcClosure7(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * 请求 live_config
     */
    @WithTryCatchRuntime
    public void requestLiveConfig(@Nullable String activityId, @Nullable String cameraId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(liveConfigJoinPoint, this, this, activityId, cameraId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Both ids may be null and reach doRequestLiveConfig unchecked, in this order.
            Object[] args = {this, activityId, cameraId, joinPoint};
            aspect.excuteWithTryCatch(new AudioSceneLiveRoomPresenter$AjcClosure9(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * 检测账号是否认证，未认证时弹出绑定手机号提示，未登录时跳转登录。
     *
     * @return true：已认证或无需认证 false：未认证或未登录
     */
    @WithTryCatchRuntime
    public boolean checkAccountCertification() {
        try {
            // The method takes no arguments, so the join point carries only this, and the array
            // holds only the presenter and the join point.
            JoinPoint joinPoint = Factory.makeJP(accountCertificationJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // excuteWithTryCatch returns an Object, which Conversions.booleanValue turns back into
            // the boolean this method returns.
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new AudioSceneLiveRoomPresenter$AjcClosure11(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * 发送评论
     */
    @WithTryCatchRuntime
    public void sendComment(@NonNull String activityId, @NonNull String channelId, @NonNull String content, int type, long parentId,
                            @Nullable String parentName, @Nullable String images, @Nullable String voice, int msgType) {
        try {
            JoinPoint joinPoint = Factory.makeJP(sendCommentJoinPoint, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Primitive arguments are boxed with Conversions because the array is Object[]. Their
            // positions match doSendComment's int, long and int parameters.
            Object[] args = {this, activityId, channelId, content, Conversions.intObject(type), Conversions.longObject(parentId),
                    parentName, images, voice, Conversions.intObject(msgType), joinPoint};
            aspect.excuteWithTryCatch(new AudioSceneLiveRoomPresenter$AjcClosure13(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * 请求积分任务提示，没有提示时显示传入的文案
     */
    @WithTryCatchRuntime
    final void requestCreditsToast(@NonNull String message) {
        try {
            JoinPoint joinPoint = Factory.makeJP(creditsToastJoinPoint, this, this, message);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, message, joinPoint};
            // doRequestCreditsToast takes the same values and hands message to
            // AudioSceneLiveRoomPresenter$3 as its fallback toast text.
            aspect.excuteWithTryCatch(new AudioSceneLiveRoomPresenter$AjcClosure15(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * 请求机位列表
     */
    @WithTryCatchRuntime
    public void requestCameraList(@NonNull String activityId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(cameraListJoinPoint, this, this, activityId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, activityId, joinPoint};
            // Same wrapping as the other requests, in doRequestCameraList's parameter order.
            aspect.excuteWithTryCatch(new AudioSceneLiveRoomPresenter$AjcClosure17(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull Message msg) {
        try {
            // Wrapped like the request methods, so dispatching a Message to the view also goes
            // through LibTryCatchRuntimeAspect.excuteWithTryCatch.
            JoinPoint joinPoint = Factory.makeJP(handleMessageJoinPoint, this, this, msg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, msg, joinPoint};
            aspect.excuteWithTryCatch(new AudioSceneLiveRoomPresenter$AjcClosure19(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    protected Executor getExecutor() {
        // Returns ThreadManager's system executor for vod, not the AudioSceneExecutors executor
        // that liveRoomData's HttpExecutor uses.
        return ThreadManager.getSystemExecutorServiceForVod();
    }

    @WithTryCatchRuntime
    final LiveChatDataEntity createLiveChatEntity(int type, @Nullable String msg) {
        try {
            // type is boxed for both the join point and the array. The returned Object is cast
            // back to LiveChatDataEntity, and a null result passes through the cast.
            JoinPoint joinPoint = Factory.makeJP(chatEntityJoinPoint, this, this, Conversions.intObject(type), msg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(type), msg, joinPoint};
            return (LiveChatDataEntity) aspect.excuteWithTryCatch(new AudioSceneLiveRoomPresenter$AjcClosure21(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    static {
        // Runs once when the class is initialized, so every static part is set before any instance
        // exists to build a JoinPoint.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The Factory is keyed on the source file name and this class. Each makeSJP call below
        // pairs the method-execution kind with one method's modifier string, name, declaring type,
        // parameter types and names, and return type.
        Factory factory = new Factory("AudioSceneLiveRoomPresenter.java", AudioSceneLiveRoomPresenter.class);
        liveInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestLiveInfo", "com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomPresenter", "java.lang.String:java.lang.String", "", "", "void"), 88);
        starListJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestStarList", "com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomPresenter", "java.lang.String", "", "", "void"), 97);
        chatEntityJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "createLiveChatEntity", "com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomPresenter", "int:java.lang.String", "type:content", "", "com.cyvenor.ui.liveroom.bean.LiveChatDataEntity"), 406);
        standardLiveSourceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestStandardLiveSource", "com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomPresenter", "java.lang.String:java.lang.String:java.lang.String", "", "", "void"), 109);
        liveSourceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestLiveSource", "com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomPresenter", "java.lang.String:java.lang.String:java.lang.String:java.lang.String", "", "", "void"), 121);
        liveConfigJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestLiveConfig", "com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomPresenter", "java.lang.String:java.lang.String", "activityId:cameraId", "", "void"), 131);
        accountCertificationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkAccountCertification", "com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomPresenter", "", "", "", "boolean"), 141);
        sendCommentJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "sendComment", "com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomPresenter", "java.lang.String:java.lang.String:java.lang.String:int:long:java.lang.String:java.lang.String:java.lang.String:int", "activityId:cameraId:content:type:parentId:parentName:images:voiceId:msgType", "", "void"), 195);
        creditsToastJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "requestCreditsToast", "com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomPresenter", "java.lang.String", "msg", "", "void"), 314);
        cameraListJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestCameraList", "com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomPresenter", "java.lang.String", "", "", "void"), 352);
        handleMessageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onHandleMessage", "com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomPresenter", "android.os.Message", "msg", "", "void"), 358);
    }

    static final void doRequestLiveInfo(AudioSceneLiveRoomPresenter presenter, String activityId, String channelId, JoinPoint joinPoint) {
        // The ids are not checked here; both go to liveRoomData exactly as the caller passed them.
        presenter.liveRoomData.requestLiveInfo(activityId, channelId);
    }

    static final void doRequestStarList(AudioSceneLiveRoomPresenter presenter, String activityId, JoinPoint joinPoint) {
        presenter.liveRoomData.requestStarList(activityId);
    }

    static final void doRequestStandardLiveSource(AudioSceneLiveRoomPresenter presenter, String activityId, String cameraId, String deviceId, JoinPoint joinPoint) {
        // The standard source is the general request with pt set to null. Because it goes through
        // requestLiveSource, the call passes the aspect wrapper a second time.
        presenter.requestLiveSource(activityId, cameraId, null, deviceId);
    }

    static final void doRequestLiveSource(AudioSceneLiveRoomPresenter presenter, String activityId, String cameraId, String pt, String deviceId, JoinPoint joinPoint) {
        presenter.liveRoomData.requestLiveSource(activityId, cameraId, pt, deviceId);
    }

    static final void doRequestLiveConfig(AudioSceneLiveRoomPresenter presenter, String activityId, String cameraId, JoinPoint joinPoint) {
        presenter.liveRoomData.requestLiveConfig(activityId, cameraId);
    }

    /**
     * Results by case. No view gives false. Logged in, with certification disabled, no user info
     * or iscert equal to 1, gives true. Logged in with iscert 0 while certification is enabled
     * shows the bind-phone dialog and gives false. Not logged in opens the login page and gives
     * false.
     */
    static final boolean doCheckAccountCertification(AudioSceneLiveRoomPresenter presenter, JoinPoint joinPoint) {
        if (presenter.getView() == null) {
            return false;
        }
        if (UserManager.isLogin()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            // A null userInfo counts as passing, so a logged-in user whose info is not loaded yet
            // is let through.
            if (!ImgoLoginDataProvider.isCertificationEnabled() || userInfo == null || userInfo.iscert == 1) {
                return true;
            }
            // Closing the earlier dialog first keeps repeated checks from stacking dialogs and
            // leaves bindPhoneDialog pointing at the one on screen.
            DialogUtils.dismissDialog(presenter.bindPhoneDialog);
            presenter.bindPhoneDialog = new CommonDialog(presenter.getView().getHostActivity());
            // The callback gets both the presenter and this dialog; the dialog can also be closed
            // by back or an outside touch without either button.
            presenter.bindPhoneDialog.setTitle(AppContext.getContext().getString(R.string.imgo_login_binding_phone_title)).setLeftButtonText(R.string.imgo_login_binding_phone_left).setRightButtonText(R.string.imgo_login_binding_phone_right).setCancelable(true).setCanceledOnTouchOutside(true).setCallback(new AudioSceneLiveRoomPresenter$1(presenter, presenter.bindPhoneDialog));
            presenter.bindPhoneDialog.show();
        } else {
            // The login page is opened, but the method still returns false below, so a later call
            // is needed once login completes.
            LoginEntry.showLoginFromPage(23);
        }

        return false;
    }

    static final void doSendComment(AudioSceneLiveRoomPresenter presenter, String activityId, String channelId, String content, int type, long parentId, String parentName, String images, String voice, int msgType, JoinPoint joinPoint) {
        // Nothing is sent when the view or its host activity is missing or the activity is
        // finishing. As with the missing HttpTask case below, the caller gets no signal.
        if (presenter.getView() != null && presenter.getView().getHostActivity() != null && !presenter.getView().getHostActivity().isFinishing()) {
            if (presenter.getHttpTask() == null) {
                return;
            }
            HttpParams httpParams = new ImgoHttpParams();

            // 移除 GET 参数中的 type、ticket、uuid
            try {
                Map<String, String> getParams = httpParams.getParams(HttpParams.Type.GET);
                if (getParams != null) {
                    getParams.remove("type");
                    getParams.remove("ticket");
                    getParams.remove("uuid");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            httpParams.put("platform", "android", HttpParams.Type.BODY);
            httpParams.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
            httpParams.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);
            httpParams.put("subjectType", "liveshow", HttpParams.Type.BODY);
            httpParams.put("subjectId", activityId, HttpParams.Type.BODY);
            httpParams.put("content", content, HttpParams.Type.BODY);
            // type decides the optional attachment: 1 adds images, 5 adds voice, and any other
            // value sends neither, even when images or voice are non-null.
            httpParams.put("type", type, HttpParams.Type.BODY);
            if (type == 1) {
                httpParams.put("images", images, HttpParams.Type.BODY);
            } else if (type == 5) {
                httpParams.put("voice", voice, HttpParams.Type.BODY);
            }

            // A parentId of 0 means the comment has no parent, and the field is left out.
            if (parentId != 0L) {
                httpParams.put("parentId", parentId, HttpParams.Type.BODY);
            }

            // A negative msgType, for example -1, leaves msg_type out; 0 and above are sent.
            if (msgType >= 0) {
                httpParams.put("msg_type", msgType, HttpParams.Type.BODY);
            }

            // parentName is sent only when it is non-null and non-empty.
            if (!TextUtils.isEmpty(parentName)) {
                httpParams.put("parentName", parentName, HttpParams.Type.BODY);
            }
            httpParams.put("flag", "liveshow", HttpParams.Type.BODY);
            // The channel id is sent under key, while activityId appears both as subjectId and as
            // activityId.
            httpParams.put("key", channelId, HttpParams.Type.BODY);
            httpParams.put("activityId", activityId, HttpParams.Type.BODY);
            // The response callback receives activityId, parentId, msgType, content and channelId
            // to handle the reply.
            presenter.getHttpTask().request("https://chat.api.example/live/sendcomment", httpParams, new AudioSceneLiveRoomPresenter$2(presenter, activityId, parentId, msgType, content, channelId));
        }
    }

    static final void doRequestCreditsToast(AudioSceneLiveRoomPresenter presenter, String message, JoinPoint joinPoint) {
        // Without an HttpTask nothing happens, not even the fallback toast that
        // AudioSceneLiveRoomPresenter$3 would show.
        if (presenter.getHttpTask() == null) {
            return;
        }
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("type", 5);
        // The request runs on the presenter's HttpTask set to silent. The user sees only what
        // AudioSceneLiveRoomPresenter$3 shows: the credits toast, or message when there is none or
        // the request fails.
        presenter.getHttpTask().setSilent(true).request("https://points.api.example/credits/toast", httpParams, new AudioSceneLiveRoomPresenter$3(presenter, message));
    }

    static final void doRequestCameraList(AudioSceneLiveRoomPresenter presenter, String activityId, JoinPoint joinPoint) {
        presenter.liveRoomData.requestCameraList(activityId);
    }

    static final void doHandleMessage(AudioSceneLiveRoomPresenter presenter, Message msg, JoinPoint joinPoint) {
        // The base class handles the Message first. The view check comes after, so the base
        // handling still runs when the view is gone.
        presenter.superOnHandleMessage(msg);
        if (presenter.getView() == null) {
            return;
        }

        // Cases 2, 3 and 4 call the view only when msg.obj has the expected type. Cases 1 and 10
        // always call it and pass null otherwise, so the view also learns of a missing source or
        // config. Unknown codes are ignored.
        switch (msg.what) {
            case 2:
                if (msg.obj instanceof LiveInfoEntity) {
                    presenter.getView().callbackLiveInfo((LiveInfoEntity) msg.obj);
                }
                break;
            case 3:
                if (msg.obj instanceof StarListEntity) {
                    presenter.getView().callbackStarList((StarListEntity) msg.obj);
                    // The star picked here is what doCreateLiveChatEntity later uses as the target
                    // of a chat message.
                    presenter.starEntity = AudioSceneLiveUtils.getActStar((StarListEntity) msg.obj);
                }
                break;
            case 1:
                if (msg.obj instanceof LiveSourceEntity) {
                    presenter.getView().callbackLiveSource((LiveSourceEntity) msg.obj);
                } else {
                    presenter.getView().callbackLiveSource((LiveSourceEntity) null);
                }
                break;
            case 10:
                if (msg.obj instanceof LiveConfigEntity) {
                    presenter.getView().updateLiveConfig((LiveConfigEntity) msg.obj);
                } else {
                    presenter.getView().updateLiveConfig((LiveConfigEntity) null);
                }
                break;
            case 4:
                if (msg.obj instanceof LiveCameraListEntity) {
                    presenter.getView().callbackCameraList((LiveCameraListEntity) msg.obj);
                }
                break;
            default:
                break;
        }

    }

    static final LiveChatDataEntity doCreateLiveChatEntity(AudioSceneLiveRoomPresenter presenter, int type, @Nullable String content, JoinPoint joinPoint) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Returns null unless user info is available and a star has come from the star list. The
        // content goes to both tip and barrageContent, and count is fixed at 1.
        if (userInfo != null && presenter.starEntity != null) {
            LiveChatDataEntity entity = new LiveChatDataEntity();
            entity.nickname = userInfo.nickname;
            entity.uuid = userInfo.uuid;
            entity.avatar = userInfo.getAvatar();
            entity.type = type;
            entity.tip = content;
            entity.barrageContent = content;
            entity.targetUuid = presenter.starEntity.uid;
            entity.leadNick = presenter.starEntity.nickName;
            entity.count = 1L;
            return entity;
        } else {
            return null;
        }
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // original throwable is thrown unchanged. The declared return type only lets callers write
        // throw in front of the call.
        throw (T) thrown;
    }

    // 供静态方法调用父类的 onHandleMessage
    private void superOnHandleMessage(Message msg) {
        // The static doHandleMessage cannot use super. Calling presenter.onHandleMessage there
        // instead would re-enter the wrapped override and recurse.
        super.onHandleMessage(msg);
    }
}
