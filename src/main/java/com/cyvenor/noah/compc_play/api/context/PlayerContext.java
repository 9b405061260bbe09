/*
 * Bundles what a player screen needs to attach: the hosting Activity, the FragmentManager and
 * container view id for placing fragments, a list position and the VideoInfo to play. All five
 * values are set once in the constructor and only read through getters, without checks, so nulls
 * pass straight through.
 */
package com.cyvenor.noah.compc_play.api.context;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.cyvenor.noah.datalib.media.VideoInfo;

public class PlayerContext {

    private Activity activity;

    private FragmentManager fragmentManager;

    private int containerId;

    private int position;

    private VideoInfo videoInfo;

    public PlayerContext(Activity activity, FragmentManager fragmentManager, int containerId, int position,
                         VideoInfo videoInfo) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.position = position;
        this.videoInfo = videoInfo;
    }

    public Activity getActivity() {
        return activity;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public int getContainerId() {
        return containerId;
    }

    public int getPosition() {
        return position;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
