/*
 * Runs a deferred VideoPreviewReporter.handleStart call with the reporter from slot 0 and the join
 * point from slot 1, then returns null.
 */
package app.videopreview;

import com.rallerel.oversea.play.report.videoPreview.VideoPreviewReporter;

import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportPreviewEndCall extends JoinPointInvoker {
    @Override
    public Object run(Object[] args) throws Throwable {
        VideoPreviewReporter.handleStart((VideoPreviewReporter) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }

    public ReportPreviewEndCall(Object[] state) {
        super(state);
    }
}
