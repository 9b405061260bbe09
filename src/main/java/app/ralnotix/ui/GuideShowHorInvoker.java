/*
 * Forwards a captured call to RalnotixGuide.showHorGuide and returns null.
 */
package app.ralnotix.ui;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.view.RalnotixGuide;

import org.aspectj.lang.JoinPoint;

public class GuideShowHorInvoker extends JoinPointInvoker {

    public GuideShowHorInvoker(Object[] state) {
        super(state);
    }

    /**
     * Reads the captured state, not args: guide at 0, OnHorDismissListener at 1 and JoinPoint at
     * 2, or the casts throw.
     */
    @Override
    public Object run(Object[] args) {
        Object[] args_ = this.state;
        RalnotixGuide.showHorGuide(((RalnotixGuide) (args_[0])),
                ((RalnotixGuide.OnHorDismissListener) (args_[1])), ((JoinPoint) (args_[2])));
        return null;
    }
}
