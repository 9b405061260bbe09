/*
 * Forwards the stored activity (slot 0) and join point (slot 1) to the static
 * ResponsiveActivity.resetRootPadding and returns null, reading only this.args.
 */
package app.responsive;

import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.architecture.ui.responsive.ResponsiveActivity;

import org.aspectj.lang.JoinPoint;

public class ResponsiveActivityAspect extends JoinPointInvoker {

    public ResponsiveActivityAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ResponsiveActivity.resetRootPadding((ResponsiveActivity) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
