/*
 * Singleton helper that reports share clicks, chosen share channels and share results to the
 * big-data reporter, opens the fantuan publish flow, and picks which success prompt to show. State
 * is shared across calls: reportShare or reportShareResult sets eventClickData, which
 * reportShareStatistics needs, so reportShare must run before reportShareEvent. reportShareEvent
 * sets the static BigDataReporter2.isShareToFantuan flag for code 13, and reportShareResult reads
 * and clears it. reportShareResult stores shareChannel, which the async callback in
 * showShareSuccessToast reads later. The success prompt is either a plain toast, a credits task
 * toast or broadcast, or a fantuan task toast from a server request.
 */
package com.cyvenor.common.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.entity.NetWorkToastEntity;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.widget.CreditsToastManager;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.module.login.R;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.DefaultLob;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.channel.immersive.ImmersivePlayActivity;
import com.cyvenor.ui.fantuan.FantuanToast;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.create.FantuanSelectActivity;
import com.cyvenor.ui.interactvod.InteractVodActivity;
import com.cyvenor.ui.liveroom.main.LiveRoomActivity;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.me.newmessage.MessageCenterNewActivity;
import com.cyvenor.ui.player.VodPlayerPageActivity;

import java.util.UUID;

/**
 * 分享类
 */
public class NewShareHelper {
    /**
     * Key under which showShareSuccessToast puts the CreditsTaskToastEntity into the local
     * broadcast intent.
     */
    public static final String fantuanShareToastDataKey = "fantuan_share_toast_data";
    /**
     * Action of that local broadcast, sent only when the last channel passed to reportShareResult
     * is "fantuan".
     */
    public static final String fantuanShareSuccessAction = "com.rallerel.imgo.activity.action.FANTUAN_SHARE_SUCCESS";

    private static NewShareHelper instance;
    private HttpTask taskHttpClient;
    /**
     * Fetched lazily by the three public report methods; reportShareStatistics does nothing while
     * it is null.
     */
    private BigDataReporter2 bigDataManager;
    /**
     * Last click event. reportShare replaces it, and reportShareResult replaces it only for result
     * codes 0 to 2; any other code leaves the previous event in place.
     */
    private EventClickData eventClickData;
    /**
     * Written by reportShareResult before any prompt is chosen, and read later inside an async
     * HTTP callback.
     */
    private String shareChannel;//分享所渠道

    /**
     * The inner null check under the lock stops a thread that waited on the lock from creating a
     * second instance.
     */
    public static NewShareHelper getInstance() {
        if (instance == null) {
            synchronized (NewShareHelper.class) {
                if (instance == null) {
                    instance = new NewShareHelper();
                }
            }
        }

        return instance;
    }


    private NewShareHelper() {
        // The HTTP task is built from AppContext's context, not from a caller's context, and it
        // lives as long as the singleton.
        taskHttpClient = new HttpTask(AppContext.getContext());
    }


    /**
     * 构建分享弹窗,若要全局使用一个ShareDialog实例,此处需修改
     */
    public ShareDialog createShareDialog(Context context) {
        // Each call returns a new dialog; nothing is cached here.
        return new ShareDialog(context);
    }


    /**
     * 上报分享点击事件,并按需上报饭团页面PV
     */
    public void reportShare(Context aContext, ShareInfo shareInfo) {
        // A null info reports nothing and leaves eventClickData unchanged.
        if (shareInfo == null) {
            return;
        }
        if (bigDataManager == null) {
            bigDataManager = BigDataReporter2.getInstance();
        }

        // Set before the report checks, so a later reportShareEvent reports against this click
        // even when isNeedReport is false.
        eventClickData = new EventClickData("share", shareInfo.value);

        // A blank field in shareInfo falls back to the global value. For example, cpn "" with a
        // global cpn of "40" gives "40".
        String cpn = TextUtils.isEmpty(shareInfo.cpn) ? GlobalConfig3.getInstance().cpn : shareInfo.cpn;
        String type = TextUtils.isEmpty(shareInfo.cpid) ? GlobalConfig3.getInstance().cpid : shareInfo.cpid;

        if (bigDataManager != null && shareInfo.isNeedReport) {
            // needLob false makes reportShareStatistics send "" instead of a UUID.
            reportShareStatistics("9", false, cpn, type);
        }
        // The fantuan PV needs both a non-empty cpn and the isReportFantuanPv flag. The source
        // event is sent for page "7214", with type or "" when it is null.
        if (!TextUtils.isEmpty(cpn) && shareInfo.isReportFantuanPv) {
            PVSourceEvent.getInstance(ImgoApplication.getContext()).report("7214", type == null ? "" : type, "", "", "");


            // The lob fields come from global config and the push registration id, not from
            // shareInfo.
            DefaultLob lob = new DefaultLob();
            lob.cpid = GlobalConfig3.getInstance().pvCpid;
            lob.stid = GlobalConfig3.getInstance().stid;
            lob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
            ReportManager.getInstance().reportPv(ReportManager.getInstance().cntp, lob);


        }
    }


