/*
 * Process-wide singleton that hands out one BinderPlayer, held only weakly so it can be garbage
 * collected once no caller keeps it. getPlayer returns the cached player while it is still alive,
 * otherwise builds a new one from the given context and caches that instead.
 */
package com.renvivel.player;

import android.content.Context;

import com.renvivel.media.BinderPlayer;

import java.lang.ref.WeakReference;

public class PlayerHolder {

    private static PlayerHolder instance;
    private WeakReference<BinderPlayer> playerRef;

    public static PlayerHolder getInstance() {
        if (instance == null) {
            synchronized (PlayerHolder.class) {
                if (instance == null) {
                    instance = new PlayerHolder();
                }
            }
        }
        return instance;
    }

    public void setPlayer(BinderPlayer player) {
        playerRef = new WeakReference<>(player);
    }

    public BinderPlayer getPlayer(Context context) {
        if (playerRef != null && playerRef.get() != null) {
            return playerRef.get();
        } else {
            BinderPlayer player = new BinderPlayer(context, false);
            playerRef = new WeakReference<>(player);
            return player;
        }
    }
}
