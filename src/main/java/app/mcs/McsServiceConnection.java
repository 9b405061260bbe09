/*
 * One-shot service binding: once connected, it copies the binding intent's extras into a new
 * Bundle, passes them to the remote service's setConfig, logs any failure, and then unbinds itself
 * through the manager's context.
 */
package app.mcs;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import aidl.McsSdkServiceStub;
import logging.Logger2;

public final class McsServiceConnection implements ServiceConnection {

    public final Intent intent;
    public final ChannelSupportUtils manager;

    public McsServiceConnection(ChannelSupportUtils manager, Intent intent) {
        this.manager = manager;
        this.intent = intent;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Bundle bundle = new Bundle();
        bundle.putAll(intent.getExtras());
        try {
            McsSdkServiceStub.asInterface(service).setConfig(bundle);
        } catch (Exception e) {
            Logger2.log("bindMcsService exception:" + e);
        }
        // Unbinding runs whether or not setConfig threw.
        ChannelSupportUtils.getContext(manager).unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
