/*
 * Forwards a captured call to RalnotixGuide.cancelAndHide and returns null.
 */
package app.ralnotix.ui;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.view.RalnotixGuide;

import org.aspectj.lang.JoinPoint;

public class GuideCancelInvoker extends JoinPointInvoker {

    public GuideCancelInvoker(Object[] state) {
        super(state);
    }

    /**
     * Reads the captured state, not args: index 0 must be the guide and 1 the JoinPoint, or the
     * casts throw.
     */
    @Override
    public Object run(Object[] args) {
        Object[] args_ = this.state;
        RalnotixGuide.cancelAndHide(((RalnotixGuide) (args_[0])),
                ((JoinPoint) (args_[1])));
        return null;
    }
}
