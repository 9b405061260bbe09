/*
 * Calls the static ColorManager.isTextColorAvailable with the ColorManager, TextColor and
 * JoinPoint from state slots 0 to 2, and returns the answer as an object.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.TextColor;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import org.aspectj.lang.JoinPoint;

public class ColorManagerTextColorCall extends weaving.JoinPointInvoker {
    public ColorManagerTextColorCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // ArgConverter.booleanObject wraps the boolean result so that it fits run's Object return
        // type.
        return weaving.ArgConverter.booleanObject(ColorManager.isTextColorAvailable((ColorManager) state[0], (TextColor) state[1], (JoinPoint) state[2]));
    }
}
