/*
 * Forwards a captured call to RalnotixGuide.showVerGuide and returns null.
 */
package app.ralnotix.ui;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.view.RalnotixGuide;

import org.aspectj.lang.JoinPoint;

public class GuideShowVerInvoker extends JoinPointInvoker {

    public GuideShowVerInvoker(Object[] state) {
        super(state);
    }

    /**
     * Reads the captured state, not args: index 0 must be the guide and 1 the JoinPoint, or the
     * casts throw.
     */
    @Override
    public Object run(Object[] args) {
        Object[] args_ = this.state;
        RalnotixGuide.showVerGuide(((RalnotixGuide) (args_[0])),
                ((JoinPoint) (args_[1])));
        return null;
    }
}
