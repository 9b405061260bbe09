/*
 * Runs a deferred VideoPreviewReporter.handleBufferUpdate call: the reporter from slot 0, a String
 * from slot 1 and the join point from slot 2, returning null.
 */
package app.videopreview;

import com.rallerel.oversea.play.report.videoPreview.VideoPreviewReporter;

import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportPreviewTagCall extends JoinPointInvoker {
    @Override
    public Object run(Object[] args) {
        VideoPreviewReporter.handleBufferUpdate((VideoPreviewReporter) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
    public ReportPreviewTagCall(Object[] state) {
        super(state);
    }
}
