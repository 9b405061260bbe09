/*
 * Plays an ad's voice clip through VoicePlayer and records in static, process-wide flags whether a
 * voice ad has played. preloadVoice starts a background download when the clip is not yet cached.
 * play then uses the cached file if one exists, otherwise the remote source. Each play releases
 * the previous player before creating a new one, and the completion and error callbacks act only
 * while their player is still current. Those callbacks post resetState to the main thread, which
 * clears playing and pending.
 */
package ad.view;

import android.text.TextUtils;
import android.util.SparseArray;

import ad.landing.AdContext;
import app.media.VoicePlayer;
import app.util6.DownloadUtil;
import app.util6.StorageUtils;
import app.util6.ThreadUtils;
import com.teltenix.model.VASTAd;

public class VoiceAdPlayer {

    /**
     * 是否已经播放过语音广告了
     */
    public static SparseArray<Integer> sPlayedFlags;
    public volatile boolean playing;

    public VoicePlayer player;


    public static void preloadVoice(VASTAd vastAd){
        try {
            if (vastAd != null
                    && !TextUtils.isEmpty(vastAd.getVoiceSrc())
                    && (DownloadUtil.getCachedPath(vastAd.getVoiceSrc())==null)) {
                // Download results and any exception are ignored; the only effect is a cached file
                // that getCachedPath can find later.
                DownloadUtil.downloadWithListener(StorageUtils.getStorageDir(AdContext.getContext()) + "/pevoice", 10, vastAd.getVoiceSrc(), new DownloadUtil.DownloadCallback(){
                    @Override
                    public void onSuccess(String filePath) {

                    }

                    @Override
                    public void onFail(int code, String errorMsg) {

                    }
                });
            }
        }catch (Throwable t){}
    }
    public static boolean hasPlayed() {
        // True only between markPlayed and clearPlayed, since key 1 is the only key written.
        return sPlayedFlags != null && sPlayedFlags.get(1, new Integer(0)) != null && sPlayedFlags.get(1, new Integer(0)) > 0;
    }

    public static void clearPlayed() {
       sPlayedFlags=null;
    }

    public static void markPlayed() {
        if(sPlayedFlags==null)
        sPlayedFlags=new SparseArray<>(20);
        sPlayedFlags.append(1, 1);
    }

    public void stopPlayback() {
        // Clears the flag first, so isPlaying returns false even when no player exists; pending is
        // left as it is.
        playing = false;

        if (player != null) {
            player.sendAction(101);
        }
    }

    public void resetState(int errorCode) {
        playing = false;
        pending = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean pending = false;

    public static void notifyResult(VoiceAdPlayer adDisplay, int errorCode) {
        adDisplay.postResultToMain(errorCode);
    }


    public void play(VASTAd vastAd) {
        if (vastAd == null) {
            // A missing ad or voice source resets state at once on the calling thread, while
            // playback results reach resetState through the main thread.
            resetState(2);
            return;
        }

        String voiceSrc = vastAd.getVoiceSrc();
        if (TextUtils.isEmpty(voiceSrc)) {
            resetState(2);
            return;
        }

        String cachedPath = DownloadUtil.getCachedPath(voiceSrc);
        boolean cached = !TextUtils.isEmpty(cachedPath);
        // A non-empty cached path replaces the remote source, and the cached flag tells
        // VoicePlayer which kind of source it received.
        if (cached) {
            voiceSrc = cachedPath;
        }

        playing = true;

        // The old player is quit before the new one is stored, so its late callbacks fail the
        // identity check below and are ignored.
        release();
        final VoicePlayer current = new VoicePlayer();
        player = current;

        player.configure(cached, voiceSrc, new VoicePlayer.PlaybackListener() {
            @Override
            public void onStart() {
                onVoiceStart();
            }

            @Override
            public void onCompletion() {
                if (player != current) {
                    return;
                }
                notifyResult(VoiceAdPlayer.this, 0);
            }

            @Override
            public void onError(int what, String msg) {
                if (player != current) {
                    return;
                }
                notifyResult(VoiceAdPlayer.this, 1);
            }
        });

        // 开始播放，结果通过回调传递
        player.launch();
    }

    /**
     * Hook called from the player's start callback; it is empty here so a subclass can override
     * it.
     */
    public void onVoiceStart() {

    }



    public final void postResultToMain(final int errorCode) {

        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                resetState(errorCode);
            }
        });
    }

    public void release() {
        if (player != null) {
            // quitThread runs before the reference is dropped; with no player, release does
            // nothing.
            player.quitThread();
            player = null;
        }
    }
}
