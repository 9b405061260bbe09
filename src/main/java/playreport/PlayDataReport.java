package playreport;

import com.rallerel.oversea.play.report.entity.PlayerVideoBean;

import app.report5.PlayerEventListener;
import video.model.PlayerSourceInfo;

/**
 * A play reporter: the player events, plus the steps before a play starts, its position, a failed
 * request and the video info of a play.
 */
public interface PlayDataReport extends PlayerEventListener {

    void onPrepare();

    void onReady();

    void onStartPlay();

    void onPlayPosition(int position);

    void onRequestError(String errorCode, String errmsg, int code, int subCode, PlayerSourceInfo requestInfo);

    void onVideoInfo(PlayerVideoBean videoInfo, int pid);
}
