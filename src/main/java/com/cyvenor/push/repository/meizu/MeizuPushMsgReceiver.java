/*
 * A deprecated, empty class for Meizu push messages that holds only a log tag.
 */
package com.cyvenor.push.repository.meizu;

/**
 * desc   :魅族推送消息接收器
 */

@Deprecated
public class MeizuPushMsgReceiver {

    private static final String TAG = "MZPushMsgReceiver";
}
