/*
 * Connects the short-video play list module to the host app by installing callback objects on the
 * PlayListManager and LoginHelper singletons. The first init call sets a one-time flag. In the
 * main process it first registers a user info provider and initializes LoginHelper with the
 * application, then registers handlers for login state, sharing, login, the follow page, shooting,
 * scheme routing, skins, clips config, a flag switch and the comment container. A
 * UserStateListener forwards later login changes to the play list. When the capture app is
 * missing, the shoot launcher fetches download info and shows a download dialog or a web page
 * instead. release removes the listener and releases the play list manager.
 */
package com.cyvenor.ui.videoclips.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig2;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.view.SkinnableButton;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.UserTokenHelper;
import com.rallerel.imgo.widget.CommonDialog;
import route.Router.RouterBuilder;
import com.cyvenor.common.share.ShareCallback;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.noah.comp_play_list.manager.PlayListManager;
import com.cyvenor.noah.compc_play.helper.LoginHelper;
import com.cyvenor.noah.compc_play.helper.callback.CommentContainerProvider;
import com.cyvenor.noah.compc_play.helper.callback.FlagProvider;
import com.cyvenor.noah.compc_play.helper.callback.FollowHandler;
import com.cyvenor.noah.compc_play.helper.callback.LoginHandler;
import com.cyvenor.noah.compc_play.helper.callback.PostLauncher;
import com.cyvenor.noah.compc_play.helper.callback.SchemeHandler;
import com.cyvenor.noah.compc_play.helper.callback.ShareHandler;
import com.cyvenor.noah.compc_play.helper.callback.SkinHandler;
import com.cyvenor.noah.compc_play.helper.callback.UserInfoProvider;
import com.cyvenor.noah.datalib.ShareInfo;
import com.cyvenor.noah.datalib.media.VideoInfo;
import com.cyvenor.noah.network.noahapi.NoahApi;
import com.cyvenor.noah.pro_framework.medium.user.DeviceIdProvider;
import com.cyvenor.noah.pro_framework.service.report.bussiness.FollowReporter;
import com.cyvenor.noah.toolslib.ProcessUtil;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.support.ServiceLocator;
import com.cyvenor.support.service.SkinService;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.login.compat.LoginUtil;
import com.cyvenor.ui.videoclips.bean.ActivityApkEntity;
import com.cyvenor.ui.videoclips.bean.VideoUserInfoEntity;
import com.cyvenor.ui.videoclips.config.ClipsCallbackProvider;
import com.cyvenor.ui.videoclips.config.VideoClipsConfig;
import com.cyvenor.ui.videoclips.follow.FollowDetailActivity;

import java.lang.ref.WeakReference;

/**
 * 小视频模块 注入点
 */
public class YouLiaoInjecter {

    /**
     * The post launcher checks whether this package is installed to choose between launching it by
     * URI and fetching download info.
     */
    private static final String NOAH_PACKAGE_NAME = "com.cyvenor.noah";
    /**
     * Set at the end of the first init call in any process, so later calls return at once; in a
     * non-main process no registration ever happens for this instance.
     */
    private boolean initialized = false;

