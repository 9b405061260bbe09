/*
 * Unlike the reporter invokers, run returns a result: it returns whatever
 * VodCDNReportHelper.extractGsid yields for the helper in slot 0, the String in slot 1 and the
 * join point in slot 2.
 */
package app.videopreview;

import com.rallerel.oversea.play.report.videoPreview.VodCDNReportHelper;

import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VodCdnReportCall extends JoinPointInvoker {
    @Override
    public Object run(Object[] args) {
        return VodCDNReportHelper.extractGsid((VodCDNReportHelper) this.state[0]
                , (String) this.state[1]
                , (JoinPoint) this.state[2]);
    }

    public VodCdnReportCall(Object[] state) {
        super(state);
    }
}
