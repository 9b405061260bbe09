/*
 * Drives a collection tab screen: it fetches collection tabs, deletes items locally or on the
 * server, and syncs local collection data. Work finishes by posting a message whose type byte
 * picks a handler in onHandleMessage, and each handler updates the CollectTabsView only while it
 * is still attached. Server requests use CollectTabRequest or VoidCollectRequest built with this
 * presenter and a type byte that matches an onHandleMessage case. The login listener is registered
 * in the constructor and removed in onDestroy.
 */
package playrecord.invoke;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collect2.CollectTabRequest;
import app.collect2.CollectTabsView;
import app.collect2.VoidCollectRequest;
import app.core.AppContext;
import app.http.trace.HttpClient;

import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.playcommonbus.AppResources;
import com.rallerel.oversea.playcommonbus.bean.CollectTabEntity;
import com.rallerel.oversea.lansaza.entity.kandan.UserCollectItem;
import com.rallerel.oversea.lansaza.kandan.UserVideoCollectUtil;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.json.JsonVoid;

import java.util.ArrayList;
import java.util.List;

import presenter.BasePresenter;
import presenter.HttpCallbackBase.Result2;

public final class MeCollectPresenter extends BasePresenter<CollectTabsView>
{
    /**
     * Message types; each byte maps to one case in onHandleMessage, and request objects are tagged
     * with the same values.
     */
    public static final byte TYPE_REFRESH_TABS = 0x1;

    public static final byte TYPE_DELETE_ITEMS = 0x2;

    /**
     * Posted on login changes, not after a sync; TYPE_DELETE_ALL_SYNC carries the sync result.
     */
    public static final byte TYPE_SYNC_DONE = 0x3;

    public static final byte TYPE_DELETE_ALL_SYNC = 0x4;

    public static final byte TYPE_REFRESH_ADAPTER = 0x5;

    public static final byte TYPE_DELETE_ALL_NO_TOAST = 0x6;

    /**
     * TYPE_DELETE_ALL_LOCAL follows a local delete of chosen items, TYPE_DELETE_ALL_LOCAL_SYNC
     * follows clearing all local items.
     */
    public static final byte TYPE_DELETE_ALL_LOCAL = 0x7;

    public static final byte TYPE_DELETE_ALL_LOCAL_SYNC = 0x8;

    /**
     * Only posts a message, so the view update runs later in onHandleMessage; the UserInfo
     * argument is ignored.
     */
    public SessionManager.LoginStateListener loginListener = new SessionManager.LoginStateListener()
    {
        @Override public void onLoginChanged(@Nullable UserInfo info)
        {
            final Message message = obtainMessage(TYPE_SYNC_DONE);
            sendMessage(message);
        }
    };

    public MeCollectPresenter(@NonNull CollectTabsView proxy)
    {
        super(proxy);
        SessionManager.getInstance().addListener(loginListener);
    }

    /**
     * Replaces the view's tabs with the result's list, or an empty list when the data is missing
     * or empty, picks the empty view by the view's own hasContent, then hides loading. A null
     * result returns early and leaves loading visible.
     */
    public final void handleTabsLoaded(@Nullable Result2<CollectTabEntity> succeed)
    {
        final CollectTabsView ui = getView();
        if (ui == null || succeed == null) { return; }

        final List<CollectTabEntity.Tab> tabs = new ArrayList<>();
        final CollectTabEntity response = succeed.getData();
        if (response != null && response.data != null && response.data.size() != 0)
        {
            tabs.addAll(response.data);
        }

        ui.resetTabs(tabs);
        if (ui.hasContent())
        {
            ui.hideEmptyView();
        }
        else
        {
            ui.showEmptyView();
        }
        ui.hideLoading();
    }

    /**
     * 请求收藏列表，请求发起后显示Loading
     */
    public void showLoadingIfNeeded()
    {
        final CollectTabsView ui = getView();
        if (ui == null) { return; }
        // Loading is shown only when a request was actually sent, that is, when a client was
        // available.
        if (fetchCollectList()) { ui.showLoading(); }
    }