    /**
     * Reads the state from UserManager.isLoggedIn rather than the passed userInfo, so a null
     * argument still maps to whatever the manager reports; added in registerLoginListener and
     * removed in release.
     */
    private UserManager.UserStateListener loginStateListener = new UserManager.UserStateListener() {
        @Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            if (UserManager.isLoggedIn()) {
                notifyLoggedIn();
            } else {
                notifyLoggedOut();
            }
        }
    };
    /**
     * Holds the most recent binding-phone dialog so the next check can dismiss it before creating
     * another; only one dialog is tracked at a time.
     */
    private CommonDialog bindingPhoneDialog;

    /**
     * Holder idiom: the instance is built when this nested class is first loaded, on the first
     * getInstance call, and JVM class initialization creates it only once across threads.
     */
    private static class InstanceHolder {
        static YouLiaoInjecter instance = new YouLiaoInjecter();
    }

    public static YouLiaoInjecter getInstance() {
        return InstanceHolder.instance;
    }

    // 为了防止外部再次new一个实例
    private YouLiaoInjecter() {}

    @WithTryCatchRuntime
    public void init() {
        if (initialized) {
            return;
        }

        // The process check limits listener and handler registration to the main process; other
        // processes only get the flag set.
        Application application = ImgoApplication.getsApplicationLike().getApplication();
        if (ProcessUtil.isMainProcess(application)) {
            // 注册用户相关的信息
            registerUserProviders();
            // LoginHelper is initialized before registerModules, which then installs the skin,
            // scheme, post launcher and clips objects on it.
            LoginHelper.getInstance().init(application);

            // 注册依赖组件
            registerModules();
        }
        initialized = true;
    }

    /**
     * init does not call this, so the caller decides when the play list manager is initialized
     * with the application and then given the global config from GlobalConfig2.
     */
    void initPlayList() {
        PlayListManager.getInstance().init(ImgoApplication.getsApplicationLike().getApplication(), false, 1);
        PlayListManager.getInstance().setGlobalConfig(GlobalConfig2.getConfig());
    }

    /**
     * 注册用户相关信息的提供者
     */
    private void registerUserProviders() {
        // The provider is queried on demand, so each call returns the current token and device id
        // rather than values captured at registration.
        PlayListManager.getInstance().setUserInfoProvider(new UserInfoProvider() {
            @Override
            public String getUserToken() {
                return UserTokenHelper.getInstance().getToken();
            }

            @Override
            public String getDeviceId() {
                return DeviceUtil.getDeviceId();
            }
        });
    }

    /**
     * 初始化依赖的模块
     */
    private void registerModules() {
        // The login listener is registered first, so an existing login reaches the play list
        // through notifyLoggedIn before the remaining handlers are installed.
        registerLoginListener();
        registerShareHandler();
        registerLoginHandler();
        registerFollowHandler();
        registerPostLauncher();
        registerSchemeRouter();
        registerSkinHandler();
        registerClipsModules();
        registerFlagProvider();
        registerCommentContainer();
    }

    /**
     * 标记开关
     */
    private void registerFlagProvider() {
        PlayListManager.getInstance().setFlagProvider(new FlagProvider() {
            @Override
            public boolean isFlagEnabled() {
                // Inverts the host switch: the module sees enabled unless DeviceInfo reports the
                // flag disabled.
                return !DeviceInfo.isFlagDisabled();
            }
        });
    }

    /**
     * 评论容器id
     */
    private void registerCommentContainer() {
        PlayListManager.getInstance().setCommentContainerProvider(new CommentContainerProvider() {
            @Override
            public int getCommentContainerId() {
                return R.id.fl_comment_container;
            }
        });
    }

    /**
     * 监听登录状态
     */
    private void registerLoginListener() {
        UserManager.getInstance().addUserStateListener(loginStateListener);
        // The listener only reacts to later changes, so an existing login is pushed at once here;
        // a logged-out start sends nothing until the state changes.
        if (UserManager.isLoggedIn()) {
            notifyLoggedIn();
        }
    }

    private void registerClipsModules() {
        // Hands the VideoClipsConfig singleton and a fresh ClipsCallbackProvider to LoginHelper.
        LoginHelper.getInstance().setClipsConfig(VideoClipsConfig.getInstance());
        LoginHelper.getInstance().setClipsCallbackProvider(new ClipsCallbackProvider());
    }

    /**
     * 注册换肤
     */
    private void registerSkinHandler() {
        SkinHandler skinNode = new SkinHandler() {

            @Override
            public boolean isSkinEnabled() {
                return SkinManager.getInstance().isSkinEnabled();
            }

            // Tries seven skinnable view types in order and forwards the id to the first match;
            // any other view is left untouched.
            @Override
            public void setSkinWidgetId(View view, int widgetId) {
                // 注册皮肤widgetId
                if (view instanceof SkinnableView) {
                    ((SkinnableView) view).setSkinWidgetId(widgetId);
                } else if (view instanceof SkinnableTextView) {
                    ((SkinnableTextView) view).setSkinWidgetId(widgetId);
                } else if (view instanceof SkinnableImageView) {
                    ((SkinnableImageView) view).setSkinWidgetId(widgetId);
                } else if (view instanceof SkinnableButton) {
                    ((SkinnableButton) view).setSkinWidgetId(widgetId);
                } else if (view instanceof SkinnableLinearLayout) {
                    ((SkinnableLinearLayout) view).setSkinWidgetId(widgetId);
                } else if (view instanceof SkinnableFrameLayout) {
                    ((SkinnableFrameLayout) view).setSkinWidgetId(widgetId);
                } else if (view instanceof SkinnableRelativeLayout) {
                    ((SkinnableRelativeLayout) view).setSkinWidgetId(widgetId);
                }
            }

            @Override
            public void applySkin(View view) {
                // Only these four view types get applySkin here; skinnable layouts and any other
                // views are left unchanged.
                if (view instanceof SkinnableView) {
                    ((SkinnableView) view).applySkin();
                } else if (view instanceof SkinnableTextView) {
                    ((SkinnableTextView) view).applySkin();
                } else if (view instanceof SkinnableImageView) {
                    ((SkinnableImageView) view).applySkin();
                } else if (view instanceof SkinnableButton) {
                    ((SkinnableButton) view).applySkin();
                }
            }

            @Override
            public void applyActivitySkin(Activity activity, boolean needCheckSkin) {
                if (activity != null) {
                    // The skin service is looked up per call from the activity; a null activity
                    // skips everything.
                    SkinService skinService = (SkinService) ServiceLocator.getService(activity, 2);

                    // needCheckSkin true always applies with true; otherwise the flag follows the
                    // dark-skin state, for example false with a light skin gives
                    // applySkin(activity, false).
                    if (needCheckSkin) {
                        skinService.applySkin(activity, true);
                    } else {
                        if (SkinManager.getInstance().isDarkSkin()) {
                            skinService.applySkin(activity, true);
                        } else {
                            skinService.applySkin(activity, false);
                        }
                    }
                }
            }
        };

        LoginHelper.getInstance().setSkinHandler(skinNode);
    }

    /**
     * 内部webView处理
     */
    private void registerSchemeRouter() {
        SchemeHandler schemeNode = new SchemeHandler() {
            @Override
            public void openUrl(Activity activity, String url) {
                // An empty url, a failed parse or a url without a host all end here with no
                // navigation.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Uri uri = Uri.parse(url);
                if (uri == null) {
                    return;
                }
                String ds = uri.getHost();
                if (ds == null) {
                    return;
                }
                if (ds.equals("webview")) {
                    RouterBuilder routerBuilder = new RouterBuilder();
                    routerBuilder.withPath("/mgtv/WebActivity")
                            .withString("url", url)
                            .build().navigateFrom(activity);
                } else {
                    //其它走打开其它Activity的路由逻辑
                    RouterBuilder routerBuilder = new RouterBuilder();
                    routerBuilder.withPath("/mgtv/ImgoOpenActivity")
                            .withString("schema_url", url)
                            .build().navigateFrom(activity);
                }
            }
        };

        LoginHelper.getInstance().setSchemeHandler(schemeNode);
    }


    /**
     * 处理拍摄
     */
    private void registerPostLauncher() {
        PostLauncher postLauncherNode = new PostLauncher() {
            @Override
            public void launchWithActivityId(Activity activity, String activityId) {
                if (DeviceUtil.isAppInstalled(NOAH_PACKAGE_NAME)) {
                    Intent intent = new Intent();
                    Uri uri = Uri.parse("clipapp://post?type=camera&f=host_act&aid=" + activityId);
                    intent.setData(uri);
                    activity.startActivity(intent);
                } else {
                    requestApkInfo(activity);
                }
            }

            @Override
            public void launchWithMaterialId(Activity activity, String materialId) {
                // Same flow as above, but the material id goes into the "mid" query parameter.
                if (DeviceUtil.isAppInstalled(NOAH_PACKAGE_NAME)) {
                    Intent intent = new Intent();
                    Uri uri = Uri.parse("clipapp://post?type=camera&f=host_act&mid=" + materialId);
                    intent.setData(uri);
                    activity.startActivity(intent);
                } else {
                    requestApkInfo(activity);
                }
            }
        };

        LoginHelper.getInstance().setPostLauncher(postLauncherNode);
    }


    /**
     * Does nothing unless the activity is a RootActivity that supplies an HttpTask, because the
     * request runs on that task.
     */
    private void requestApkInfo(Activity activity){
        if(!(activity instanceof RootActivity)){
            return;
        }
        RootActivity rootActivity = (RootActivity) activity;
        HttpTask httpTask = rootActivity.getHttpTask();
        if (httpTask == null) {
            return;
        }

        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("do", "android_download");
        // A weak reference keeps the pending request from holding the activity; laodApk checks
        // that it still exists and is not finishing.
        final WeakReference<Activity> weakRefActivity = new WeakReference<>(activity);
        // Caching is enabled, so previewCache may deliver a cached result before success; only the
        // success path goes on to laodApk.
        httpTask.setCacheEnabled(true).request("https://redirect.api.example/redirect", httpParams, new ImgoHttpCallBack() {
            @Override
            public void previewCache(Object result) {
                // The result is cast directly, so any other result type would throw
                // ClassCastException.
                ActivityApkEntity activityApkEntity = (ActivityApkEntity) result;
                onPreview(activityApkEntity);
            }

            @Override
            public void success(Object result) {
                ActivityApkEntity activityApkEntity = (ActivityApkEntity) result;
                onSuccess(activityApkEntity);
            }

            // Cached previews are deliberately ignored here.
            public void onPreview(ActivityApkEntity activityApkEntity) {
            }

            // A null entity from the server ends the flow without any dialog.
            public void onSuccess(ActivityApkEntity activityApkEntity) {
                if(activityApkEntity != null){
                    laodApk(weakRefActivity, activityApkEntity);
                }
            }
        });
    }

    /**
     * type=1 下载apk安装包，type=2 跳转h5页面
     */
    @WithTryCatchRuntime
    private void laodApk(final WeakReference<Activity> weakRefActivity, final ActivityApkEntity activityApkEntity) {
        // Returns early if the reference is null, the activity was collected or is finishing, or
        // the entity or its data is missing.
        if (weakRefActivity == null) {
            return;
        }
        final Activity activity = weakRefActivity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (activityApkEntity == null || activityApkEntity.data == null) {
            return;
        }
        final int type = activityApkEntity.data.type;
        final String url = activityApkEntity.data.url;

        // Type 1 needs a url ending in ".apk", such as "files/app.apk", to offer a download; type
        // 1 with another url, or any type other than 1 and 2, does nothing.
        if (type == 1 && url.endsWith(".apk")) {
            final CommonDialog dialog = new CommonDialog(activity);
            dialog.setContent(activity.getString(R.string.noah_activity_download))
                    .setLeftButton(com.teltenix.R.string.cancel)
                    .setRightButton(R.string.str_donwload)
                    .setOutsideCancelable(false)
                    .setButtonListener(new CommonDialog.DialogButtonListener(dialog) {
                        @Override
                        public void onLeftButtonClicked() {
                            super.onLeftButtonClicked();
                            // Cancel only closes the dialog; nothing is downloaded.
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightButtonClicked() {
                            super.onRightButtonClicked();
                            // Starts the download through DownloaderManager with the activity
                            // captured when the dialog was built, passing an empty string and the
                            // server url.
                            DownloaderManager.getInstance().startApkDownload(activity, "", url);
                        }
                    });
            dialog.showDialog();
        } else if (type == 2) {
            // Type 2 opens the server url in the in-app web page.
            WebActivity.open(activity, url);
        }
    }

    /**
     * 处理关注页面
     */
    private void registerFollowHandler() {
        FollowHandler followNode = new FollowHandler() {
            @Override
            public void openFollowPage(Activity context) {
                // A logged-out user is sent to login with source 100003 instead of the follow
                // page.
                if (UserManager.isLoggedIn()) {
                    FollowDetailActivity.start(context);
                } else {
                    LoginEntry.loginFrom(100003);
                }
            }

            @Override
            public boolean checkBindingPhone(Context context) {
                return YouLiaoInjecter.this.checkBindingPhone(context);
            }
        };

        PlayListManager.getInstance().setFollowHandler(followNode);
    }

    /**
     * Returns true only for a logged-in user whose binding is not required or whose iscert is 1; a
     * logged-in user who still needs binding gets a dialog and false; no login gives false with no
     * dialog.
     */
    private boolean checkBindingPhone(final Context context) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            if (ImgoLoginDataProvider.isPhoneBindingRequired() && userInfo.iscert != 1) {
                // The earlier dialog is dismissed before the field is replaced, so no older dialog
                // is left showing without a reference.
                DialogUtils.safeDismiss(bindingPhoneDialog);
                bindingPhoneDialog = new CommonDialog(context);
                bindingPhoneDialog.setContent(context.getString(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title))
                        .setLeftButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left)
                        .setRightButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right)
                        .setBackCancelable(true)
                        .setOutsideCancelable(true)
                        .setButtonListener(new CommonDialog.DialogButtonListener(bindingPhoneDialog) {
                            @Override
                            public void onRightButtonClicked() {
                                super.onRightButtonClicked();
                                // The right button closes the dialog before opening the binding
                                // page, so it does not stay on screen behind it.
                                DialogUtils.safeDismiss(bindingPhoneDialog);
                                WebActivity.openBindingPhone(context);
                            }

                            @Override
                            public void onLeftButtonClicked() {
                                super.onLeftButtonClicked();
                                DialogUtils.safeDismiss(bindingPhoneDialog);
                            }
                        });
                bindingPhoneDialog.showDialog();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 登录相关的
     */
    private void registerLoginHandler() {
        LoginHandler loginNode = new LoginHandler() {
            @Override
            public void login(int loginType) {
                // An already logged-in user gets a new VideoUserInfoEntity pushed to
                // DeviceIdProvider instead of a login screen.
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                if (userInfo != null && userInfo.isLogined()) {
                    DeviceIdProvider.getInstance().updateUserInfo(new VideoUserInfoEntity());
                } else {
                    int intType;
                    // Maps the module type to a login source: 1 to 100001, 2 to 100003, 3 to
                    // 100002; for example loginType 3 calls loginFrom(100002).
                    if (loginType == 2) {
                        intType = 100003;
                    } else if (loginType == 3) {
                        intType = 100002;
                    } else if (loginType == 1) {
                        intType = 100001;
                    } else {
                        // -100 marks an unknown type, which opens plain login with no source.
                        intType = -100;
                    }
                    if (intType == -100) {
                        LoginEntry.login();
                    } else {
                        LoginEntry.loginFrom(intType);
                    }
                }
            }

            @Override
            public void onSessionInvalid(int type, String skinType) {
                // Session expiry is handled against the current top activity, passing skinType and
                // type through unchanged.
                LoginUtil.sessionInvalid(ImgoApplication.getsApplicationLike().getTopActivity(), skinType, type);
            }
        };

        PlayListManager.getInstance().setLoginHandler(loginNode);
    }

    /**
     * 分享回调
     */
    private void registerShareHandler() {
        ShareHandler shareNode = new ShareHandler() {
            @Override
            public void share(final Activity activity, final ShareInfo shareInfo) {
                // Copies bitmap, title, share url and description into the share library's own
                // ShareInfo; the video info must be non-null here, since its vid is read right
                // away.
                com.cyvenor.share.bean.ShareInfo info = new com.cyvenor.share.bean.ShareInfo(shareInfo.getBitmap(),
                        shareInfo.getTitle(), shareInfo.getShareUrl(), shareInfo.getDes());
                info.setFrom(6)
                        .setExtraInfo(shareInfo.getVideoInfo().getVid())
                        .setTypeList(ShareTypes.getVideoTypes())
                        .setVideoShare(true)
                        .setNeedReportShareSuccess(true);
                MGShareActivity.goShare(activity, info, 0, new ShareCallback(activity) {
                    @Override
                    public void onShareItemClick(int type, com.cyvenor.share.bean.ShareInfo resultInfo) {
                        super.onShareItemClick(type, resultInfo);
                        // Types 0 to 5 each map to a fixed platform string; any other type leaves
                        // it empty, which skips reporting.
                        String platformName = "";
                        VideoInfo videoInfo = shareInfo.getVideoInfo();
                        switch (type) {
                            case 0:
                                platformName = "wechat-m";
                                break;
                            case 1:
                                platformName = "wechat-f";
                                break;
                            case 2:
                                platformName = "weibo";
                                break;
                            case 3:
                                platformName = "qq-f";
                                break;
                            case 4:
                                platformName = "qq-s";
                                break;
                            case 5:
                                platformName = "cs";
                                break;
                            default:
                                break;
                        }

                        // Reports only when a platform is known and video info exists, to
                        // FollowReporter with the video's rdata and platform and to NoahApi with
                        // the vid.
                        if (!TextUtils.isEmpty(platformName) && videoInfo != null) {
                            FollowReporter.reportShare(videoInfo.getVid(), videoInfo.getRdata(), platformName);
                            NoahApi.getInstance().reportShare(videoInfo.getVid(), "cs");
                        }
                    }
                });
            }

            // Screen casting requests are accepted and ignored.
            @Override
            public void castScreen() {
            }
        };

        PlayListManager.getInstance().setShareHandler(shareNode);
    }

    /**
     * Public, so the host can push a login on its own; the listener and registerLoginListener also
     * call it, each time with a new VideoUserInfoEntity.
     */
    public void notifyLoggedIn() {
        PlayListManager.getInstance().onUserLogin(new VideoUserInfoEntity());
    }

    /**
     * Only the login listener calls this, when UserManager reports no login.
     */
    private void notifyLoggedOut() {
        PlayListManager.getInstance().onUserLogout();
    }

    /**
     * The initialized flag is not reset, so a later init call returns early and neither the
     * listener nor the handlers are registered again.
     */
    @Deprecated
    public void release() {
        UserManager.getInstance().removeUserStateListener(loginStateListener);
        PlayListManager.getInstance().release();
    }

}
