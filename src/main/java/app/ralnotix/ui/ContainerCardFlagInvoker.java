/*
 * Forwards a captured call to CornuViewPagerContainer.interceptByCardCheck and returns its boolean
 * converted by ArgConverter.booleanObject.
 */
package app.ralnotix.ui;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.view.CornuViewPagerContainer;

import org.aspectj.lang.JoinPoint;

public class ContainerCardFlagInvoker extends JoinPointInvoker {

    public ContainerCardFlagInvoker(Object[] state) {
        super(state);
    }

    /**
     * Reads the captured state, not args: index 0 must be the container and 1 the JoinPoint, or
     * the casts throw.
     */
    @Override
    public Object run(Object[] args) {
        Object[] args_ = this.state;
        return ArgConverter.booleanObject(CornuViewPagerContainer
                .interceptByCardCheck(((CornuViewPagerContainer) (args_[0])),
                        ((JoinPoint) (args_[1]))));
    }
}
