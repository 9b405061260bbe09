/*
 * Calls the static SettingsManager.saveKeywordsPref with the SettingsManager and JoinPoint from
 * state slots 0 and 1, then returns null because there is no result.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;

public class SettingsManagerSaveCall extends weaving.JoinPointInvoker {
    public SettingsManagerSaveCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SettingsManager.saveKeywordsPref((SettingsManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
