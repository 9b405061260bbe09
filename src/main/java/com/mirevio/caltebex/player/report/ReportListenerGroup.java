/*
 * Fans every player event out to a list of listeners, so one object can stand in for several
 * report listeners. Each callback is forwarded in insertion order with its arguments unchanged.
 * The current PlayerInfoProvider is kept so that listeners added later receive it too. Nothing
 * catches exceptions, so a listener that throws stops delivery to the listeners after it, and the
 * exception reaches the caller.
 */
package com.mirevio.caltebex.player.report;

import com.mirevio.caltebex.player.bean.AuthRespData;
import com.mirevio.caltebex.player.bean.UrlRespData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportListenerGroup implements PlayerEventListener {
    /**
     * This is a public, plain ArrayList with no locking. Add listeners from one thread and not
     * from inside a callback, because changing the list during a forward loop makes the iterator
     * throw ConcurrentModificationException.
     */
    public final List<PlayerEventListener> listeners = new ArrayList<>();
    public PlayerInfoProvider player;

    public void addListener(PlayerEventListener listener) {
        // Null listeners are ignored; a listener added twice is called twice for each event.
        if (listener == null) {
            return;
        }
        // If the player was already injected, the new listener gets it now, so setPlayer and
        // addListener can be called in either order.
        if (player != null) {
            listener.setPlayer(player);
        }
        listeners.add(listener);
    }

    @Override
    public void setPlayer(PlayerInfoProvider player) {
        // Stored even when null; every current listener then receives null, and listeners added
        // afterwards get no setPlayer call.
        this.player = player;
        for (PlayerEventListener listener : listeners) {
            listener.setPlayer(player);
        }
    }

    @Override
    public void reset() {
        for (PlayerEventListener listener : listeners) {
            // The group keeps its own player and list; only the children reset their state.
            listener.reset();
        }
    }

    /* 播放器状态监听器 */
    @Override
    public void onPlayStart() {
        for (PlayerEventListener listener : listeners) {
            listener.onPlayStart();
        }
    }

    @Override
    public void onPlayRenderStart(int width, int height) {
        for (PlayerEventListener listener : listeners) {
            listener.onPlayRenderStart(width, height);
        }
    }

    @Override
    public void onPlayFinish() {
        for (PlayerEventListener listener : listeners) {
            listener.onPlayFinish();
        }
    }

    @Override
    public void onPlayPause() {
        for (PlayerEventListener listener : listeners) {
            listener.onPlayPause();
        }
    }

    @Override
    public void onPlayCompletion() {
        for (PlayerEventListener listener : listeners) {
            listener.onPlayCompletion();
        }
    }

    @Override
    public void onPlayError(int what, int extra, String msg) {
        for (PlayerEventListener listener : listeners) {
            // Every listener receives the same error code, extra code and message, so one listener
            // cannot change what the next one sees.
            listener.onPlayError(what, extra, msg);
        }
    }

    @Override
    public void onPlayStartBuffer(int position) {
        for (PlayerEventListener listener : listeners) {
            listener.onPlayStartBuffer(position);
        }
    }

    @Override
    public void onPlayEndBuffer(int position) {
        for (PlayerEventListener listener : listeners) {
            listener.onPlayEndBuffer(position);
        }
    }

    @Override
    public void onPlayTick(int duration, int position) {
        for (PlayerEventListener listener : listeners) {
            // The argument order is duration first, then position; swapping them here would give
            // each child the wrong value.
            listener.onPlayTick(duration, position);
        }
    }

    @Override
    public void onPlayChangeStart(int position) {
        for (PlayerEventListener listener : listeners) {
            listener.onPlayChangeStart(position);
        }
    }

    @Override
    public void onPlayChangeEnd(int position) {
        for (PlayerEventListener listener : listeners) {
            listener.onPlayChangeEnd(position);
        }
    }

    @Override
    public void onVideoTsSkip(String ip, int opened, int failed) {
        for (PlayerEventListener listener : listeners) {
            listener.onVideoTsSkip(ip, opened, failed);
        }
    }

    @Override
    public void onErrorRetryLastOne(int errCd, int errType, String playUrl) {
        for (PlayerEventListener listener : listeners) {
            // playUrl is passed only on the last-retry path; the not-last-one variant forwards
            // just the error code and type.
            listener.onErrorRetryLastOne(errCd, errType, playUrl);
        }
    }

    @Override
    public void onErrorRetryNotLastOne(int errCd, int errType) {
        for (PlayerEventListener listener : listeners) {
            listener.onErrorRetryNotLastOne(errCd, errType);
        }
    }

    /* 各个组件监听 */
    @Override
    public void onMediaUrl(String mediaUrl) {
        for (PlayerEventListener listener : listeners) {
            listener.onMediaUrl(mediaUrl);
        }
    }

    @Override
    public void onExtraInfo(Map<String, String> extraInfo) {
        for (PlayerEventListener listener : listeners) {
            // All children receive the same map instance, so a listener that stores or changes it
            // shares that map with the others.
            listener.onExtraInfo(extraInfo);
        }
    }

    @Override
    public void onCdnIp(String cdnIp) {
        for (PlayerEventListener listener : listeners) {
            listener.onCdnIp(cdnIp);
        }
    }

    @Override
    public void onBitrateChanged(int bitrate) {
        for (PlayerEventListener listener : listeners) {
            listener.onBitrateChanged(bitrate);
        }
    }

    @Override
    public void onVideoIdChanged(String videoId) {
        for (PlayerEventListener listener : listeners) {
            listener.onVideoIdChanged(videoId);
        }
    }

    @Override
    public void onVideoChanged(String video) {
        for (PlayerEventListener listener : listeners) {
            listener.onVideoChanged(video);
        }
    }

    @Override
    public void onDefinitionChanged(String definition) {
        for (PlayerEventListener listener : listeners) {
            listener.onDefinitionChanged(definition);
        }
    }

    @Override
    public void onSubtitleChanged(String subtitle) {
        for (PlayerEventListener listener : listeners) {
            listener.onSubtitleChanged(subtitle);
        }
    }

    @Override
    public void onAdUrl(String adUrl) {
        for (PlayerEventListener listener : listeners) {
            listener.onAdUrl(adUrl);
        }
    }

    @Override
    public void onEpisodeChanged(String episode) {
        for (PlayerEventListener listener : listeners) {
            listener.onEpisodeChanged(episode);
        }
    }

    @Override
    public void onTitleChanged(String title) {
        for (PlayerEventListener listener : listeners) {
            listener.onTitleChanged(title);
        }
    }

    @Override
    public void onPositionSeek(int position) {
        // A child that extends AbstractReportListener stores this in its position field, unless it
        // overrides onPositionSeek.
        for (PlayerEventListener listener : listeners) {
            listener.onPositionSeek(position);
        }
    }

    @Override
    public void onAuthResult(AuthRespData authData) {
        for (PlayerEventListener listener : listeners) {
            // Every child receives the same response object reference.
            listener.onAuthResult(authData);
        }
    }

    @Override
    public void onUrlResult(UrlRespData urlData) {
        for (PlayerEventListener listener : listeners) {
            listener.onUrlResult(urlData);
        }
    }

    @Override
    public void onVideoSourcesResult(AuthRespData.VideoSources sources) {
        for (PlayerEventListener listener : listeners) {
            listener.onVideoSourcesResult(sources);
        }
    }

    @Override
    public void onDestroy() {
        for (PlayerEventListener listener : listeners) {
            // Destroy is forwarded without clearing the list, so the children stay registered and
            // keep receiving any events sent afterwards.
            listener.onDestroy();
        }
    }

    @Override
    public void onPause() {
        for (PlayerEventListener listener : listeners) {
            listener.onPause();
        }
    }

    @Override
    public void onResume() {
        for (PlayerEventListener listener : listeners) {
            listener.onResume();
        }
    }

    @Override
    public void onStop() {
        for (PlayerEventListener listener : listeners) {
            listener.onStop();
        }
    }
}
