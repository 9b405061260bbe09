/*
 * Runs a deferred VideoPreviewReporter.handleTick call from five state slots: the reporter, three
 * values each converted by ArgConverter.longValue, and the join point from slot 4.
 */
package app.videopreview;

import com.rallerel.oversea.play.report.videoPreview.VideoPreviewReporter;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportPreviewTimingCall extends JoinPointInvoker {
    @Override
    public Object run(Object[] args) {
        VideoPreviewReporter.handleTick((VideoPreviewReporter) this.state[0], ArgConverter.longValue(this.state[1])
                , ArgConverter.longValue(this.state[2])
                , ArgConverter.longValue(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }

    public ReportPreviewTimingCall(Object[] state) {
        super(state);
    }
}
