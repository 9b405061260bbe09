/*
 * Runs a deferred VideoPreviewReporter.handleBufferType call: the reporter from slot 0, slot 1
 * converted by ArgConverter.longValue, and the join point from slot 2.
 */
package app.videopreview;

import com.rallerel.oversea.play.report.videoPreview.VideoPreviewReporter;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportPreviewProgressCall extends JoinPointInvoker {
    @Override
    public Object run(Object[] args) {
        VideoPreviewReporter.handleBufferType((VideoPreviewReporter) this.state[0], ArgConverter.longValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }

    public ReportPreviewProgressCall(Object[] state) {
        super(state);
    }
}
