/*
 * Drives the personal-center screen: it loads card modules and user info through
 * PersonalCenterModel, renders cards on the fragment, and follows login changes through a
 * SessionManager listener. Each public entry point builds a join point and hands a closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, and the closure runs the matching static body such
 * as refreshCachedCards, dispatchMessage or releaseListener. The destroyed flag, raised by
 * onDestory and cleared by onResume, makes dispatchMessage drop late messages. MeModuleManager
 * holds the card data that is read as a cache before loading and written after each render.
 */
package com.cyvenor.personalcenter.main.me.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.entity.UserCollectItem;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.net.VoidCallBack;
import com.rallerel.imgo.util.UserVideoCollectUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.personalcenter.NavigatorHolder;
import com.cyvenor.personalcenter.main.me.MainMeFragment;
import com.cyvenor.personalcenter.main.me.bean.CardData;
import com.cyvenor.personalcenter.main.me.handler.CreditsCardHandler;
import com.cyvenor.personalcenter.main.me.handler.MeMessage;
import com.cyvenor.personalcenter.main.me.helper.MeModuleManager;
import com.cyvenor.personalcenter.main.me.model.PersonalCenterModel;
import com.cyvenor.task.HttpTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * 个人中心模块主Presenter
 */

public class MainMePresenter extends BasePresenter<MainMeFragment> {
    /**
     * MODE_LOCAL marks cached cards and MODE_LOGIN freshly returned ones; dispatchMessage starts
     * from MODE_GUEST but renders only once one of the other two applies.
     */
    public static final int MODE_GUEST = 0;
    public static final int MODE_LOCAL = 1;
    public static final int MODE_LOGIN = 2;
    /**
     * Join point descriptions, one per public method routed through the aspect; the static block
     * fills them before any Factory.makeJP call reads them.
     */
    private static JoinPoint.StaticPart requestModuleListPart = null;
    private static JoinPoint.StaticPart handlerMessagePart = null;
    private static JoinPoint.StaticPart requestUserInfoPart = null;
    private static JoinPoint.StaticPart onResumePart = null;
    private static JoinPoint.StaticPart onDestoryPart = null;
    private static JoinPoint.StaticPart syncLocalCollectsPart = null;
    private final PersonalCenterModel model;
    /**
     * Raised by releaseListener and cleared by restartLoading; while it is true, dispatchMessage
     * returns at once, so replies arriving after onDestory never touch the fragment.
     */
    private boolean destroyed = false;
    /**
     * Kept so releaseListener can remove the same instance from SessionManager; it is nulled
     * afterwards and never registered again by onResume.
     */
    private SessionManager.UserInfoListener userInfoListener;

    static {
        initJoinPoints();
    }

