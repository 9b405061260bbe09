/*
 * Loads the follow list and hands the result on as an Android Message. loadFollowList either posts
 * the mock list or sends a request through the loader, and the callback, the catch block and the
 * mock path all end in postResult. postResult turns a null list into an empty one and sends a
 * message with what set to WHAT_FOLLOW_LIST and obj set to the list. The handle of the last
 * request is kept in the request field.
 */
package com.mirevio.caltebex.viewmodel;

import android.os.Message;

import androidx.annotation.Nullable;

import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.ugc.UgcApi;
import caltebex.support.CultureViewModel;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.mirevio.caltebex.dto.FollowListResp;
import com.cyvenor.task.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表页 ViewModel。
 *
 * <p>请求关注列表接口，把响应的 data 列表以消息形式发出。
 */
public class FollowListViewModel extends CultureViewModel {

    /** 关注列表加载完成 */
    public static final int WHAT_FOLLOW_LIST = 1;

    /**
     * Handle from the last prepare().request call; each load that gets past the loader check
     * overwrites it.
     */
    public ReservedStub request;

    /**
     * 拉取关注列表。
     */
    public void loadFollowList(boolean fromCache) {
        // 调试开关：启用时直接返回 mock 列表
        if (MockFollowData.isMockEnabled()) {
            // Mock mode posts the local list at once and skips the loader and the network.
            postResult(MockFollowData.createMockList());
            return;
        }
        try {
            HttpClient loader = getLoader();
            // Without a loader the method returns before any request, and on this path no message
            // is posted.
            if (loader == null) return;
            HttpParams params = UgcApi.defaultParams();
            request = loader.prepare(true)
                    .request("https://api.example/culture/ugc/follow/v1/list", params, new ImgoHttpCallBack<FollowListResp>() {
                @Override
                public void failed(@Nullable FollowListResp data, int status, int errCode,
                                   @Nullable String msg, @Nullable Throwable t) {
                    // Failure is posted as null, which postResult turns into an empty list, so
                    // receivers see the same thing as an empty follow list.
                    postResult(null);
                }

                @Override
                public void success(FollowListResp resp) {
                    List<FollowListResp.Item> items = null;
                    // Only a non-null response with code 200 and non-null data counts; in any
                    // other case items stays null and becomes an empty list.
                    if (resp != null && resp.code == 200 && resp.data != null) {
                        items = resp.data;
                    }
                    postResult(items);
                }
            });
        } catch (Throwable e) {
            // Any exception while preparing or sending the request is also reported as an empty
            // list.
            e.printStackTrace();
            postResult(null);
        }
    }

    /**
     * Because null is replaced here, a receiver of WHAT_FOLLOW_LIST can rely on obj being a
     * non-null List of FollowListResp.Item.
     */
    public final void postResult(List<FollowListResp.Item> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        Message m = Message.obtain();
        m.what = WHAT_FOLLOW_LIST;
        m.obj = list;
        sendMessage(m);
    }
}
