/*
 * Forwards the stored activity (slot 0) and join point (slot 1) to the static
 * ResponsiveUIActivity.computeScreenSize and returns that call's result from invoke.
 */
package app.responsive;

import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.architecture.ui.responsive.ResponsiveUIActivity;

import org.aspectj.lang.JoinPoint;

public class ResponsiveUiQueryAspect extends JoinPointInvoker {

    public ResponsiveUiQueryAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return ResponsiveUIActivity.computeScreenSize((ResponsiveUIActivity) this.args[0], (JoinPoint) this.args[1]);
    }
}
