/*
 * Calls the static SettingsManager.checkCreditsEnoughImpl with the SettingsManager and JoinPoint
 * from state slots 0 and 1.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;

public class SettingsManagerEnabledCall extends weaving.JoinPointInvoker {
    public SettingsManagerEnabledCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The boolean result is wrapped by ArgConverter.booleanObject to fit run's Object return
        // type.
        return weaving.ArgConverter.booleanObject(SettingsManager.checkCreditsEnoughImpl((SettingsManager) state[0], (JoinPoint) state[1]));
    }
}
