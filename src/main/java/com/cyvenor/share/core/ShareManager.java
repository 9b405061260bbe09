package com.cyvenor.share.core;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * The share manager as the domestic pages name it. Here it holds the listener that hears how a
 * QQ share ended, which the pages hand to the QQ SDK with their activity results.
 */
public final class ShareManager {

    private static final String TAG = "ShareManager";

    private static final IUiListener QQ_LISTENER = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Log.d(TAG, "QQ share complete");
        }

        @Override
        public void onError(UiError error) {
            Log.d(TAG, "QQ share failed: " + error);
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "QQ share cancelled");
        }
    };

    private ShareManager() {
    }

    public static IUiListener getQqListener() {
        return QQ_LISTENER;
    }
}
