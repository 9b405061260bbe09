/*
 * Wraps an AdapterView item-click listener and passes each click through with its parent, view,
 * position and id unchanged. An Exception thrown by the listener is printed, and an Error triggers
 * AppInfoManager's gc(); neither propagates to the AdapterView.
 */
package com.cyvenor.live.tools.common.rootproxy.activity.listener;

import android.view.View;
import android.widget.AdapterView;

import com.cyvenor.live.tools.common.AppInfoManager;

public class OnItemClickListenerProxy implements AdapterView.OnItemClickListener {
    private final AdapterView.OnItemClickListener mRealOnItemClickListener;

    private OnItemClickListenerProxy(AdapterView.OnItemClickListener listener) {
        mRealOnItemClickListener = listener;
    }

    /**
     * The constructor is private, so this factory is the only way to create a proxy; passing null
     * yields a proxy whose item clicks do nothing.
     */
    public static OnItemClickListenerProxy newProxy(AdapterView.OnItemClickListener listener) {
        return new OnItemClickListenerProxy(listener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (mRealOnItemClickListener != null) {
                mRealOnItemClickListener.onItemClick(parent, view, position, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
    }
}
