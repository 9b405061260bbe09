/*
 * Keeps one lazily created shared instance holding the last red-dot entity and an HttpTask
 * supplied from outside, and uses them to mark a tag's red dot as read and to clear unread
 * messages. Both request methods do nothing until setHttpTask has been called. Each first reports
 * a click event whose parameter string carries the device identifiers from GlobalState, a tag and,
 * when a red dot is held, its data id, and then starts a cached HTTP request. Only clearUnread
 * acts on its response, by telling MessagePollManager to clear type 5.
 */
package com.cyvenor.ui.fantuan.utils;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.cyvenor.personalcenter.main.MessagePollManager;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.fantuan.entity.EmptyStringEntity;
import com.cyvenor.ui.fantuan.entity.FantuanSquareReadRedDotEntity;
import com.cyvenor.ui.fantuan.entity.FantuanSquareRedDotEntity;

public class FantuanRedDotManager {
    static FantuanRedDotManager instance;
    FantuanSquareRedDotEntity redDot;
    HttpTask httpTask;

    /**
     * Creates the instance on the first call and hands back the same object on later calls.
     */
    public static FantuanRedDotManager getInstance() {
        if (instance == null) {
            instance = new FantuanRedDotManager();
        }
        return instance;
    }

    public FantuanSquareRedDotEntity getRedDot() {
        return redDot;
    }

    public void setRedDot(FantuanSquareRedDotEntity redDot) {
        this.redDot = redDot;
    }

    public void setHttpTask(HttpTask httpTask) {
        this.httpTask = httpTask;
    }

    /**
     * 上报点击并将指定标签的红点标记为已读
     *
     * @param tag  标签类型
     */
    public void markRead(int tag){
        // Without an injected task, no click is reported and no request is sent.
        if (httpTask == null) {
            return;
        }
        // Example: tag 3 builds "fpn=<oaid>&fpid=<signature>&tag=3", and "&itemid=<id>" is
        // appended when a red dot is held.
        String params = "fpn=" + GlobalState.getInstance().oaid
                + "&fpid=" + GlobalState.getInstance().signature
                +"&tag="+tag;
        // redDot.data is read without its own check, so a held entity must carry non-null data.
        if (redDot != null) {
            params += "&itemid=" + redDot.data.id;
        }
        EventClickData eventClickData = new EventClickData("fantuan", "121", params);
        ClickEventReporter.getInstance(AppContextHolder.getContext()).reportCpidClick(eventClickData);
        HttpParams httpParams = new ImgoHttpParams();
        // did and type are put without a placement type, unlike clearUnread, which places each of
        // its fields in the body explicitly.
        httpParams.put("did", DeviceInfo.getDid());// 用户did
        httpParams.put("type", tag);        // 标签类型
        // Caching is switched on for the shared task before the request starts; the callback
        // forwards success and previewCache to the helper methods below.
        httpTask.setCacheEnabled(true).startTask("https://api.example/square/readRedDot", httpParams, new ImgoHttpCallBack<FantuanSquareReadRedDotEntity>() {
            @Override
            public void success(FantuanSquareReadRedDotEntity fantuanSquareReadRedDotEntity) {
                onSuccessEntity(fantuanSquareReadRedDotEntity);
            }

            @Override
            public void previewCache(FantuanSquareReadRedDotEntity fantuanSquareReadRedDotEntity) {
                onPreviewEntity(fantuanSquareReadRedDotEntity);
            }

            public void onSuccessEntity(FantuanSquareReadRedDotEntity fantuanSquareReadRedDotEntity) {
                if (fantuanSquareReadRedDotEntity != null) {
                    FantuanSquareReadRedDotEntity.DataBean data = fantuanSquareReadRedDotEntity.data;
                }
            }

            public void onPreviewEntity(FantuanSquareReadRedDotEntity fantuanSquareReadRedDotEntity) {
            }
        });
    }

    // 清空未读消息
    public void clearUnread() {
        if (httpTask == null) {
            return;
        }
        // Same click report as markRead, except that the tag is fixed at 5, which matches the
        // messageType sent below and the type cleared on success.
        String params = "fpn=" + GlobalState.getInstance().oaid
                + "&fpid=" + GlobalState.getInstance().signature
                +"&tag="+5;
        if (redDot != null) {
            params += "&itemid=" + redDot.data.id;
        }
        EventClickData eventClickData = new EventClickData("fantuan", "121", params);
        ClickEventReporter.getInstance(AppContextHolder.getContext()).reportCpidClick(eventClickData);
        HttpParams httpParams = new ImgoHttpParams();
        // All three request fields go into the body.
        httpParams.put("did", DeviceInfo.getDid(), HttpParams.Type.BODY); // 用户did
        httpParams.put("messageType", "5", HttpParams.Type.BODY);
        httpParams.put("from", 2, HttpParams.Type.BODY);
        httpTask.setCacheEnabled(true).startTask("https://api.example/v2/message/clearUnread", httpParams, new ImgoHttpCallBack<EmptyStringEntity>() {
            @Override
            public void success(EmptyStringEntity fantuanSquareReadRedDotEntity) {
                onSuccessEntity(fantuanSquareReadRedDotEntity);
            }

            @Override
            public void previewCache(EmptyStringEntity fantuanSquareReadRedDotEntity) {
                onPreviewEntity(fantuanSquareReadRedDotEntity);
            }

            public void onSuccessEntity(EmptyStringEntity fantuanSquareReadRedDotEntity) {
                // Only a successful response clears the locally polled unread state for type 5; a
                // cached preview leaves it unchanged.
                MessagePollManager.getInstance().clearUnread("5");
            }

            public void onPreviewEntity(EmptyStringEntity fantuanSquareReadRedDotEntity) {
            }
        });
    }
}