    /**
     * 删除本地的收藏列表
     *
     * @param all 是否全选删除
     * @param synchronous 是否发送删除完成的消息
     */
    public boolean deleteCollectItems(@NonNull Context context,
                                      boolean all,
                                      @Nullable List<UserCollectItem> data,
                                      boolean synchronous)
    {
        if (context == null) { return false; }
        // With all set, the list is ignored and refreshLocalCollect runs; otherwise a null or
        // empty list returns false before anything is written.
        if (all)
        {
            UserVideoCollectUtil.refreshLocalCollect(context);
            if (synchronous) { sendMessage(obtainMessage(TYPE_DELETE_ALL_LOCAL_SYNC)); }
        }
        else
        {
            if (data == null || data.isEmpty()) { return false; }
            UserVideoCollectUtil.saveCollectItems(context, data);
            if (synchronous) { sendMessage(obtainMessage(TYPE_DELETE_ALL_LOCAL)); }
        }
        return true;
    }

    /**
     * 更新收藏的提示文案
     */
    public void updateTipView(@NonNull Context context)
    {
        final CollectTabsView ui = getView();
        if (ui == null || context == null) { return; }
        ui.updateTipView(UserVideoCollectUtil.isNotificationEnabled(context));
    }

    /**
     * Returns false when there is no client or the list is null or empty, even for a synchronous
     * delete that only sends collectIds. With all unset, nothing is sent to the server and the
     * list goes to deleteCollectItems with synchronous passed as its all flag and a done message
     * always requested.
     */
    public boolean deleteCollects(boolean all,
                                  @NonNull String collectIds,
                                  @Nullable List<UserCollectItem> data,
                                  boolean synchronous)
    {
        final HttpClient request = getRequest();
        if (request == null || data == null || data.isEmpty()) { return false; }
        if (all)
        {
            if (synchronous)
            {
                if (TextUtils.isEmpty(collectIds)) { return false; }
                UserVideoCollectUtil.deleteCollect(request, new VoidCollectRequest(this, TYPE_DELETE_ALL_NO_TOAST), collectIds);
            }
            else
            {
                // Example: items with ids 3, a null item and 7 build "3,7," and the trailing comma
                // is removed to give "3,7"; a list of only nulls stays empty and returns false.
                final StringBuilder ids = new StringBuilder();
                for(UserCollectItem item : data)
                {
                    if (item == null) { continue; }
                    ids.append(item.id);
                    ids.append(",");
                }
                if (ids.length() <= 0) { return false; }
                ids.deleteCharAt(ids.length() - 0x1);
                UserVideoCollectUtil.deleteCollect(request, new VoidCollectRequest(this, TYPE_DELETE_ITEMS), ids.toString());
            }
            return true;
        }

        // For example, synchronous true clears every local item and posts
        // TYPE_DELETE_ALL_LOCAL_SYNC; false saves the given list and posts TYPE_DELETE_ALL_LOCAL.
        return deleteCollectItems(AppContext.getContext(), synchronous, data, true);
    }

    public boolean fetchCollectList()
    {
        final HttpClient request = getRequest();
        if (request == null) { return false; }
        // The result comes back under TYPE_REFRESH_TABS and is handled by handleTabsLoaded.
        UserVideoCollectUtil.getCollectTabs(request, new CollectTabRequest(this, TYPE_REFRESH_TABS));
        return true;
    }

    /**
     * 同步本地的收藏数据
     *
     * @return {@code true} 已发起同步
     */
    public boolean syncCollect(final @NonNull Context context)
    {
        final HttpClient request = getRequest();
        if (request == null) { return false; }

        UserVideoCollectUtil.fetchLocalSyncData(context, new UserVideoCollectUtil.ResultCallback()
        {
            @Override
            public void onResult(int code, Object... extra)
            {
                // Only code 4096 continues; every other code drops the result without updating the
                // view.
                if (code != 4096) { return; }

                String deleteAllIds = null;

                // The second extra value, when present, is read as the comma-joined ids to sync; a
                // non-String there would fail the cast.
                if (extra != null && extra.length > 1)
                {
                    deleteAllIds = (String) extra[0x1];
                }

                // Non-empty ids go to the server, and the result comes back as
                // TYPE_DELETE_ALL_SYNC; otherwise the view only refreshes its adapter.
                if (!TextUtils.isEmpty(deleteAllIds))
                {
                    UserVideoCollectUtil.syncCollectList(request, new VoidCollectRequest(MeCollectPresenter.this, TYPE_DELETE_ALL_SYNC), deleteAllIds);
                }
                else
                {
                    final Message message = obtainMessage(TYPE_REFRESH_ADAPTER);
                    sendMessage(message);
                }
            }
        });

        // True means the local read was started, not that anything was synced.
        return true;
    }

