/*
 * Returns the result of VodCDNReportHelper.resolveCdnSid, called with the helper in slot 0, a
 * PlayStartInfo in slot 1, a String in slot 2 and the join point in slot 3.
 */
package app.videopreview;

import com.rallerel.oversea.play.report.videoPreview.VodCDNReportHelper;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;

import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VodCdnStartCall extends JoinPointInvoker {
    @Override
    public Object run(Object[] args) throws Throwable {
        return VodCDNReportHelper.resolveCdnSid((VodCDNReportHelper) this.state[0],
                (PlayStartInfo) this.state[1], (String) this.state[2],  (JoinPoint) this.state[3]);
    }

    public VodCdnStartCall(Object[] state) {
        super(state);
    }
}
