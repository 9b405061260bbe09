/*
 * Replays MGDns.lookupHost from three captured slots (the MGDns instance, a string and the join
 * point) and returns whatever it produces unchanged.
 */
package app.dns.aop;

import app.weave.JoinPointClosure;

import com.rallerel.oversea.main.dns.MGDns;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of MGDns.lookupHost
public class DnsQueryAspect extends JoinPointClosure {
    public DnsQueryAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        return MGDns.lookupHost((MGDns) captured[0], (String) captured[1], (JoinPoint) captured[2]);
    }
}
