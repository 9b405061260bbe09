/*
 * Turns the reply to a single new-message request into a dialog and then advances the queue that
 * request served. RalnotixPopData.handlePop requests for the head of either its polled list or its
 * MQTT list, and onPostExecute removes index 0 of that same list.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.app.Activity;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.ralnotix.pop.entity.JbpPopMessageListEntity;
import com.cyvenor.task.http.HttpResponseObject;

import app.util7.CollectionUtils;

public class MessageListCallback extends ImgoHttpCallBack<JbpPopMessageListEntity> {

    private final RalnotixPopData data;
    /**
     * True when the request was made for an MQTT entry; picks which list onPostExecute trims.
     */
    private final boolean isFromMQTT;

    public MessageListCallback(RalnotixPopData data, boolean isFromMQTT) {
        this.data = data;
        this.isFromMQTT = isFromMQTT;
    }

    @Override
    public void onPostExecute(HttpResponseObject responseObject, Object result, Throwable error) {
        super.onPostExecute(responseObject, result, error);
        // Trimming here rather than in success drops the entry even when success returns early.
        if (isFromMQTT) {
            if (!CollectionUtils.isEmpty(data.getMqttDataList())) {
                data.getMqttDataList().remove(0);
            }
        } else {
            if (!CollectionUtils.isEmpty(data.getMessageList())) {
                data.getMessageList().remove(0);
            }
        }
    }

    @Override
    public void success(JbpPopMessageListEntity jbpPopMessageListEntity) {
        if (jbpPopMessageListEntity == null) {
            return;
        }
        if (CollectionUtils.isEmpty(jbpPopMessageListEntity.messageList)) {
            return;
        }
        Activity activity = data.getTopActivityOf();
        if (activity == null) {
            return;
        }
        JbpPopMessageListEntity.Message message = jbpPopMessageListEntity.messageList.get(0);
        // Type "1" builds a new-message dialog and "2" a top notice, stored on data so
        // dismissDialog and configurationChanged can reach them; other types show nothing.
        if ("1".equals(message.messageType)) {
            if (!data.stopped) {
                data.setNewPopDialog(new RalnotixNewPopDialog(activity, data));
                data.getNewPopDialog().setData(message);
            }
        } else if ("2".equals(message.messageType)) {
            if (!data.stopped) {
                data.setTopNoticeDialog(new RalnotixTopNoticeDialog(activity, data));
                data.getTopNoticeDialog().setData(message);
            }
        }
    }
}
