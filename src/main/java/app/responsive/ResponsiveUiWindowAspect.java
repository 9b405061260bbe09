/*
 * Unpacks a five-slot stored argument array into a call to the static
 * ResponsiveUIActivity.applyImmersiveMode, always returning null.
 */
package app.responsive;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.architecture.ui.responsive.ResponsiveUIActivity;

import org.aspectj.lang.JoinPoint;

public class ResponsiveUiWindowAspect extends JoinPointInvoker {

    public ResponsiveUiWindowAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slots 1 to 3 each go through ArgConverter.asInt and keep their order; slot 0 is the
        // activity and slot 4 the join point.
        ResponsiveUIActivity.applyImmersiveMode((ResponsiveUIActivity) this.args[0], ArgConverter.asInt(this.args[1]), ArgConverter.asInt(this.args[2]), ArgConverter.asInt(this.args[3]), (JoinPoint) this.args[4]);
        return null;
    }
}
