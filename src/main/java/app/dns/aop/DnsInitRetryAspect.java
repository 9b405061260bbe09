/*
 * Replays DnsInitUtil.rebuildOkhttpConfig using the list and join point captured in the state
 * array; the result of run is always null.
 */
package app.dns.aop;

import app.weave.JoinPointClosure;

import com.rallerel.oversea.main.dns.DnsInitUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of DnsInitUtil.rebuildOkhttpConfig
public class DnsInitRetryAspect extends JoinPointClosure {
    public DnsInitRetryAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // The casts rely on slot 0 being a list and slot 1 a join point.
        DnsInitUtil.rebuildOkhttpConfig((List) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
