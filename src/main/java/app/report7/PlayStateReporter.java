/*
 * Sends a share-begin event through a ShareEventReporter created at construction, with the device
 * id, version name, clip id, video id, reservoir and global flag. It implements
 * PlayerEventListener, but every listener callback body is empty, so player events send nothing
 * from here. setPlayerHost only delegates to PlayReporter.
 */
package app.report7;

import app.report5.PlayReporter;
import app.report5.PlayerEventListener;
import app.util7.DeviceInfo;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.mpdt.statistics.bigdata.ShareEventReporter;
import player3.PlayerInfo;

public class PlayStateReporter extends PlayReporter implements PlayerEventListener{

    public ShareEventReporter reporter;

    public PlayStateReporter(PlayerInfo info) {
        super(info);
        // Created after super(info), using the inherited context.
        reporter = ShareEventReporter.create(context);
    }

    @Override
    public void setPlayerHost(PlayerInfo info) {
        super.setPlayerHost(info);
    }

    public void reportVideoInfo(String pVid, String pClipId, String pReservoir) {
        // Clip id is passed before video id, the reverse of this method's parameter order.
        reporter.reportShareBegin(DeviceInfo.getDeviceId(), DeviceInfo.getVersionName(),
                pClipId, pVid, pReservoir, AppConstants.isFlagH);
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayEndBuffer(int type) {

    }

    @Override
    public void onPlayStartBuffer(int type) {

    }

    @Override
    public void onPlayCompletion() {

    }

    @Override
    public void onErrorRetryNotLastOne(int retrycount, int maxRetryCount) {

    }

    @Override
    public void onErrorRetryLastOne(int state, int errorType, String url) {

    }

    @Override
    public void onPlayError(int state, int errorType, String errorMsg) {

    }

    @Override
    public void onPlayFinish() {

    }

    @Override
    public void onVideoTsSkip(String id, int startTime, int endTime) {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayTick(int currentTime, int audioClock) {

    }

    @Override
    public void onPlayRenderStart(int videoWidth, int videoHeight) {

    }

    @Override
    public void onPlayChangeStart(int changeType) {

    }

    @Override
    public void onPlayChangeEnd(int changeType) {

    }
}
