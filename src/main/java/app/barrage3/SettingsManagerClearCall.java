/*
 * Calls the static SettingsManager.clearImpl with the SettingsManager and JoinPoint from state
 * slots 0 and 1, then returns null because there is no result.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;

public class SettingsManagerClearCall extends weaving.JoinPointInvoker {
    public SettingsManagerClearCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SettingsManager.clearImpl((SettingsManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
