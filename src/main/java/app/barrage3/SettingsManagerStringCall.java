/*
 * Calls the static SettingsManager.splitArrayText with the SettingsManager, a String and the
 * JoinPoint from state slots 0 to 2, and returns its result unchanged.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;

public class SettingsManagerStringCall extends weaving.JoinPointInvoker {
    public SettingsManagerStringCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return SettingsManager.splitArrayText((SettingsManager) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
