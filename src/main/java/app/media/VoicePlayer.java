/*
 * Plays one audio source with MediaPlayer on its own HandlerThread, driven by integer messages:
 * 100 prepares the source, 101 resets, 102 is a delayed timeout, 104 pauses and 105 resumes.
 * launch starts the thread, queues the prepare message and sets a 2 s timeout, which onPrepared
 * cancels. Each completion or failure path clears the listener after calling it, so only the first
 * such report reaches it. reset then releases the MediaPlayer and quits the thread, so an instance
 * plays only once. configure must come before launch, because launch reads sourceUrl.
 */
package app.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class VoicePlayer {
    public MediaPlayer mediaPlayer;
    /**
     * quitThread sets this to null, and after that both launch and quitThread do nothing.
     */
    public HandlerThread playerThread = new HandlerThread("VOICE_PLAYER");
    public String sourceUrl;
    public boolean localSource;
    public PlayerHandler playerHandler;
    public PlaybackListener listener;
    /**
     * Every sendMessage call sets this flag, whether or not a handler exists yet.
     */
    public volatile boolean active;

    public void configure(boolean localSource, String sourceUrl, PlaybackListener listener) {
        this.localSource = localSource;
        this.sourceUrl = sourceUrl;
        this.listener = listener;
    }

    public void requestPause() {
        sendAction(104);
    }

    public void requestResume() {
        sendAction(105);
    }


    public void pausePlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.pause();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * getLooper blocks until the new thread has its looper, so the handler is bound to the player
     * thread. If sourceUrl is empty, message 100 carries no string and the handler skips it, so
     * the 2 s timeout reports the error instead.
     */
    public void launch() {
        if (playerThread != null) {
            playerThread.start();
            playerHandler = new PlayerHandler(playerThread.getLooper());
            sendMessage(100, sourceUrl);
            sendAction(102);
        }
    }

    public void quitThread() {
        if (playerThread != null) {
            try {
                // quitSafely lets messages that are already due run, then stops the looper and
                // drops delayed ones such as a pending timeout.
                playerThread.quitSafely();
                playerThread = null;
            } catch (Throwable e) {
                //ignore
            }
        }
    }

    /**
     * This releases the player, removes the timeout and quits the thread. After it runs, launch
     * cannot start playback again on this instance.
     */
    public void reset() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.stop();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The timeout is removed only when a MediaPlayer existed. Otherwise the quitSafely
            // call below discards it anyway.
            removeTimeoutMessages();
        }
        quitThread();
    }

    public final void removeTimeoutMessages() {
        if (playerHandler != null) {
            try {
                playerHandler.removeMessages(102);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void startPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.start();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void sendAction(int action) {
        sendMessage(action, "");
    }

    /**
     * Message 102 ignores the Message built here and posts an empty delayed message instead. A
     * non-empty payload goes to the back of the queue in order. An empty payload jumps to the
     * front, so pause, resume and reset run ahead of queued work. Example: launch sends 100 with
     * the URL, then 102, which fires 2000 ms later unless it is removed.
     */
    public void sendMessage(int what, String payload) {
        this.active = true;
        // Before launch there is no handler, so requests are dropped without an error.
        if (playerHandler != null) {
            try {
                Message message = new Message();
                message.what = what;
                if (what == 102) {
                    // playback timeout: reported if the source is not prepared within 2 s
                    this.playerHandler.sendEmptyMessageDelayed(102, 2000L);
                } else if (!TextUtils.isEmpty(payload)) {
                    message.obj = payload;
                    playerHandler.sendMessage(message);
                } else {
                    playerHandler.sendMessageAtFrontOfQueue(message);
                }
            } catch (Throwable ignored) {
                //ignore
            }
        }
    }


    public interface PlaybackListener {
        void onCompletion();

        void onError(int code, String message);

        void onStart();
    }

    public class PlayerHandler extends Handler {
        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // This runs on the player thread. Codes this handler does not list are ignored.
            if (msg.what == 100) {
                if (msg.obj instanceof String) {
                    prepareFromMessage(VoicePlayer.this, (String) msg.obj);
                }
            } else if (msg.what == 101) {
                reset();
            } else if (msg.what == 102) {
                // On a timeout, error 3 is reported only if no other result has cleared the
                // listener yet, and then the player is reset.
                if (listener != null) {
                    listener.onError(3, "播放出错");
                    listener = null;
                }
                reset();
            } else if (msg.what == 104) {
                pausePlayer();
            } else if (msg.what == 105) {
                startPlayer();
            }
        }
    }

    /**
     * These static accessors let the anonymous MediaPlayer listeners read and change this
     * instance's fields.
     */
    public static void prepareFromMessage(VoicePlayer player, String source) {
        player.prepareSource(source);
    }

    public static PlaybackListener getListener(VoicePlayer player) {
        return player.listener;
    }

    public static PlaybackListener setListener(VoicePlayer player, PlaybackListener next) {
        player.listener = next;
        return player.listener;
    }

    public static void cancelTimeout(VoicePlayer player) {
        player.removeTimeoutMessages();
    }

    public static MediaPlayer getMediaPlayer(VoicePlayer player) {
        return player.mediaPlayer;
    }

    /**
     * This runs on the player thread. An empty source reports error 3 and returns without
     * resetting, so the thread stays alive.
     */
    public final void prepareSource(String source) {
        if (TextUtils.isEmpty(source)) {
            if (this.listener != null) {
                this.listener.onError(3, "素材地址为空");
                this.listener = null;
            }
            return;
        }
        this.mediaPlayer = new MediaPlayer();
        // Every failure reports code 3. The error, completion and exception paths all clear the
        // listener after reporting and then reset the player.
        this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mgtvMediaPlayer, int i, int i2) {
                if (VoicePlayer.getListener(VoicePlayer.this) != null) {
                    VoicePlayer.getListener(VoicePlayer.this).onError(3, "播放出错");
                    VoicePlayer.setListener(VoicePlayer.this, null);
                }
                VoicePlayer.this.reset();
                return false;
            }
        });
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mgtvMediaPlayer) {
                if (VoicePlayer.getListener(VoicePlayer.this) != null) {
                    VoicePlayer.getListener(VoicePlayer.this).onCompletion();
                    VoicePlayer.setListener(VoicePlayer.this, null);
                }
                VoicePlayer.this.reset();
            }
        });
        this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mgtvMediaPlayer) {
                // The timeout is removed first, so a slow start cannot also fire the timeout
                // error. onStart is reported before start() runs, and if start() throws, error 3
                // follows and the player is reset.
                VoicePlayer.cancelTimeout(VoicePlayer.this);
                if (VoicePlayer.getListener(VoicePlayer.this) != null) {
                    VoicePlayer.getListener(VoicePlayer.this).onStart();
                }
                if (VoicePlayer.getMediaPlayer(VoicePlayer.this) != null) {
                    try {
                        VoicePlayer.getMediaPlayer(VoicePlayer.this).start();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        if (VoicePlayer.getListener(VoicePlayer.this) != null) {
                            VoicePlayer.getListener(VoicePlayer.this).onError(3, "播放异常");
                            VoicePlayer.setListener(VoicePlayer.this, null);
                        }
                        VoicePlayer.this.reset();
                    }
                }
            }
        });
        try {
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setDataSource(source);
            // prepareAsync returns at once. Because the MediaPlayer was created on the player
            // thread, its prepared, error and completion listeners run on that thread.
            this.mediaPlayer.prepareAsync();
        } catch (Throwable e) {
            e.printStackTrace();
            if (this.listener != null) {
                this.listener.onError(3, "播放异常");
                this.listener = null;
            }
            reset();
        }
    }
}
