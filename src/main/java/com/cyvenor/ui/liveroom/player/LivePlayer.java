package com.cyvenor.ui.liveroom.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.rallerel.player.widget.ImgoPlayer;

/**
 * Live-stream player view built on ImgoPlayer. Only the constructor taking a player type and mode
 * switches on live mode and sets the live start index to -3; the two AttributeSet constructors
 * keep the ImgoPlayer defaults.
 */
public class LivePlayer extends ImgoPlayer {

    public LivePlayer(@NonNull Context context, int playerType, int playerMode) {
        super(context, playerType, playerMode);
        setLiveStartIndex(-3);
        setLiveMode(true);
    }

    public LivePlayer(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayer(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
