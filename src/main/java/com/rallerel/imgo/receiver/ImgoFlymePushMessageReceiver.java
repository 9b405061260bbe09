/*
 * Extends the Getui-supplied FlymePushReceiver, and its own work is only to store the Meizu push
 * id through DeviceUtils.setPushId. This happens in two callbacks, the deprecated onRegister and
 * onRegisterStatus. Every other override only calls the superclass, and onRegister is the only
 * override that does not call super.
 */
package com.rallerel.imgo.receiver;

import android.content.Context;

import com.rallerel.imgo.util.DeviceUtils;
import com.igexin.sdk.FlymePushReceiver;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * 个推提供的FlymePush接收器
 */
public class ImgoFlymePushMessageReceiver extends FlymePushReceiver {
    private static final String logTag = "ImgoFlymePush";
    private static final boolean debugLog = false;


    /**
     *此方法已过时, 改用 onRegisterStatus方法
     */
    @Override
    @Deprecated
    public void onRegister(Context context, String pushid){
        // No call to super here, so the base class's own onRegister handling is skipped; pushid is
        // stored without any null or empty check.
        DeviceUtils.setPushId(pushid);
    }

    /***
     * 此方法已过时, 改用 onUnRegisterStatus方法
     */
    @Override
    @Deprecated
    public void onUnRegister(Context context, boolean success){
        // Only delegates to the base class; the behaviour is the same as not overriding.
        super.onUnRegister(context, success);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus){
        super.onPushStatus(context,pushSwitchStatus);
    }

    /***
     * 建议使用 onRegisterStatus方法接收注册返回
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus){
        // super runs first, so the base class sees the status before the push id is stored; the
        // null check below guards only the getPushId call.
        super.onRegisterStatus(context, registerStatus);
        if(null != registerStatus){
            DeviceUtils.setPushId(registerStatus.getPushId());
        }
    }

    /**
     * The remaining status callbacks only delegate and store nothing here.
     */
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus){
        super.onUnRegisterStatus(context, unRegisterStatus);
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        super.onSubTagsStatus(context, subTagsStatus);
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        super.onSubAliasStatus(context, subAliasStatus);
    }
}
