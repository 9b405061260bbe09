package com.cyvenor.downloader;

import com.cyvenor.downloader.free.bean.response.PlayLTVideoRep1;

/**
 * The app's side of the carrier's free-data service (com.unicom.traffic.free): the callbacks of
 * its requests.
 */
public class FreeManager {

    /**
     * Whether the user has agreed to play over mobile data (the player's mobile-data tip was
     * tapped); the play page clears it when it opens, and the play-URL request asks before playing
     * over mobile data only while it is unset.
     */
    public static boolean flagS;

    public static void setFlagS(boolean agreed) {
        flagS = agreed;
    }

    public static boolean isFlagS() {
        return flagS;
    }

    /**
     * Answer to a request for the free-data play URL of a video.
     */
    public interface PlayUrlCallback {
        void onPlayUrlSuccess(PlayLTVideoRep1 rep);

        void onPlayUrlFailed(String code, String message);
    }
}
