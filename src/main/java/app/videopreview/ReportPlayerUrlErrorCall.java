/*
 * Runs a deferred VideoPreviewReporter.handleGetPlayUrlSuccess call from seven state slots: the
 * reporter, two numeric values, a String, a PlayerUrlEntity, the request info and the join point.
 */
package app.videopreview;

import com.rallerel.oversea.play.report.videoPreview.VideoPreviewReporter;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.rallerel.oversea.lansaza.entity.ReportPlayerRequestInfo;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportPlayerUrlErrorCall extends JoinPointInvoker {
    @Override
    public Object run(Object[] args) throws Throwable {
        // Slots 1 and 2 go through ArgConverter.longValue rather than a cast. Slot order must
        // match the packing side exactly, since every other slot is cast by position.
        VideoPreviewReporter.handleGetPlayUrlSuccess((VideoPreviewReporter) this.state[0],
                ArgConverter.longValue(this.state[1]), ArgConverter.longValue(this.state[2]), (String) this.state[3],
                (PlayerUrlEntity) this.state[4], (ReportPlayerRequestInfo) this.state[5],  (JoinPoint) this.state[6]);
        return null;
    }
    public ReportPlayerUrlErrorCall(Object[] state) {
        super(state);
    }
}
