/*
 * Implements ICustomPlay, which MGLiveUtil registers with MgConfig, by starting the
 * VodPlayerPageActivity component in the "com.rallerel.imgo.activity" package with videoid, plid
 * and clipId as extras.
 */
package com.cyvenor.live.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.cyvenor.live.tools.open.ICustomPlay;

public class MgCustomPlay implements ICustomPlay {
    @Override
    public void start(Context context, String plid, String clipId, String videoid) {
        if (context == null) {
            return;
        }

        // A null context is ignored, and a failed start, such as an absent component, is only
        // printed.
        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.rallerel.imgo.activity", "com.cyvenor.ui.player.VodPlayerPageActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("videoid", videoid);
            intent.putExtra("plid", plid);
            intent.putExtra("clipid", clipId);
            intent.setComponent(cn);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
