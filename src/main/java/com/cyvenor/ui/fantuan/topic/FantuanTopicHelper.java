/*
 * Static helpers for the topic screens: share a topic, load its detail, load one page of related
 * fantuan, and open the publish page. Both loads go through the caller's HttpTask with caching
 * turned on. Their results come back through TopicResultCallback. The preview handlers are empty,
 * so cached data never reaches the callback; only network success or failure does. publishFantuan
 * checks login and, when certification is switched on, the user's certification flag before it
 * routes to the publish page with request code 112.
 */
package com.cyvenor.ui.fantuan.topic;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import route.Router;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareChannelIds;
import com.cyvenor.module.login.R;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.WebActivity;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.entity.RelateFantuanEntity;
import com.cyvenor.ui.fantuan.entity.TopicDetailEntity;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;

public class FantuanTopicHelper {

    /**
     * success is true with the parsed entity. On failure, the detail load passes a null result,
     * while the related load passes whatever data the failure carried. locationData is always null
     * for detail results; for related results it is the caller's Bundle echoed back.
     */
    public interface TopicResultCallback {
        void onResult(boolean success, Object result, Bundle locationData);
    }

    /**
     * 分享话题
     */
    public static void shareTopic(BaseActivity activity, TopicDetailEntity.DataBean topicTopInfo) {
        // Without share info, nothing is reported and no share sheet opens.
        if (topicTopInfo == null || topicTopInfo.shareInfo == null) return;
        // The query-style string is built from the oaid and signature held in GlobalState, and
        // then gets isplay=2 appended.
        String fpn = "fpn=" + GlobalState.getInstance().oaid + "&fpid=" + GlobalState.getInstance().signature;
        fpn = fpn + "&isplay=2";
        EventClickData clickData = new EventClickData("fantuan", "12", fpn);
        // The click is reported before the share sheet opens, so it is counted even if the user
        // then cancels sharing.
        ClickEventReporter.getInstance(AppContextHolder.getContext()).reportCpidClick(clickData);
        // The constructor takes image, title, url and description, in that order, all copied from
        // the topic's share info.
        ShareInfo shareInfo = new ShareInfo(topicTopInfo.shareInfo.img, topicTopInfo.shareInfo.title, topicTopInfo.shareInfo.url, topicTopInfo.shareInfo.desc);
        // Uses the default channel list, turns fantuan page-view reporting on and turns
        // share-success reporting off.
        shareInfo.setTypeList(ShareChannelIds.getDefaultChannels())
                .setReportFantuanPv(true).setNeedReportShareSuccess(false);
        MGShareActivity.goShare(activity, shareInfo,
                0, NewShareHelper.getInstance().getShareListener(activity));
    }


    /**
     * 加载主topic
     */
    public static void loadTopicDetail(HttpTask task, String topicId, TopicResultCallback callback) {
        // A null task or empty id returns silently and the callback is never invoked, so callers
        // must not wait on it.
        if (task == null || TextUtils.isEmpty(topicId)) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("topicId", topicId);
        task.setUseCache(true).request("https://api.example/topic/detail", params, new ImgoHttpCallBack() {
            @Override
            public void failed(@Nullable Object data, int errorCode, int statusCode, @Nullable String msg, @Nullable Throwable throwable) {
                // data is cast to TopicDetailEntity and forwarded, but handleFailure never reads
                // it.
                handleFailure((TopicDetailEntity) data, errorCode, statusCode, msg, throwable);
            }

            @Override
            public void previewCache(Object data) {
                // The cached copy goes to handlePreview, which does nothing.
                handlePreview((TopicDetailEntity) data);
            }

            @Override
            public void success(Object data) {
                handleSuccess((TopicDetailEntity) data);
            }

            public void handleSuccess(TopicDetailEntity data) {
                // A successful response with a null body is dropped, and the callback is not
                // called at all.
                if (data != null && callback != null) {
                    callback.onResult(true, data, null);
                }
            }

            public void handleFailure(@Nullable TopicDetailEntity data, int errorCode, int statusCode, @Nullable String msg, @Nullable Throwable
                    throwable) {
                // Order on failure: toast the message, report false with a null result, then log
                // the message, request url, status and error codes.
                ToastUtil.show(msg);
                if (callback != null) {
                    callback.onResult(false, null, null);
                }
                // When there is no request info, the url is logged as null.
                String url = getRequestInfo() != null ? getRequestInfo().getUrl() : null;

                BigDataReporter2.getInstance().logDebug(msg,
                        url,
                        String.valueOf(statusCode),
                        String.valueOf(errorCode));
            }

            public void handlePreview(TopicDetailEntity data) {

            }
        });
    }

