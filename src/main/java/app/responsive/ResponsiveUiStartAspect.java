/*
 * Forwards the stored activity (slot 0) and join point (slot 1) to the static
 * ResponsiveUIActivity.resetRootPadding and returns null, reading only this.args.
 */
package app.responsive;

import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.architecture.ui.responsive.ResponsiveUIActivity;

import org.aspectj.lang.JoinPoint;

public class ResponsiveUiStartAspect extends JoinPointInvoker {

    public ResponsiveUiStartAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ResponsiveUIActivity.resetRootPadding((ResponsiveUIActivity) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
