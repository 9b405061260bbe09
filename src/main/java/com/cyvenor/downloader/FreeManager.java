package com.cyvenor.downloader;

import com.cyvenor.downloader.free.bean.response.PlayLTVideoRep1;

/**
 * The app's side of the carrier's free-data service (com.unicom.traffic.free): the callbacks of
 * its requests.
 */
public class FreeManager {

    /**
     * Answer to a request for the free-data play URL of a video.
     */
    public interface PlayUrlCallback {
        void onPlayUrlSuccess(PlayLTVideoRep1 rep);

        void onPlayUrlFailed(String code, String message);
    }
}
