/*
 * Forwards a captured call to MarqueeTextView.computeScrollingLength and returns its int converted
 * by ArgConverter.intObject.
 */
package app.ralnotix.ui;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.view.MarqueeTextView;

import org.aspectj.lang.JoinPoint;

public class MarqueeScrollingLengthInvoker extends JoinPointInvoker {

    public MarqueeScrollingLengthInvoker(Object[] state) {
        super(state);
    }

    /**
     * Reads the captured state, not args: index 0 must be the view and 1 the JoinPoint, or the
     * casts throw ClassCastException.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args_ = this.state;
        return ArgConverter.intObject(MarqueeTextView.computeScrollingLength(((MarqueeTextView) (args_[0])),
                ((JoinPoint) (args_[1]))));
    }
}
