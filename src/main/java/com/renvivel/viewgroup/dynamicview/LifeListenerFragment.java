/*
 * Relays its own lifecycle to a single LifecycleListener, calling the matching method after each
 * superclass callback; with no listener set, or after clearListener, the callbacks reach only the
 * superclass.
 */
package com.renvivel.viewgroup.dynamicview;

import android.app.Fragment;
import android.os.Bundle;

import ads.layout.LifecycleListener;

public class LifeListenerFragment extends Fragment {
    public LifecycleListener listener;
    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }
    /**
     * Detaching stops all forwarding until setListener attaches a listener again.
     */
    public void clearListener(){
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listener != null) {
            listener.onStop();
        }
    }
}
