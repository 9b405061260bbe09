/*
 * Calls the static SettingsManager.clearDataImpl with the SettingsManager and JoinPoint from state
 * slots 0 and 1, and returns null since the call yields nothing.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;

public class SettingsManagerRestoreCall extends weaving.JoinPointInvoker {
    public SettingsManagerRestoreCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SettingsManager.clearDataImpl((SettingsManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
