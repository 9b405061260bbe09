/*
 * Groups callback interfaces; only ActivityCallback declares a method, which hands over the host
 * activity.
 */
package com.cyvenor.ui.fantuan.topic;

import com.cyvenor.ui.base.BaseActivity;

/**
 * 复用回调处理类
 */
public class TopicCallbacks {
    public interface EmptyCallback {

    }

    public interface MarkerCallback {

    }

    public interface ActivityCallback {
        void onActivity(BaseActivity hostActivity);
    }

}