    /**
     * Does anything only when the current global cpn is exactly "7214". It sends the PV first and
     * then the source event, the reverse of the order in reportShare.
     */
    public void reportFantuanPage(Context aContext, ShareInfo shareInfo) {
        String pageId = GlobalConfig3.getInstance().cpn;
        if ("7214".equals(pageId)) {

            DefaultLob lob = new DefaultLob();
            lob.cpid = GlobalConfig3.getInstance().pvCpid;
            lob.stid = GlobalConfig3.getInstance().stid;
            lob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
            ReportManager.getInstance().reportPv(ReportManager.getInstance().cntp, lob);

            PVSourceEvent.getInstance(ImgoApplication.getContext()).report(GlobalConfig3.getInstance().pvCpn, GlobalConfig3.getInstance().pvCpid, "", "", "");
        }

    }


    /**
     * 上报选择的分享渠道,分享到饭团时跳转发布
     */
    public void reportShareEvent(Context context, ShareInfo shareInfo, int shareType) {
        // shareInfo must be non-null here, since its fields are read after the switch.
        if (bigDataManager == null) {
            bigDataManager = BigDataReporter2.getInstance();
        }

        String type = "";
        switch (shareType) {
            case 0:
                type = "";
                break;
            case 1:
                type = "";
                break;
            case 2:
                type = "";
                break;
            case 3:
                type = "";
                break;
            case 4:
                type = "";
                break;
            case 5:
                type = "";
                break;
            case 7:
                type = "";
                break;
            case 8:
                type = "";
                break;
            case 11:
                type = "";
                break;
            // Code 13 is the only case with side effects. It sets the global shareSource and
            // starts the publish flow.
            case 13://分享到饭团
                type = "";
                DisplayMetrics dm = AppContext.getContext().getResources().getDisplayMetrics();
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                // With cpn "40", a 1920x1080 screen (height 1080 < width 1920) gives "211" and a
                // portrait screen gives "210". Any other cpn gives "212".
                if (TextUtils.equals(GlobalConfig3.getInstance().cpn, "40")) {
                    GlobalConfig3.getInstance().shareSource = "210";
                    if (screenHeight < screenWidth) {
                        GlobalConfig3.getInstance().shareSource = "211";
                    }
                } else {
                    GlobalConfig3.getInstance().shareSource = "212";
                }
                // Checked after the first branch, so cpn "56" overwrites the "212" set above with
                // "610".
                if (TextUtils.equals(GlobalConfig3.getInstance().cpn, "56")) {
                    GlobalConfig3.getInstance().shareSource = "610";
                }
                // reportShareResult reads and clears this flag on success, so a fantuan share
                // skips the fantuan-task request. It stays set even if publishFantuan only shows a
                // login or bind dialog.
                BigDataReporter2.isShareToFantuan = true;
                publishFantuan(context, shareInfo);
                break;
        }

        String cpn = TextUtils.isEmpty(shareInfo.cpn) ? GlobalConfig3.getInstance().cpn : shareInfo.cpn;
        String type2 = TextUtils.isEmpty(shareInfo.cpid) ? GlobalConfig3.getInstance().cpid : shareInfo.cpid;
        // needLob true attaches a fresh UUID to this report.
        if (shareInfo.isNeedReport) {
            reportShareStatistics(type, true, cpn, type2);
        }
    }


