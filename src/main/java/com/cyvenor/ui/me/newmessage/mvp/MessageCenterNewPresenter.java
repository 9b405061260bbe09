/*
 * Presenter for the message center: it sends HTTP requests for the new-message summary, the
 * comment/praise and fantuan list pages, notification settings, clearing, praising, replying and
 * credits toasts, and passes the results to MessageCenterView. onHandleMessage routes messages by
 * their what code to the handle* methods, casting msg.obj to the type each one expects. The list
 * and summary handlers release their result in finally and clear their loading flag there. Each
 * list keeps a page counter, an end flag and a loading flag, so it has at most one request in
 * flight and stops loading more after nextRecordId 0. Clearing, setting notifications, replying
 * and credits use the $1 to $4 callbacks.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.database.dao3.CollectInfo;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.EmptyHttpCallback;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.ReferenceHttpCallback;
import com.rallerel.imgo.util.CollectDbHelper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.personalcenter.main.MessageUnreadManager;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.me.newmessage.MessageCenterNewFragment;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterCommentListEntity;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterFanTuanEntity;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterNewMessageEntity;
import com.cyvenor.ui.me.newmessage.entity.MessageCentergetNotifyEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MessageCenterNewPresenter extends BasePresenter<MessageCenterView> implements UserManager.UserInfoListener {

    /**
     * Read by the $3 and $4 callbacks for resources and for showing the credits toast; clear()
     * sets it to null.
     */
    Activity activity;

    /**
     * What codes for onHandleMessage. MSG_USER_INFO is sent without a payload by
     * onUserInfoChanged; the others are cast to HTTP results or list wrappers taken from msg.obj.
     */
    public static final int MSG_GET_MESSAGE = 0X123;
    public static final int MSG_GET_COMMENT_LIST = 0X124;
    public static final int MSG_GET_FANTUAN_LIST = 0X125;
    public static final int MSG_GET_NOTIFY = 0X126;
    public static final int MSG_USER_INFO = 0X127;

    /**
     * Sent as pageSize by both list requests; the pageNo value comes from commentPage or
     * fantuanPage.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Each flag is set just before its request starts and reset in the matching handler's finally;
     * while it is true, a new request of that kind returns early.
     */
    public boolean isNewMessageLoading;//新消息请求还未返回
    public boolean isCommentLoading;//评论请求还未返回
    public boolean isFantuanLoading;//饭团请求还未返回
    //初始未到结尾状态
    public boolean isCommentEnd;
    public boolean isFantuanEnd;

    /**
     * Pages shown so far: a refresh sets it to 1, each load-more that is accepted adds 1, and the
     * next load-more asks for the page after it. Example: after a refresh and two load-mores
     * commentPage is 3, so the next request sends pageNo 4.
     */
    public int commentPage;
    public int fantuanPage;

    /**
     * Registers with the UserManager singleton; the listener stays registered until clear()
     * removes it.
     */
    public MessageCenterNewPresenter(Activity activity, MessageCenterNewFragment view) {
        super(view);
        this.activity = activity;
        UserManager.getInstance().addUserInfoListener(this);
    }

    /**
     * 释放activity引用，并注销用户信息监听
     */
    @WithTryCatchRuntime
    public void clear() {
        // The listener is removed along with the activity reference; without this the singleton
        // would keep calling onUserInfoChanged on this presenter.
        activity = null;
        UserManager.getInstance().removeUserInfoListener(this);
    }

    /**
     * Calls the base handler first, then dispatches; unknown what codes are ignored.
     */
    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_GET_MESSAGE:
                handleGetMessage((ReferenceHttpCallback.Result<MessageCenterNewMessageEntity>) msg.obj);
                break;

            case MSG_GET_COMMENT_LIST:
                handleGetListComment((MessageCenterCallBack.MessageCenterGetListCommentOrPraiseWrapper) msg.obj);
                break;

            case MSG_GET_FANTUAN_LIST:
                handleGetListFantuan((MessageCenterCallBack.MessageCenterGetListFantuanWrapper) msg.obj);
                break;

            case MSG_GET_NOTIFY:
                handleGetNotify((ReferenceHttpCallback.Result<MessageCentergetNotifyEntity>) msg.obj);
                break;
            case MSG_USER_INFO:
                handleUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Reached only through MSG_USER_INFO; forwards the change to the view when one is attached.
     */
    @WithTryCatchRuntime
    public void handleUserInfo() {
        MessageCenterView view = getView();
        if (null != view) {
            view.onUserInfoChanged();
        }
    }

    /**
     * The userInfo argument is ignored, and nothing is sent while logged out. The view is told
     * later, from the message handler.
     */
    @Override
    @WithTryCatchRuntime
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        if (UserManager.isLogin()) {
            sendMessage(MSG_USER_INFO);
        }
    }

    /**
     * Returns silently on a null or failed result or on missing data; otherwise passes entity.data
     * to view.getNotify. The finally releases the result on every exit path, including the early
     * returns.
     */
    @WithTryCatchRuntime
    public void handleGetNotify(ReferenceHttpCallback.Result<MessageCentergetNotifyEntity> result) {
        try {
            if (null == result || !result.isSuccess()) {
                return;
            }
            MessageCentergetNotifyEntity entity = result.getData();
            if (entity == null || entity.data == null) {
                return;
            }
            MessageCentergetNotifyEntity.Databean databean = entity.data;
            MessageCenterView view = getView();
            if (null != view) {
                view.getNotify(databean);
            }
        } finally {
            if (null != result) {
                result.release();
            }
        }
    }

    @WithTryCatchRuntime
    public void handleGetListComment(MessageCenterCallBack.MessageCenterGetListCommentOrPraiseWrapper msgWrapper) {
        try {
            ReferenceHttpCallback.Result<MessageCenterCommentListEntity> result = msgWrapper.getResult();
            boolean isRefresh = msgWrapper.isRefresh;
            Set<String> praiseIds = msgWrapper.praiseIds;
            if (null == result || !result.isSuccess()) {
                return;
            }
            MessageCenterCommentListEntity entity = result.getData();
            if (entity == null || entity.data == null) {
                return;
            }
            // A refresh whose first page already has nextRecordId 0 resets the view to an empty
            // list, whatever messageList holds in that response.
            if (isRefresh && entity.data.nextRecordId == 0) {//刷新并且第一页为最后页，视为空数据
                isCommentEnd = true;
                List<MessageCenterCommentListEntity.DataBean.MessageListBean> datas = new ArrayList<>();
                MessageCenterView headView = getView();
                if (null != headView) {
                    headView.resetCommentMessage(datas);
                }
                return;
            }
            // On a load-more that reaches the end, the end flag is set, the page count stays the
            // same and the items in that response are not passed to the view.
            if (entity.data.nextRecordId == 0) {
                isCommentEnd = true;
                return;
            }
            // A response with more pages clears the end flag. A null messageList then returns
            // before the page count changes.
            isCommentEnd = false;
            if (entity.data.messageList == null) {
                return;
            }
            if (isRefresh) {
                commentPage = 1;
            } else {
                commentPage++;
            }
            List<MessageCenterCommentListEntity.DataBean.MessageListBean> datas = entity.data.messageList;
            // Each item's isPraise is overwritten from praiseIds, matched by replyId as a string:
            // replyId 42 is marked praised only if the set contains "42".
            for (int i = 0; i < datas.size(); i++) {
                MessageCenterCommentListEntity.DataBean.MessageListBean databean = datas.get(i);
                if (praiseIds.contains(String.valueOf(databean.replyId))) {
                    databean.isPraise = true;
                } else {
                    databean.isPraise = false;
                }
            }
            MessageCenterView headView = getView();
            if (null != headView) {
                if (isRefresh) {
                    headView.resetCommentMessage(datas);
                } else {
                    headView.addCommentMessage(datas);
                }
            }
            // The unread counts are refreshed only after a page reaches the view path; the
            // early-return cases skip it.
            MessageUnreadManager.getInstance().refresh();
        } finally {
            // The wrapper is released and the loading flag cleared on every exit, so a failed or
            // empty response does not block later list requests.
            if (null != msgWrapper) {
                msgWrapper.release();
            }
            isCommentLoading = false;
        }

    }

    /**
     * Same paging rules as the comment list, using the fantuan page counter and flags, but with no
     * praise marking of the items.
     */
    @WithTryCatchRuntime
    public void handleGetListFantuan(MessageCenterCallBack.MessageCenterGetListFantuanWrapper msgWrapper) {
        try {
            ReferenceHttpCallback.Result<MessageCenterFanTuanEntity> result = msgWrapper.getResult();
            boolean isRefresh = msgWrapper.isRefresh;
            if (null == result || !result.isSuccess()) {
                return;
            }
            MessageCenterFanTuanEntity entity = result.getData();
            if (entity == null || entity.data == null) {
                return;
            }
            if (isRefresh && entity.data.nextRecordId == 0) {//刷新并且第一页为最后页，视为空数据
                isFantuanEnd = true;
                List<MessageCenterFanTuanEntity.DataBean.MessageListBean> datas = new ArrayList<>();
                MessageCenterView headView = getView();
                if (null != headView) {
                    headView.resetFantuanMessage(datas);
                }
                return;
            }
            if (entity.data.nextRecordId == 0) {
                isFantuanEnd = true;
                return;
            }
            isFantuanEnd = false;
            if (entity.data.messageList == null) {
                return;
            }
            if (isRefresh) {
                fantuanPage = 1;
            } else {
                fantuanPage++;
            }
            List<MessageCenterFanTuanEntity.DataBean.MessageListBean> datas = entity.data.messageList;
            MessageCenterView headView = getView();
            if (null != headView) {
                if (isRefresh) {
                    headView.resetFantuanMessage(datas);
                } else {
                    headView.addFantuanMessage(datas);
                }
            }
            MessageUnreadManager.getInstance().refresh();
        } finally {
            if (null != msgWrapper) {
                msgWrapper.release();
            }
            isFantuanLoading = false;
        }

    }

    /**
     * Each item's unread count is taken from MessageUnreadManager by its messageType. A null list
     * is replaced by an empty one so the view is still reset. isNewMessageLoading is cleared in
     * finally even when the result is null or failed.
     */
    @WithTryCatchRuntime
    public void handleGetMessage(ReferenceHttpCallback.Result<MessageCenterNewMessageEntity> result) {
        try {
            if (null == result || !result.isSuccess()) {
                return;
            }
            MessageCenterNewMessageEntity entity = result.getData();
            if (entity == null || entity.data == null) {
                return;
            }
            List<MessageCenterNewMessageEntity.DataBean.MessageListBean> messages = entity.data.messageList;
            if (null != messages) {
                for (int i = 0; i < messages.size(); i++) {
                    MessageCenterNewMessageEntity.DataBean.MessageListBean entity1 = messages.get(i);
                    if (null != entity1) {
                        entity1.setUnread(MessageUnreadManager.getInstance().getUnread(entity1.messageType));
                    }
                }
            } else {
                messages = new ArrayList<>();
            }
            MessageCenterView headView = getView();
            if (null != headView) {
                headView.resetGetNewMessage(messages);
            }
        } finally {
            if (null != result) {
                result.release();
            }
            isNewMessageLoading = false;
        }

    }

    /**
     * The order of checks matters. A refresh resets the end flag before the end check, so a
     * refresh still runs after the end has been reached. The loading check comes next, so a
     * refresh during an in-flight request is dropped, but the end flag is still cleared.
     * isCommentLoading is set only after every guard has passed, so an early return never leaves
     * it true.
     */
    @WithTryCatchRuntime
    public void requestMessageCommentOrPraiseList(final MessageCenterNewMessageEntity.DataBean.MessageListBean messageListBean, boolean isRefresh) {
        if (isRefresh) {
            isCommentEnd = false;
        }
        if (isCommentLoading) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        if (isCommentEnd) {
            return;
        }
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        if (null == messageListBean) {
            return;
        }
        isCommentLoading = true;
        HttpParams params = new ImgoHttpParams();
        if (!TextUtils.isEmpty(messageListBean.parentType)) {
            params.put("parentType", messageListBean.parentType);
        }
        params.put("messageType", messageListBean.messageType);
        // Refresh always asks for page 1; load-more asks for commentPage + 1, and the handler
        // advances commentPage only when it accepts the page.
        params.put("pageNo", isRefresh ? 1 : commentPage + 1);//页码
        params.put("pageSize", PAGE_SIZE);//每页实际数量
        httpTask.setFlag(true).startTask("https://courier.api.example/v2/message/getList", params, new MessageCenterCallBack.MessageCenterGetListCommentOrPraiseCallback(this, isRefresh));
    }

    /**
     * Same guard order and paging as the comment list, using the fantuan flags and counter. It
     * calls the same getList endpoint, but hands the response to the fantuan callback.
     */
    @WithTryCatchRuntime
    public void requestMessageFantuanList(final MessageCenterNewMessageEntity.DataBean.MessageListBean messageListBean, boolean isRefresh) {
        if (isRefresh) {
            isFantuanEnd = false;
        }
        if (isFantuanLoading) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        if (isFantuanEnd) {
            return;
        }
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        if (null == messageListBean) {
            return;
        }
        isFantuanLoading = true;
        HttpParams params = new ImgoHttpParams();
        if (!TextUtils.isEmpty(messageListBean.parentType)) {
            params.put("parentType", messageListBean.parentType);
        }
        params.put("messageType", messageListBean.messageType);
        params.put("pageNo", isRefresh ? 1 : fantuanPage + 1);//页码
        params.put("pageSize", PAGE_SIZE);//每页实际数量
        httpTask.setFlag(true).startTask("https://courier.api.example/v2/message/getList", params, new MessageCenterCallBack.MessageCenterGetListFantuanCallback(this, isRefresh));
    }

    /**
     * 新消息模块
     */
    @WithTryCatchRuntime
    public void requestNewMessage() {
        // Takes no parameters. It is guarded by isNewMessageLoading, network availability and an
        // available HTTP task, in that order.
        if (isNewMessageLoading) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        isNewMessageLoading = true;
        ImgoHttpParams params = new ImgoHttpParams();
        httpTask.setFlag(true).startTask("https://courier.api.example/v2/message/getNewMessage", params, new MessageCenterCallBack.MessageCenterGetMessageCallback(this));
    }

    /**
     * @param messageType HTTP参数 "messageType"
     * @param parentType  HTTP参数 "parentType"
     * @des 清除消息模块
     */
    @WithTryCatchRuntime
    public void requestClearMessage(String messageType, String parentType) {
        // messageType is required; parentType is sent only when non-empty. There is no loading
        // flag, so each call sends its own request; the outcome goes to the $1 callback.
        if (TextUtils.isEmpty(messageType)) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("messageType", messageType);
        if (!TextUtils.isEmpty(parentType)) {
            params.put("parentType", parentType);
        }
        httpTask.setFlag(true).startTask("https://courier.api.example/v2/message/clear", params, new MessageCenterNewPresenter$1(this, this));
    }

    /**
     * @param parentType  HTTP参数 "parentType"
     * @param messageType HTTP参数 "messageType"
     *                    <p>
     *                    获取消息通知类型
     */
    @WithTryCatchRuntime
    public void requestGetNotifyType(String parentType, String messageType) {
        // Same parameter rules as clearing. The response goes to the getNotify callback in
        // MessageCenterCallBack, not to this presenter directly.
        if (TextUtils.isEmpty(messageType)) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("messageType", messageType);
        if (!TextUtils.isEmpty(parentType)) {
            params.put("parentType", parentType);
        }
        httpTask.setFlag(true).startTask("https://courier.api.example/v2/message/getNotifyType", params, new MessageCenterCallBack.MessageCenterGetNotifyCallbace(this));

    }

    /**
     * @param parentType     HTTP参数 "parentType"
     * @param messageType    HTTP参数 "messageType"
     * @param notifyType     HTTP参数 "notifyType"
     * @param singal         HTTP参数 "singal"
     * @param showBottomMenu 回调给界面的底部菜单标记
     */
    @WithTryCatchRuntime
    public void requestSetNotifyType(String parentType, String messageType, int notifyType, int singal, boolean showBottomMenu) {
        // Unlike the query, every parameter here is sent in the request body. notifyType, singal
        // and showBottomMenu are also captured by the $2 callback, so the view gets them back with
        // the outcome.
        if (TextUtils.isEmpty(messageType)) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("messageType", messageType, HttpParams.Type.BODY);
        if (!TextUtils.isEmpty(parentType)) {
            params.put("parentType", parentType, HttpParams.Type.BODY);
        }
        params.put("notifyType", notifyType, HttpParams.Type.BODY);
        params.put("singal", singal, HttpParams.Type.BODY);
        httpTask.setFlag(true).startTask("https://courier.api.example/v2/message/setNotifyType", params, new MessageCenterNewPresenter$2(this, this, notifyType, singal, showBottomMenu));
    }

    /**
     * 点评论点赞
     */
    @WithTryCatchRuntime
    public void onCommentPraise(MessageCenterCommentListEntity.DataBean.MessageListBean bean) {
        // Toggles the praise state. When user info exists, the local collect table is updated
        // first: a praised reply loses its record (only if exactly one row matches), and an
        // unpraised reply gets a new one. The unup or up request is then sent, and bean.isPraise
        // is flipped at once without waiting for the server. The request and the flip happen even
        // when there is no user info.
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        boolean isPraise = bean.isPraise;
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (isPraise) {
                List<CollectInfo> list = CollectDbHelper.getInstance(ImgoApplication.getContext()).query(UserManager.getInstance().getUserInfo().uuid, String.valueOf(bean.replyId));
                if (list != null && list.size() == 1) {
                    CollectInfo collectInfo = list.get(0);
                    if (collectInfo != null) {
                        CollectDbHelper.getInstance(ImgoApplication.getContext()).delete(collectInfo);
                    }
                }
            } else {
                CollectDbHelper.getInstance(ImgoApplication.getContext()).insert(new CollectInfo(null, UserManager.getInstance().getUserInfo().uuid, bean.replyId + ""));
            }
        }

        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpParams.put("platform", "android");
        // When subjectType is 104 the subject is sent as fantuan with fantuanId; any other value
        // uses the fixed rallerel2014 type with subjectId.
        if (bean.subjectType == 104) {//饭团
            httpParams.put("subjectType", "fantuan");
            httpParams.put("subjectId", bean.fantuanId);
        } else {
            httpParams.put("subjectType", "rallerel2014");
            httpParams.put("subjectId", bean.subjectId);
        }
        httpParams.put("commentId", String.valueOf(bean.replyId));

        String url;
        if (isPraise) {
            url = "https://comment.api.example/v4/comment/unup";
        } else {
            url = "https://comment.api.example/v4/comment/up";
        }
        getHttpTask().setFlag(true).startTask(url,
                httpParams, new EmptyHttpCallback());

        bean.isPraise = !isPraise;
    }

    /**
     * 回复评论
     *
     * @param result 回复的对象
     */
    @WithTryCatchRuntime
    public void addComment(MessageCenterCommentListEntity.DataBean.MessageListBean result, String content) {
        // Sends a reply: all parameters go in the body, title is empty, type is 0, and parentId is
        // the replied item's replyId. For subjectType 104 the subjectId sent is commentId, not the
        // fantuanId that praising uses. There is no network check or loading flag, and the call is
        // skipped when no HTTP task is available. The $3 callback chains into requestCreditsToast
        // on success.
        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpParams.put("platform", "android", HttpParams.Type.BODY);
        httpParams.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        httpParams.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);
        if (result.subjectType == 104) {//饭团
            httpParams.put("subjectType", "fantuan", HttpParams.Type.BODY);
            httpParams.put("subjectId", result.commentId, HttpParams.Type.BODY);
            httpParams.put("title", "", HttpParams.Type.BODY);
        } else {
            httpParams.put("subjectType", "rallerel2014", HttpParams.Type.BODY);
            httpParams.put("subjectId", result.subjectId, HttpParams.Type.BODY);
            httpParams.put("title", "", HttpParams.Type.BODY);
        }
        httpParams.put("content", content, HttpParams.Type.BODY);
        int type = 0;
        httpParams.put("type", type, HttpParams.Type.BODY);
        httpParams.put("parentId", result.replyId, HttpParams.Type.BODY);
        if (getHttpTask() != null) {
            getHttpTask().startTask("https://comment.api.example/v4/comment/add",
                    httpParams, new MessageCenterNewPresenter$3(this));
        }

    }

    /**
     * 请求积分
     */
    @WithTryCatchRuntime
    final void requestCreditsToast(String msg) {
        // Called from the $3 callback after a successful reply. type is fixed at 5. msg goes to
        // the $4 callback, which shows it when no credits toast is returned or the request fails.
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("type", 5);
        if (getHttpTask() != null) {
            getHttpTask().setFlag(true).startTask("https://credits.api.example/credits/toast", httpParams, new MessageCenterNewPresenter$4(this, msg));
        }
    }
}
