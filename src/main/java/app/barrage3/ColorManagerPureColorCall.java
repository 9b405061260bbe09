/*
 * Calls the static ColorManager.buildHexColor with the ColorManager, PureColor and JoinPoint read
 * from the inherited state array, and ignores run's own args.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.PureColor;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import org.aspectj.lang.JoinPoint;

public class ColorManagerPureColorCall extends weaving.JoinPointInvoker {
    public ColorManagerPureColorCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // State slots 0 to 2 must hold these exact types in this order, or the casts throw
        // ClassCastException.
        return ColorManager.buildHexColor((ColorManager) state[0], (PureColor) state[1], (JoinPoint) state[2]);
    }
}