    /**
     * 分享需要统计的信息在这里
     */
    public void reportShareStatistics(String type, boolean needLob, String cpn, String cpid) {
        // Needs a non-empty type, a reporter, and a click event from an earlier reportShare or
        // reportShareResult.
        if (TextUtils.isEmpty(type) || bigDataManager == null || eventClickData == null) {
            return;
        }

        if (TextUtils.isEmpty(cpn)) {
            return;
        }

        // A new UUID is made per call, but it is only sent when needLob is true.
        String uuid = UUID.randomUUID().toString();
        bigDataManager.report(eventClickData, type, cpn, cpid, (needLob == false) ? "" : uuid);
    }


    /**
     * 上报分享的结果(成功、失败或取消),分享成功后弹出提示
     */
    public void reportShareResult(Context context, ShareInfo shareInfo, String channel, int resultCode) {
        if (shareInfo == null) {
            return;
        }

        if (bigDataManager == null) {
            bigDataManager = BigDataReporter2.getInstance();
        }

        // Codes 0, 1 and 2 map to "1", "0" and "2". Only code 1 counts as success further down.
        switch (resultCode) {
            case 0:
                eventClickData = new EventClickData("shareresult", "1");
                break;
            case 1:
                eventClickData = new EventClickData("shareresult", "0");
                break;
            case 2:
                eventClickData = new EventClickData("shareresult", "2");
                break;
        }
        String type = "";
        // A switch on a String throws NullPointerException for null, so channel must be non-null.
        switch (channel) {
            case "wechat":
                type = "";
                break;
            case "moments":
                type = "";
                break;
            case "weibo":
                type = "";
                break;
            case "qq":
                type = "";
                break;
            case "qzone":
                type = "";
                break;
            case "fantuan":
                type = "";
                break;
            case "facebook":
                type = "";
                break;
            case "twitter":
                type = "";
                break;
            case "line":
                type = "";
                break;
            case "kakao":
                type = "";
                break;
        }
        // Unlike the click reports, this result report ignores isNeedReport and shareInfo's cpn.
        // It uses the global cpn with an empty cpid and request id.
        String cpn = GlobalConfig3.getInstance().cpn;
        String type2 = "";
        String requestId = "";
        bigDataManager.report(eventClickData, type, cpn, type2, requestId);
        // Stored before the async request so its callback sees this share's channel.
        this.shareChannel = channel;
        // Only success leads to a prompt, and ad shares return right after the report.
        if (1 == resultCode) {

            if (shareInfo.isAd) {
                return;
            }

            // Three paths follow. If the flag was set by code 13, it is cleared and the direct
            // prompt is shown. Otherwise, on one of the fantuan pages with a fantuan id and
            // isNeedReportFantuan, the task toast is requested. In every other case the direct
            // prompt is shown.
            boolean isExitFantuan = isExitFantuanPage(GlobalConfig3.getInstance().cpn);
            Log.d("NewShareHelper", "isExitFantuan:" + isExitFantuan);
            if (BigDataReporter2.isShareToFantuan) {
                BigDataReporter2.isShareToFantuan = false;
                showShareSuccessToast(context, shareInfo.isNeedReportShareSuccess);
            } else if (isExitFantuan && !TextUtils.isEmpty(BigDataReporter2.fantuanId) && shareInfo.isNeedReportFantuan) {
                requestFantuanTaskToast(context, shareInfo.isNeedReportShareSuccess);
            } else {
                showShareSuccessToast(context, shareInfo.isNeedReportShareSuccess);
            }
        }
    }


