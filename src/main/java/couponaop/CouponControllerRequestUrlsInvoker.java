package couponaop;

import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController;

import org.aspectj.lang.JoinPoint;

import java.util.List;

import app.http.trace.HttpClient;

/**
 * Slot 0 is passed as a raw List, so element types are not checked here. Slot 1 is the client,
 * slot 2 the join point.
 */
public class CouponControllerRequestUrlsInvoker extends JoinPointInvoker {
    public CouponControllerRequestUrlsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CouponController.sendReportUrls((List) state[0], (HttpClient) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
