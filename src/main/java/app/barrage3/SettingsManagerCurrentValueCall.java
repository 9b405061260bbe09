/*
 * Calls the static SettingsManager.getAvailableCharCountImpl with the SettingsManager and
 * JoinPoint from state slots 0 and 1.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;

public class SettingsManagerCurrentValueCall extends weaving.JoinPointInvoker {
    public SettingsManagerCurrentValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The int result is boxed through ArgConverter.intObject so that it fits run's Object
        // return type.
        return weaving.ArgConverter.intObject(SettingsManager.getAvailableCharCountImpl((SettingsManager) state[0], (JoinPoint) state[1]));
    }
}