    /**
     * Checks run in order: null info, then login, then phone certification. Only a user who passes
     * all of them is routed to publishing.
     */
    public void publishFantuan(Context context, ShareInfo shareInfo) {
        if (shareInfo == null) {
            return;
        }

        UserInfo user = UserManager.getInstance().getUserInfo();
        // A user who is not logged in is sent to login and nothing is published, so the share must
        // be started again.
        if (user == null || !user.isLogined()) {
            LoginEntry.showDefaultLogin();
            return;
        }

        // The bind prompt appears only when certification is enabled and iscert is anything other
        // than 1.
        if (ImgoLoginDataProvider.isCertificationEnabled() && user.iscert != 1) {
            //未绑定手机号时提示绑定
            final CommonDialog dialog = new CommonDialog(context);
            dialog.setContent((CharSequence) context.getString(R.string.imgo_login_binding_phone_title))
                    .setLeftButton(R.string.imgo_login_binding_phone_left)
                    .setRightButton(R.string.imgo_login_binding_phone_right)
                    .setCancelable(false)
                    .setButtonListener(new CommonDialog.DialogButtonListener(dialog) {

                        @Override
                        public void onRightButtonClicked() {
                            WebActivity.openBindPhonePage(context);
                            DialogUtils.dismissDialog(dialog);
                        }

                        @Override
                        public void onLeftButtonClicked() {
                            DialogUtils.dismissDialog(dialog);
                        }
                    });
            dialog.show();

            // Sent right after the dialog is shown, through context.sendBroadcast and not
            // LocalBroadcastManager.
            Intent dismissIntent = new Intent();
            dismissIntent.setAction("com.rallerel.imgo.activity.action.SHARE_DISMISS");
            context.sendBroadcast(dismissIntent);
        } else {
            // A screenshot needs both the flag and a non-null mScreenshot. Otherwise the gif flag
            // is checked, and both of these paths open the publish page with activity_type 32.
            if (shareInfo.isScreenShot && shareInfo.mScreenshot != null) {
                //截屏分享到饭团
                new RouterBuilder().withPath("/mgtv/FantuanPublishActivity")
                        .withInt("activity_type", 32).withString("extra_image_path", shareInfo.mScreenshot.url).build().navigateFrom(context);

            } else if (shareInfo.isGif) {
                //动图分享到饭团
                new RouterBuilder().withPath("/mgtv/FantuanPublishActivity")
                        .withInt("activity_type", 32).withString("extra_image_path", shareInfo.screenShotGifUrl).build().navigateFrom(context);

            } else {
                //图文分享到饭团
                String url = "";
                // For from 5 or 6 the link comes from mExtraInfo; for every other from it comes
                // from url.
                if (shareInfo.from == 5 || shareInfo.from == 6) {
                    url = shareInfo.mExtraInfo;
                } else {
                    url = shareInfo.url;
                }

                // With a context that is not an Activity, nothing is launched.
                if (context instanceof Activity) {
                    FantuanSelectActivity.launchShareWithStar((Activity) context, shareInfo.title, shareInfo.img, url, shareInfo.desc, shareInfo.from, shareInfo.mStarInfo);
                }
            }
        }
    }

    /**
     * 判断是否为饭团相关页面
     */
    @WithTryCatchRuntime
    private boolean isExitFantuanPage(String pageId) {
        // Null or empty gives false; otherwise the id must match one of the five values exactly.
        if (TextUtils.isEmpty(pageId)) {
            return false;
        }
        return TextUtils.equals(pageId, "7211") || TextUtils.equals(pageId, "7232") || TextUtils.equals(pageId, "7202")
                || TextUtils.equals(pageId, "7215") || TextUtils.equals(pageId, "7233");
    }


