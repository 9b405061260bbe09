/*
 * Plays one voice clip at a time. play prefers a cached local copy of the URL, builds a
 * VoicePlayer that runs on its own thread, and sends completion and errors back to the main thread
 * as result codes. The busy flag blocks overlapping plays, and onResult or cancel clears it.
 * download separately fetches a clip ahead of time into the voice folder of app storage when it is
 * not cached yet.
 */
package app.media;

import android.text.TextUtils;
import android.util.Log;

import ad.landing.AdContext;
import app.util6.DownloadUtil;
import app.util6.StorageUtils;
import app.util6.ThreadUtils;

public class VoiceController {
    /**
     * play sets this flag, and onResult or cancel clears it. While it is set, play returns without
     * doing anything.
     */
    public volatile boolean busy;
    public VoicePlayer player;

    public void play(String voiceSrcUrl) {
        if (busy) {
            return;
        }
        // The flag is set before the empty check, so an empty URL still goes through onResult
        // (code 2), which clears it again.
        busy = true;
        if (TextUtils.isEmpty(voiceSrcUrl)) {
            onResult(2, "voiceSrcUrl is empty");
            return;
        }
        String cachePath = DownloadUtil.getCachedPath(voiceSrcUrl);
        boolean isLocal = !TextUtils.isEmpty(cachePath);
        // Example: if the URL has a cached path, that path plays and the player is told the source
        // is local. With no cached path, the remote URL is played directly.
        String playUrl = isLocal ? cachePath : voiceSrcUrl;
        player = new VoicePlayer();
        player.configure(isLocal, playUrl, new VoicePlayer.PlaybackListener() {
            @Override
            public void onCompletion() {
                VoiceController.reportResult(VoiceController.this, 0, "onCompletion");
            }

            @Override
            public void onError(int errCode, String errMsg) {
                VoiceController.reportResult(VoiceController.this, 1, errMsg);
            }

            @Override
            public void onStart() {
                onStarted();
            }
        });
        player.launch();
    }

    /**
     * This empty hook runs when the player reports it is prepared, just before playback starts. It
     * is called on the player's thread and is not posted to the main thread.
     */
    public void onStarted() {

    }

    public void pause() {
        if (player != null) {
            player.requestPause();
        }
    }

    public void resume() {
        if (player != null) {
            player.requestResume();
        }
    }

    public void cancel() {
        busy = false;
        if (player != null) {
            // Action 101 makes the player thread reset the MediaPlayer and quit. It goes to the
            // front of that thread's queue.
            player.sendAction(101);
        }
    }

    public void release() {
        if (player != null) {
            player.quitThread();
            // Dropping the player turns pause, resume and cancel into no-ops until the next play.
            player = null;
        }
    }

    /**
     * The base version only clears busy. The codes are 0 for completion, 1 for a playback error
     * and 2 for an empty URL.
     */
    public void onResult(int code, String msg) {
        this.busy = false;
    }

    public boolean isBusy() {
        return busy;
    }

    public static void reportResult(VoiceController controller, int result, String message) {
        controller.dispatchResult(result, message);
    }

    /**
     * The result is posted to the main thread, so onResult overrides run there whichever thread
     * the player reported from.
     */
    public final void dispatchResult(int code, String msg) {
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                onResult(code, msg);
            }
        });
    }

    public static void download(String url) {
        try {
            // The download starts only for a non-empty URL that is not cached yet. The listener
            // ignores both outcomes, and any Throwable is swallowed.
            if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(DownloadUtil.getCachedPath(url))) {
                String destDir = StorageUtils.getStorageDir(AdContext.getContext()) + "/voice";
                Log.i("lyzdsadadda", "开始下载语音:" + url);
                DownloadUtil.downloadWithListener(destDir, 10, url,new DownloadUtil.DownloadCallback() {
                    @Override
                    public void onSuccess(String str) {

                    }

                    @Override
                    public void onFail(int i, String str) {

                    }
                });

            }
        } catch (Throwable e) {
            //ignore
        }
    }


}
