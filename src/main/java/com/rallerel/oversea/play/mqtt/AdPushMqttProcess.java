/*
 * Handles messages on the adpushv2 topic by turning them into ad show or hide calls on a screen
 * that implements VisibilityListener. The listener is the given activity when it implements the
 * interface, otherwise the application's top activity. If neither qualifies, or the message has no
 * data, the message is dropped.
 */
package com.rallerel.oversea.play.mqtt;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.mgtv.mqtt.AbstractMqttProcess;
import com.rallerel.oversea.starter.ImgoApplication;

import json.JsonUtils;
import app.listener2.VisibilityListener;

/**
 *  广告弹幕push
 */

public class AdPushMqttProcess extends AbstractMqttProcess<MqttAdBulletEntity> {

    /**
     * next is handed to the base class unchanged.
     */
    public AdPushMqttProcess(AbstractMqttProcess next) {
        super(next);
    }

    @Override
    public String getTopic() {
        return "adpushv2";
    }

    public static final String AD_MSG_TYPE = "31001"; //标记客户端显示和隐藏广告

    @Override
    public void handler(MqttAdBulletEntity bean, @Nullable RootActivity activity) {
        if (bean == null || bean.data == null) return;

        VisibilityListener listener = null;
        if (activity instanceof VisibilityListener) {
            listener = (VisibilityListener) activity;
        } else if (ImgoApplication.getApplication().getTopActivity() instanceof VisibilityListener){
            listener = (VisibilityListener) ImgoApplication.getApplication().getTopActivity();
        }
        if (listener == null) return;
        // msg_type 31001 shows the ad, with data re-serialized to JSON. Any other type hides it by
        // live_float.req_rand, and is ignored when live_float is null.
        if (TextUtils.equals(AD_MSG_TYPE, bean.msg_type)) {
            listener.onShow(JsonUtils.toJson(bean.data));
        } else if (bean.data.live_float != null) {
            listener.onHide(bean.data.live_float.req_rand);
        }

    }
}