    // 为各个切面方法创建连接点信息
    private static void initJoinPoints() {
        // Each makeSJP call records a method's name, declaring type, parameter types and names and
        // return type as strings.
        Factory factory = new Factory("MainMePresenter.java", MainMePresenter.class);
        requestModuleListPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestModuleList", "com.cyvenor.personalcenter.main.me.presenter.MainMePresenter", "boolean",
                "refershAll", "", "void"), 62);
        handlerMessagePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handlerMessage", "com.cyvenor.personalcenter.main.me.presenter.MainMePresenter",
                "int:com.cyvenor.personalcenter.main.me.handler.MainMeMessage", "what:message", "", "void"), 78);
        requestUserInfoPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestUserInfo", "com.cyvenor.personalcenter.main.me.presenter.MainMePresenter", "", "", "",
                "void"), 114);
        onResumePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.cyvenor.personalcenter.main.me.presenter.MainMePresenter", "boolean",
                "refershAll", "", "void"), 122);
        onDestoryPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestory", "com.cyvenor.personalcenter.main.me.presenter.MainMePresenter", "", "", "", "void"),
                132);
        syncLocalCollectsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "syncLocalCollects", "com.cyvenor.personalcenter.main.me.presenter.MainMePresenter",
                "com.cyvenor.task.TaskStarter:android.content.Context", "starter:context", "", "void"), 144);
    }

    public MainMePresenter(@Nullable Context context, @NonNull MainMeFragment view) {
        // A null context falls back to AppContextHolder.getContext(), which keeps the base class's
        // non-null context rule.
        super((context == null) ? AppContextHolder.getContext() : context, view);

        //数据回调
        CreditsCardHandler cardHandler = new CreditsCardHandler(this);

        // The model and the login listener share one CreditsCardHandler bound to this presenter.
        model = new PersonalCenterModel(cardHandler);
        userInfoListener = new SessionManager.UserInfoListener() {
            @Override
            public void onUserInfoChanged(@Nullable UserInfo userInfo) {
                // Any user-info change only posts what code 10, which dispatchMessage answers by
                // reading the current login state, so the userInfo argument itself goes unused.
                cardHandler.sendMessage(cardHandler.obtainMessage(10));
            }
        };
        //监听登录状态变更
        SessionManager.getInstance().addListener(userInfoListener);
    }

    /**
     * Body of requestModuleList: any non-empty cached list is shown at once in MODE_LOCAL, then
     * the model is asked for fresh cards; refershAll reaches both calls unchanged.
     */
    static final void refreshCachedCards(MainMePresenter presenter, boolean refershAll, JoinPoint joinPoint) {
        CardData cachedData = presenter.getCachedCardData();
        // Every link from CardData down to the list is checked, so an empty or partial cache
        // renders nothing while the card load below still runs.
        if (cachedData != null && cachedData.data != null && cachedData.data.list != null && !cachedData.data.list.isEmpty()) {
            presenter.view.setAndUpdateListData(cachedData.data.list, MainMePresenter.MODE_LOCAL, refershAll);
        }
        presenter.model.loadCardList(refershAll);
    }

    /**
     * 获取用户模块数据
     *
     * @param refershAll
     */
    @WithTryCatchRuntime()
    public void requestModuleList(boolean refershAll) {
        try {
            // The join point carries this presenter and the boxed argument; the same values plus
            // the join point fill the state in the order MainMeRefreshClosure unpacks them.
            JoinPoint joinPoint = Factory.makeJP(requestModuleListPart, this, this, Conversions.booleanObject(refershAll));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(refershAll), joinPoint};
            // The same build-join-point, pack-state, run-closure pattern repeats in every public
            // entry point below.
            aspect.excuteWithTryCatch(new MainMeRefreshClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow passes any Throwable up unchanged, whether checked or not, without wrapping
            // it.
            throw rethrow(thrown);
        }
    }

    /**
     * Body of handlerMessage: what code 1 renders a card list, code 10 tells the fragment the
     * current login state, and every other code is ignored.
     */
    static final void dispatchMessage(MainMePresenter presenter, int what, MeMessage message, JoinPoint joinPoint) {
        if (presenter.destroyed) {
            return;
        }
        switch (what) {
            case 1:
                //M：执行数据渲染
                CardData listData = (CardData) message.obj;
                // An arg1 of 19 asks for a full refresh; any other value renders with refershAll
                // false.
                boolean refershAll = message.arg1 == 19;
                // 没有返回数据时使用缓存数据
                boolean isCached = listData == null;

                // A non-null obj gives MODE_LOGIN; a null obj falls back to the cache, giving
                // MODE_LOCAL when cached data exists and staying MODE_GUEST otherwise, in which
                // case nothing gets rendered.
                int mode = MainMePresenter.MODE_GUEST;
                if (isCached) {
                    listData = presenter.getCachedCardData();
                    if (listData != null) {
                        mode = MainMePresenter.MODE_LOCAL;
                    }
                } else {
                    mode = MainMePresenter.MODE_LOGIN;
                }

                // Only a non-empty list reaches the fragment; the shown data is then stored in
                // MeModuleManager, so fresh cards become the cache the next requestModuleList
                // shows first.
                if (listData != null && listData.data != null && listData.data.list != null && !listData.data.list.isEmpty()) {
                    presenter.view.setAndUpdateListData(listData.data.list, mode, refershAll);
                    MeModuleManager.getInstance().setCardData(listData);
                }
                break;
            case 10:
                presenter.view.whenLoginChanged(SessionManager.isLoggedInNow());
                break;
        }
    }

    @WithTryCatchRuntime()
    @Override
    public void handlerMessage(int what, MeMessage message) {
        try {
            JoinPoint joinPoint = Factory.makeJP(handlerMessagePart, this, this, Conversions.intObject(what), message);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(what), message, joinPoint};
            aspect.excuteWithTryCatch(new MainMeMessageClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    @Nullable
    private CardData getCachedCardData() {
        // Returns the card data held by MeModuleManager, which may be null before any successful
        // load.
        return MeModuleManager.getInstance().getCardData();
    }

    /**
     * Body of requestUserInfo: it only asks the model to load user info.
     */
    static final void reloadCollects(MainMePresenter presenter, JoinPoint joinPoint) {
        presenter.model.loadUserInfo();
    }

    /**
     * 获取用户信息
     */
    @WithTryCatchRuntime()
    public void requestUserInfo() {
        try {
            JoinPoint joinPoint = Factory.makeJP(requestUserInfoPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new MainMeReloadClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void restartLoading(MainMePresenter presenter, boolean refershAll, JoinPoint joinPoint) {
        // Clearing destroyed first lets replies be dispatched again after an earlier onDestory;
        // each of the two requests then passes through the aspect on its own.
        presenter.destroyed = false;
        presenter.requestUserInfo();
        presenter.requestModuleList(refershAll);
    }

    /**
     * 重数据数据请求
     */
    @WithTryCatchRuntime()
    public void onResume(boolean refershAll) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumePart, this, this, Conversions.booleanObject(refershAll));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(refershAll), joinPoint};
            aspect.excuteWithTryCatch(new MainMeResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body of onDestory: destroyed is raised first so messages still queued are dropped, then the
     * listener is removed from SessionManager and the field cleared.
     */
    static final void releaseListener(MainMePresenter presenter, JoinPoint joinPoint) {
        presenter.destroyed = true;
        SessionManager.getInstance().removeListener(presenter.userInfoListener);
        if (presenter.userInfoListener != null) {
            presenter.userInfoListener = null;
        }
    }

    /**
     * 清理回调资源
     */
    @WithTryCatchRuntime()
    public void onDestory() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onDestoryPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new MainMeDestroyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    /**
     * 同步本地收藏
     *
     * @param task
     */
    @WithTryCatchRuntime()
    public void syncLocalCollects(@Nullable final HttpTask task, @NonNull final Context context) {
        try {
            JoinPoint joinPoint = Factory.makeJP(syncLocalCollectsPart, this, this, task, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, task, context, joinPoint};
            aspect.excuteWithTryCatch(new MainMeSyncClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body of syncLocalCollects: with no task it does nothing; otherwise it reads local collects
     * and, when they come back as a non-empty string, uploads them with the task and clears the
     * local copy after a successful upload.
     */
    static final void syncLocalCollectsBody(final MainMePresenter presenter, final HttpTask task, final Context context,
            JoinPoint joinPoint) {
        if (task == null) {
            return;
        }

        UserVideoCollectUtil.loadLocalCollects(context, new UserVideoCollectUtil.CollectCallback() {

            @Override
            public void onResult(int what, Object... params) {
                // Only result code 4096 is acted on; the data is expected as a String in
                // params[1], so fewer than two params or an empty string means no upload.
                if (what == 4096) {
                    String strCollectResult = null;
                    if (params != null && params.length > 1) {
                        strCollectResult = (String) params[1];
                    }
                    if (!TextUtils.isEmpty(strCollectResult)) {
                        UserVideoCollectUtil.uploadCollects(task, new VoidCallBack() {
                            @Override
                            public void handleSuccess(JsonVoid t) {
                                super.handleSuccess(t);
                                // After a successful upload, syncCollects with flag true notifies
                                // the navigator and clears local collects; its boolean result is
                                // ignored here.
                                presenter.syncCollects(context, true, null);
                            }
                        }, strCollectResult);
                    }
                }
            }
        });
    }

    /**
     * 执行收藏逻辑
     *
     * @param collectList
     */
    private boolean syncCollects(@NonNull Context mContext, boolean flag, @Nullable List<UserCollectItem> collectList) {
        // Returns false for a null context. With flag true it reports the sync and clears local
        // collects; with flag false it saves collectList and returns false for a null or empty
        // list. For example, flag false with three items saves them and returns true.
        if (mContext == null) {
            return false;
        }
        if (flag) {
            NavigatorHolder.getNavigator().onCollectSynced();
            UserVideoCollectUtil.clearLocalCollects(mContext);
        } else {
            if (collectList == null || collectList.isEmpty()) {
                return false;
            }
            UserVideoCollectUtil.saveLocalCollects(mContext, collectList);
        }
        return true;
    }

    // 原样抛出切面执行中出现的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable escape without a throws clause; since
        // the method never returns, the RuntimeException return type only lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
