package com.rallerel.oversea.immersive;

import android.content.Context;
import android.os.Bundle;

import com.rallerel.oversea.immersive.entity.FeedListEntity;

import app.route2.PlayNavigator;

/**
 * Opens the play page of a preview row's whole video (its clip), as the immersive list's
 * play-full-video button asks.
 */
public class VideoPlayLauncher {

    private static final VideoPlayLauncher PLAYER = new VideoPlayLauncher();

    public static VideoPlayLauncher fromPlayer() {
        return PLAYER;
    }

    /**
     * @param extras more extras for the play page, or null
     * @param startPosition where the play page starts, in milliseconds
     */
    public void setPlayClipTransferParams(Context context, Bundle extras, FeedListEntity.DataBean.RowBean row,
                                          int startPosition) {
        Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
        bundle.putString(PlayNavigator.VIDEO_ID_KEY, row.videoId);
        if (row.clip != null) {
            bundle.putString(PlayNavigator.CLIP_ID_KEY, row.clip.clipId);
        }
        if (row.playlist != null) {
            bundle.putString(PlayNavigator.PLAY_LIST_ID_KEY, row.playlist.plId);
        }
        bundle.putInt(PlayNavigator.START_POSITION_KEY, startPosition);
        PlayNavigator.openVodActivity(context, bundle);
    }
}
