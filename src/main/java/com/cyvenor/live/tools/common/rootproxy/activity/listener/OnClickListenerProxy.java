/*
 * Wraps a click listener and passes each click on to it; any Exception it throws is printed, and
 * any Error leads to a call to AppInfoManager's gc() instead of propagating.
 */
package com.cyvenor.live.tools.common.rootproxy.activity.listener;

import android.view.View;

import com.cyvenor.live.tools.common.AppInfoManager;

public class OnClickListenerProxy implements View.OnClickListener {
    private final View.OnClickListener mRealOnClickListener;

    /**
     * Private, so newProxy is the only way to build one; a null listener is accepted and makes
     * onClick do nothing.
     */
    private OnClickListenerProxy(View.OnClickListener listener) {
        mRealOnClickListener = listener;
    }

    public static OnClickListenerProxy newProxy(View.OnClickListener listener) {
        return new OnClickListenerProxy(listener);
    }

    @Override
    public void onClick(View v) {
        try {
            if (mRealOnClickListener != null) {
                mRealOnClickListener.onClick(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
    }
}
