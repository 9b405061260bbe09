/*
 * VideoPreviewReporter variant that reads position and duration from an attached IVideoView and
 * reports a caller-set start time as its last buffer time.
 */
package app.video.preview;

import com.rallerel.media.widget.IVideoView;
import com.rallerel.oversea.play.report.videoPreview.VideoPreviewReporter;

public class PreviewPositionReporter extends VideoPreviewReporter {
    public IVideoView player4;
    public long startTime;

    public PreviewPositionReporter(String playerName, ReportConfig2 reportConfig) {
        super(playerName, reportConfig);
    }

    /**
     * Returns whatever setStartTime stored, or 0 if it was never called.
     */
    @Override
    public long getLastBufferTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public PreviewPositionReporter(String playerName) {
        super(playerName);
    }


    public void setPlayer(IVideoView player4) {
        this.player4 = player4;
    }

    @Override
    public int getCurrentPosition() {
        // Falls back to the superclass result until setPlayer supplies a non-null view.
        if (player4 != null) {
            return player4.getCurrentPosition();
        }
        return super.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        if (player4 != null) {
            return player4.getDuration();
        }
        return super.getDuration();
    }
}
