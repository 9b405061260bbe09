/*
 * Forwards a captured call to CornuSlideBackView.doUpdateRate and returns null.
 */
package app.ralnotix.ui;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.view.CornuSlideBackView;

import org.aspectj.lang.JoinPoint;

public class SlideBackInvoker extends JoinPointInvoker {

    public SlideBackInvoker(Object[] state) {
        super(state);
    }

    /**
     * Reads the captured state, not args: view at 0, a float at 1 and booleans at 2 and 3
     * unwrapped through ArgConverter, JoinPoint at 4.
     */
    @Override
    public Object run(Object[] args) {
        Object[] args_ = this.state;
        CornuSlideBackView.doUpdateRate(((CornuSlideBackView) (args_[0])), ArgConverter.floatValue(args_[1]),
                ArgConverter.booleanValue(args_[2]), ArgConverter.booleanValue(args_[3]),
                ((JoinPoint) (args_[4])));
        return null;
    }
}
