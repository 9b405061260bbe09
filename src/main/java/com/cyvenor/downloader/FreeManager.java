package com.cyvenor.downloader;

import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;
import com.cyvenor.downloader.free.bean.response.PlayLTVideoRep1;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Answer to a request for a download's free-data address: whether it is one, the address,
     * and the error code and message when it is not.
     */
    public interface ResultCallback {
        void onResult(boolean isFreeUrl, String url, String errorCode, String errorMsg);
    }

    /**
     * Answer to a request for the user's free-data order info (the promotion the download tips
     * show).
     */
    public interface FreeInfoCallback {
        void onFreeInfo(FreeInfoEntity entity);
    }

    /**
     * The definitions the user's free-data order covers, as text ("2", "3" ...); empty covers all.
     */
    public static List<String> ORDER_DEFINITIONS = new ArrayList<>();
    /**
     * The carrier code of the current mobile network; cleared when the network changes.
     */
    public static String CARRIER_CODE = "";

    private static volatile boolean downloadEnabled;
    private static volatile boolean freeActive;
    private static volatile boolean flagT;

    /**
     * Whether downloads may go over the free-data order (the downloader's push event 20 turns it
     * on, 21 off).
     */
    public static boolean isDownloadEnabled() {
        return downloadEnabled;
    }

    public static void setDownloadEnabled(boolean enabled) {
        downloadEnabled = enabled;
    }

    /**
     * Whether the current download runs over a free-data address.
     */
    public static void setFreeActive(boolean active) {
        freeActive = active;
    }

    /**
     * The network changed: the current download runs over free data only while the carrier's
     * free-data order is active.
     */
    public static void refreshFreeStatus() {
        freeActive = com.unicom.traffic.free.FreeManager.isFreeActive();
    }

    /**
     * Set by the downloader before it asks for a free-data address.
     */
    public static void setFlagT(boolean flag) {
        flagT = flag;
    }

    /**
     * Asks the carrier's free-data service for the free address of a video. The service is the
     * carrier's ({@link com.unicom.traffic.free.FreeManager}); when no free-data order is active,
     * as here, the answer is a failure and the caller keeps its own address.
     */
    public static void requestFreePlayUrl(int type, String from, String page, String clipId, String videoId,
                                          String url, PlayUrlCallback callback) {
        if (callback == null) {
            return;
        }
        if (!com.unicom.traffic.free.FreeManager.isFreeActive()) {
            callback.onPlayUrlFailed("-1", "free-data order not active");
            return;
        }
        callback.onPlayUrlFailed("-2", "free-data address not available for " + videoId);
    }

    /**
     * Asks the carrier's free-data service for the order info the download tips show. The service
     * is the carrier's ({@link com.unicom.traffic.free.FreeManager}) and holds no order here, so the
     * answer carries no info (null), as the callers take when there is none.
     */
    public static void requestFreeInfo(String type, String from, FreeInfoCallback callback) {
        if (callback != null) {
            callback.onFreeInfo(null);
        }
    }
}
