/*
 * Invoker that runs CouponController.handleUserInfoChanged with operands taken from state.
 */
package couponaop;

import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController;

import org.aspectj.lang.JoinPoint;

import player.message.RalnotixMessage;

public class CouponControllerOnChangedInvoker extends JoinPointInvoker {
    public CouponControllerOnChangedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the controller, slot 1 the RalnotixMessage and slot 2 the JoinPoint; the
        // method always returns null.
        CouponController.handleUserInfoChanged((CouponController) state[0], (RalnotixMessage) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
