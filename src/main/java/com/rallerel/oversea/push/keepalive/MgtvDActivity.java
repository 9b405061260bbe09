/*
 * Short-lived activity that, on creation or on a new intent, reports its intent extras to JPush as
 * waked data, finishes itself, then calls enableAurora on the shared PushRemoteDataManager.
 */
package com.rallerel.oversea.push.keepalive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import app.core.AppContext;

import push2.PushRemoteDataManager;

import app.log4.LogController;

public class MgtvDActivity extends Activity {

    public static final String TAG = "MgtvDActivity";

    /**
     * Report and finish sit in separate catch-all blocks, so a failed report still finishes the
     * activity; enableAurora is unguarded and still runs after finish, because finish does not end
     * the method.
     */
    public final void handleStart(){
        LogController.logDebug("0", TAG, "handleStart in");
        try {
            if (getIntent() != null) {
                Bundle data = getIntent().getExtras();
                JPushInterface.reportWakedData(AppContext.getContext(), data, 8);

            }

        }catch(Throwable e){
            LogController.logDebug("0", TAG, "handleStart reportWakedData :" + e.getMessage());
        }

        try{
            finish();

        }catch(Throwable e){
            LogController.logDebug("0", TAG, "handleStart finish :" + e.getMessage());
        }
        PushRemoteDataManager.getInstance().enableAurora();

        LogController.logDebug("0", TAG, "handleStart out");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleStart();
    }

}
