/*
 * Replays DNSConfigSubscriber.onSubscribe_aroundBody0 with the subscriber, the MobileConfigManager
 * and the join point taken from the state array, then returns null.
 */
package app.dns.aop;

import app.weave.JoinPointClosure;

import com.rallerel.oversea.main.dns.DNSConfigSubscriber;
import com.cyvenor.oversea.setting.mobile.MobileConfigManager;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of DNSConfigSubscriber.onSubscribe
public class DnsSubscribeAspect extends JoinPointClosure {
    public DnsSubscribeAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] captured = this.state;
        // The subscriber travels as slot 0 because the body is invoked statically rather than on
        // an instance.
        DNSConfigSubscriber.onSubscribe_aroundBody0((DNSConfigSubscriber) captured[0],
                (MobileConfigManager) captured[1], (JoinPoint) captured[2]);
        return null;
    }

}
