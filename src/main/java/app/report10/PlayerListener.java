package app.report10;

import com.mirevio.tellato.player.bean.AuthRespData;
import com.mirevio.tellato.player.bean.UrlRespData;

import java.util.Map;

/**
 * What a play reporter is told about one short-drama play: the play's settings as the page sets
 * them, the answers of the url and auth requests, the page's lifecycle and the player's events.
 * {@link ReportBroadcaster} passes each call on to every reporter it holds.
 */
public interface PlayerListener {

    void setPlayerOptions(PlayerInfo playerOptions);

    void setDramaId(String dramaId);

    void setEpisodeId(String episodeId);

    void setVideoId(String videoId);

    void setSubtitleUrl(String subtitleUrl);

    void setCoverUrl(String coverUrl);

    void setSource(String source);

    void setPlayMode(int playMode);

    void setVideoUrl(String videoUrl);

    void setPlayToken(String playToken);

    void setDefinition(String definition);

    void setHeaders(Map<String, String> headers);

    void setSpeed(int speed);

    void onUrlLoaded(UrlRespData urlRespData);

    void onSourceSelected(AuthRespData.VideoSources selectedBean);

    void onAuthResult(AuthRespData authRespData);

    void onResume();

    void onStop();

    void onDestroy();

    void onPause();

    void onPlayStart();

    void onPlayFinish();

    void onPlayPause();

    void onPlayCompletion();

    void onPlayStartBuffer(int curPosition);

    void onPlayEndBuffer(int curPosition);

    void onPlayError(int code, int extra, String msg);

    void onPlayChangeStart(int curDefinition);

    void onPlayChangeEnd(int curDefinition);

    void onPlayRenderStart(int width, int height);

    void onPlayTick(int curPosition, int duration);

    /** Clears what the reporter keeps of the current play. */
    void reset();

    void onErrorRetryNotLastOne(int errorTimes, int total);

    void onErrorRetryLastOne(int errorTimes, int total, String msg);

    void onVideoTsSkip(String openStartTime, int tsPos, int duration);
}
