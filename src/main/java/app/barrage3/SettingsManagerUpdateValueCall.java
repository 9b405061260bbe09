/*
 * Calls the static SettingsManager.setTotalCreditsImpl with the SettingsManager, an int and the
 * JoinPoint from state slots 0 to 2.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;

public class SettingsManagerUpdateValueCall extends weaving.JoinPointInvoker {
    public SettingsManagerUpdateValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // ArgConverter.intValue unboxes slot 1 into the int parameter, since the Object array
        // holds only boxed values.
        SettingsManager.setTotalCreditsImpl((SettingsManager) state[0], weaving.ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