    @Override public void onDestroy()
    {
        super.onDestroy();
        // The listener is removed before the field is cleared, so the same instance that was
        // registered is removed.
        SessionManager.getInstance().removeListener(loginListener);
        if (loginListener != null) { loginListener = null; }
    }

    @Override public void onHandleMessage(@NonNull Message message)
    {
        switch (message.what)
        {
            // 加载标签页列表，成功数据正常，失败无数据
            case TYPE_REFRESH_TABS: handleTabsLoaded((Result2<CollectTabEntity>) message.obj);
                break;

            // 按所选条目删除收藏的请求完成
            case TYPE_DELETE_ITEMS: handleRemoveDone(false, false, (Result2<JsonVoid>) message.obj);
                break;

            // 按指定 ID 删除收藏的请求完成
            case TYPE_DELETE_ALL_NO_TOAST: handleRemoveDone(false, true, (Result2<JsonVoid>) message.obj);
                break;

            // 本地删除所选收藏完成
            case TYPE_DELETE_ALL_LOCAL: handleRemoveDone(true, false, new Result2<JsonVoid>(null, true));
                // Local deletes have no server result, so a successful Result2 is built here and
                // handleRemoveDone shows the success toast.
                break;

            // 本地删除全部收藏完成
            case TYPE_DELETE_ALL_LOCAL_SYNC: handleRemoveDone(true, true, new Result2<JsonVoid>(null, true));
                break;

            // 登录状态变化
            case TYPE_SYNC_DONE: handleLoginChanged();
                break;

            // 同步收藏的请求完成
            case TYPE_DELETE_ALL_SYNC: handleSyncDone((Result2<JsonVoid>) message.obj);
                break;

            case TYPE_REFRESH_ADAPTER: handleRefreshAdapter();
                break;

            default: break;
        }
    }

    public final void handleLoginChanged()
    {
        final CollectTabsView ui = getView();
        if (ui == null) { return; }
        // Passes the login state read from SessionManager at handling time.
        ui.whenLoginChanged(SessionManager.isLoggedIn());
    }

    public final void handleRefreshAdapter()
    {
        final CollectTabsView ui = getView();
        if (ui == null) { return; }
        ui.refreshAdapter();
    }

    public final void handleRemoveDone(boolean needSync,
                                       boolean refreshData,
                                       @Nullable Result2<JsonVoid> data)
    {
        final CollectTabsView ui = getView();
        if (ui == null) { return; }

        // A null result counts as failure; one toast is shown, then the view gets both flags and
        // the outcome.
        final boolean success = data != null && data.isSuccess();

        if (success)
        {
            showToastRes(AppResources.StringResources.play_record_toast_delete_success, false);
        }
        else
        {
            showToastRes(AppResources.StringResources.me_collect_toast_delete_failure, false);
        }

        ui.onRemoveCollectDone(needSync, refreshData, success);
    }

    public final void handleSyncDone(@Nullable Result2<JsonVoid> data)
    {
        final CollectTabsView ui = getView();
        if (ui == null) { return; }
        final boolean success = data != null && data.isSuccess();

        if (success)
        {
            showToastRes(AppResources.StringResources.me_collect_toast_sync_success, false);
            // After a successful sync the local collection is refreshed as in a full delete, with
            // no done message; the adapter is refreshed in both cases.
            deleteCollectItems(AppContext.getContext(), true, null, false);
        }
        else
        {
            showToastRes(AppResources.StringResources.me_collect_toast_sync_failure, false);
        }
        ui.refreshAdapter();
    }
}