    /**
     * 直接弹分享成功的弹窗
     */
    private void showShareSuccessToast(final Context context, boolean isNeedReportShareSuccess) {
        Log.d("NewShareHelper", "isNeedReportShareSuccess:" + isNeedReportShareSuccess);
        if (isNeedReportShareSuccess) {
            // A null client means no prompt at all, not even the plain toast.
            if (taskHttpClient == null) {
                return;
            }
            HttpParams params = new ImgoHttpParams();
            // Async request with the current time and type 6; the prompt depends on its answer.
            params.put("timestamp", System.currentTimeMillis());
            params.put("type", 6);
            Log.d("[devtrace]", "");
            taskHttpClient.setAsync(true).request("https://credits.api.example/task/directNotify", params, new ImgoHttpCallBack<CreditsTaskToastEntity>() {
                @Override
                public void success(CreditsTaskToastEntity rs) {
                    // A task toast needs rs, rs.data and hasToast(); otherwise the plain
                    // share-success text is shown.
                    if (rs != null && rs.data != null && rs.hasToast()) {
                        // For fantuan shares the entity goes out in a local broadcast for a
                        // receiver to display; otherwise it is shown directly.
                        if (shareChannel != null && shareChannel.equals("fantuan")) {//饭团分享时把任务提示数据广播出去处理
                            Intent intent = new Intent(fantuanShareSuccessAction);
                            intent.putExtra(fantuanShareToastDataKey, rs);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        } else {
                            Log.d("[devtrace]", "");
                            CreditsToastManager.getInstance().showToast(context, rs);
                        }
                        // The cv event is reported after either path, with vc chosen by the class
                        // of the context.
                        String vc = "";
                        if (context instanceof VodPlayerPageActivity) {
                            vc = "";
                        } else if (context instanceof ImmersivePlayActivity) {
                            vc = "";
                        } else if (context instanceof LiveRoomActivity) {
                            vc = "";
                        } else if (context instanceof MessageCenterNewActivity) {
                            vc = "";
                        } else if (context instanceof InteractVodActivity) {
                            vc = "";
                        }
                        ReportManager.getInstance().reportCv("c_successtasktoast", vc, null);
                    } else {
                        ToastUtil.show(com.teltenix.R.string.share_success);
                    }
                }

                @Override
                public void failed(@Nullable CreditsTaskToastEntity result, int responseCode, int subCode, @Nullable String msg, @Nullable Throwable exception) {
                    // After the base handling, the plain success text is still shown, so a failed
                    // request does not hide the prompt.
                    super.failed(result, responseCode, subCode, msg, exception);
                    ToastUtil.show(com.teltenix.R.string.share_success);
                }

                // Cached results are ignored, so only the network answer shows a prompt.
                @Override
                public void previewCache(CreditsTaskToastEntity result) {

                }
            });
        } else {
            // No request is made; the plain text is shown with ToastUtils.
            ToastUtils.show(com.teltenix.R.string.share_success);
        }
    }


    /**
     * 请求饭团任务提示,没有提示时弹分享成功
     */
    private void requestFantuanTaskToast(final Context context, final boolean isNeedReportShareSuccess) {
        // The params are built first, then the method returns with no prompt if the user is logged
        // out.
        Log.d("NewShareHelper", "getFantuanTaskToast");
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("did", DeviceUtil.getDeviceId());
        params.put("platform", "android");
        params.put("type", 5);
        // fantuanId and feedId are static fields on BigDataReporter2. The caller has already
        // checked that fantuanId is non-empty.
        params.put("fantuanId", BigDataReporter2.fantuanId);
        params.put("feedId", BigDataReporter2.feedId);
        params.put("", GlobalConfig3.getInstance().cpn);

        if (!UserManager.isLoggedIn()) {
            return;
        }

        taskHttpClient.setAsync(true).request("https://tasks.api.example/task/toast", params, new ImgoHttpCallBack<NetWorkToastEntity>() {
            @Override
            public void success(NetWorkToastEntity rs) {
                Log.d("NewShareHelper", "success");
                // Cleared only on success, so the next successful share takes the fantuan path
                // only if the id is set again. After a failure the id is kept.
                BigDataReporter2.fantuanId = null;
                // An empty toast falls back to showShareSuccessToast with the same flag, which may
                // send a second request (type 6).
                if (rs == null || rs.data == null || TextUtils.isEmpty(rs.data.toast)) {
                    showShareSuccessToast(context, isNeedReportShareSuccess);
                } else {
                    // Any showing FantuanToast is cancelled before the server text is shown.
                    FantuanToast.cancel();
                    ToastUtil.show(rs.data.toast);
                }
            }

            @Override
            public void failed(@Nullable NetWorkToastEntity result, int responseCode, int subCode, @Nullable String msg, @Nullable Throwable exception) {
                super.failed(result, responseCode, subCode, msg, exception);
                // Failure falls back to the direct success prompt with the same flag.
                showShareSuccessToast(context, isNeedReportShareSuccess);
            }

            // Cached results are ignored here too.
            @Override
            public void previewCache(NetWorkToastEntity result) {

            }
        });
    }
}
