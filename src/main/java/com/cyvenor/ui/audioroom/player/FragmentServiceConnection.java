/*
 * Adapts the Android bind callbacks to the fragment: on connect it stores the service on the
 * fragment and gives the view the service's player, and on disconnect it clears the stored
 * service.
 */
package com.cyvenor.ui.audioroom.player;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.audioroom.service.AudioLiveService;

class FragmentServiceConnection implements ServiceConnection {
    final AudioSceneLivePlayerFragment fragment;

    FragmentServiceConnection(AudioSceneLivePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast requires the binder to be an AudioLiveBinder returned by AudioLiveService.
        AudioLiveService liveService = ((AudioLiveService.AudioLiveBinder) iBinder).getService();
        fragment.audioService = liveService;
        if (fragment.mPlayerView != null) {
            fragment.mPlayerView.setPlay(liveService.getPlayer());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        fragment.audioService = null;
    }
}
