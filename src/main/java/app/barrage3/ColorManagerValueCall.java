/*
 * Calls the static ColorManager.getColorList with the ColorManager in state slot 0 and the
 * JoinPoint in slot 1, and returns its result unchanged.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import org.aspectj.lang.JoinPoint;

public class ColorManagerValueCall extends weaving.JoinPointInvoker {
    public ColorManagerValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ColorManager.getColorList((ColorManager) state[0], (JoinPoint) state[1]);
    }
}