    /**
     * 加载话题相关饭团列表
     */
    public static void loadRelateFantuan(HttpTask task, String topicId, int page, int pageSize, final Bundle locationData,
                                         TopicResultCallback callback) {
        // As with the detail load, invalid input returns without calling the callback.
        if (task == null || TextUtils.isEmpty(topicId)) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("topicId", topicId);
        // page and pageSize are sent as given, with no range check.
        params.put("page", page);
        params.put("pageSize", pageSize);
        task.setUseCache(true).request("https://api.example/topic/fantuan/relationList", params,
                new ImgoHttpCallBack() {
                    @Override
                    public void failed(@Nullable Object data, int errorCode, int statusCode, @Nullable String msg, @Nullable Throwable throwable) {
                        handleFailure((RelateFantuanEntity) data, errorCode, statusCode, msg, throwable);
                    }

                    @Override
                    public void previewCache(Object data) {
                        handlePreview((RelateFantuanEntity) data);
                    }

                    @Override
                    public void success(Object data) {
                        handleSuccess((RelateFantuanEntity) data);
                    }

                    public void handleSuccess(RelateFantuanEntity data) {
                        if (data != null && callback != null) {
                            // locationData is returned untouched, so a caller with several
                            // requests in flight can match each reply to its request.
                            callback.onResult(true, data, locationData);
                        }
                    }

                    public void handleFailure(@Nullable RelateFantuanEntity data, int errorCode, int statusCode, @Nullable String msg, @Nullable
                            Throwable throwable) {
                        // Unlike the detail load, this runs the base ImgoHttpCallBack failure
                        // handling rather than showing a toast itself. It then logs, and reports
                        // to the callback last.
                        super.failed(data, errorCode, statusCode, msg, throwable);
                        String url = getRequestInfo() != null ? getRequestInfo().getUrl() : null;
                        BigDataReporter2.getInstance().logDebug(msg,
                                url,
                                String.valueOf(statusCode),
                                String.valueOf(errorCode));
                        if (callback != null) {
                            // The failure data is passed through, and it may be null.
                            callback.onResult(false, data, locationData);
                        }
                    }

                    public void handlePreview(RelateFantuanEntity data) {

                    }
                });
    }

    /**
     * 跳转发布页
     */
    public static void publishFantuan(BaseActivity activity, String topicId) {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {   //已登录
            // Any iscert value other than 1, including 0, counts as uncertified here.
            if (ImgoLoginDataProvider.isCertificationEnabled() && userInfo.iscert != 1) {   //开启认证开关，并且此用户未认证
                // Declared final so the button listeners can dismiss this same dialog.
                final CommonExceptionDialog dialog = new CommonExceptionDialog(activity);
                dialog.setTitle(activity.getString(R.string.imgo_login_binding_phone_title))
                        .setTitle2(R.string.imgo_login_binding_phone_left)
                        .setBigTitle2(R.string.imgo_login_binding_phone_right)
                        .setIgnoredCancelable(true)
                        .setOutsideTouchCancelable(true)
                        .setButtonListener(new CommonExceptionDialog.ExceptionDialogReleaseListener(dialog) {

                            @Override
                            public void onLeftButtonClicked() {
                                super.onLeftButtonClicked();
                                // The left button only closes the dialog.
                                DialogUtils.dismissSafely(dialog);
                            }

                            @Override
                            public void onRightButtonClicked() {
                                super.onRightButtonClicked();
                                // The dialog is dismissed before the certification web page
                                // starts.
                                DialogUtils.dismissSafely(dialog);
                                WebActivity.startWithCertification(activity);
                            }
                        });
                dialog.showIfAlive();
            } else {
                // The topic id is sent as extra_fantuan_topic. Request code 112 is the one
                // FantuanTopicDetailActivity.onActivityResult checks for a publish result.
                new Router.RouterBuilder().withPath("/mgtv/FantuanPublishActivity")
                        .withInt("activity_type", 16)
                        .withString("extra_fantuan_topic", topicId)
                        .build().startForResult(activity, 112);
            }
        } else {
            // After login the publish page is not opened automatically; the user must tap again.
            LoginEntry.showDefaultLogin();
        }
    }

}
