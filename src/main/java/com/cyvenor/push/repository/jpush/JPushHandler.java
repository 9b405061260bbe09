/*
 * Adapts JPushInterface to PushFirm as channel 2. init, stop, refresh, tag registration, the debug
 * flag and registration-ID lookup each forward straight to one JPush call.
 */
package com.cyvenor.push.repository.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.cyvenor.push.domain.api.PushFirm;

import java.util.Set;

/**
 * desc   :极光推送实现
 */

public class JPushHandler implements PushFirm {

    @Override
    public boolean isRegistered(Context context) {
        return JPushInterface.isPushStopped(context);
    }


    @Override
    public String getRegId2(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    @Override
    public void init(Context context) {
        JPushInterface.init(context);
    }

    /**
     * 设置调试模式
     */
    @Override
    public void setPushEnabled(boolean isDebug) {
        JPushInterface.setDebugMode(isDebug);
    }

    @Override
    public void stop(Context context) {
        JPushInterface.stopPush(context);
    }

    @Override
    public void refresh(Context context) {
        // Resumes a push service that was halted by stop.
        JPushInterface.resumePush(context);
    }

    @Override
    public void register(Context context, Set<String> tags, int sequence) {
        // sequence is passed through as JPush's id for this tag operation; note that the argument
        // order differs from this method's own parameters.
        JPushInterface.setTags(context, sequence ,tags);
    }

    @Override
    public int getChannel() {
        return 2;
    }


}
