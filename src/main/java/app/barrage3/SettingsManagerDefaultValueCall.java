/*
 * Calls the static SettingsManager.getTotalCreditsImpl with the SettingsManager and JoinPoint from
 * state slots 0 and 1.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;

public class SettingsManagerDefaultValueCall extends weaving.JoinPointInvoker {
    public SettingsManagerDefaultValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // ArgConverter.intObject boxes the int that comes back, because run must return an Object.
        return weaving.ArgConverter.intObject(SettingsManager.getTotalCreditsImpl((SettingsManager) state[0], (JoinPoint) state[1]));
    }
}
