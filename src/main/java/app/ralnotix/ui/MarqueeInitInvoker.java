/*
 * Forwards a captured call to MarqueeTextView.initMarquee and returns null.
 */
package app.ralnotix.ui;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.view.MarqueeTextView;

import org.aspectj.lang.JoinPoint;

public class MarqueeInitInvoker extends JoinPointInvoker {

    public MarqueeInitInvoker(Object[] state) {
        super(state);
    }

    /**
     * Reads the captured state, not args: index 0 must be the view and 1 the JoinPoint, or the
     * casts throw.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args_ = this.state;
        MarqueeTextView.initMarquee(((MarqueeTextView) (args_[0])),
                ((JoinPoint) (args_[1])));
        return null;
    }
}
