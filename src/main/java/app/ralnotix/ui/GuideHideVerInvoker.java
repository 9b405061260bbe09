/*
 * Forwards a captured call to RalnotixGuide.hideVerGuideAndNotify and returns null.
 */
package app.ralnotix.ui;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.view.RalnotixGuide;

import org.aspectj.lang.JoinPoint;

public class GuideHideVerInvoker extends JoinPointInvoker {

    public GuideHideVerInvoker(Object[] state) {
        super(state);
    }

    /**
     * Reads the captured state, not args: guide at 0, OnVerDismissListener at 1 and JoinPoint at
     * 2, or the casts throw.
     */
    @Override
    public Object run(Object[] args) {
        Object[] args_ = this.state;
        RalnotixGuide.hideVerGuideAndNotify(((RalnotixGuide) (args_[0])),
                ((RalnotixGuide.OnVerDismissListener) (args_[1])), ((JoinPoint) (args_[2])));
        return null;
    }
}
