/*
 * Calls the static SettingsManager.getKeywordsArrayImpl with the SettingsManager and JoinPoint
 * from state slots 0 and 1; run's own args are not read.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;

public class SettingsManagerValueCall extends weaving.JoinPointInvoker {
    public SettingsManagerValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return SettingsManager.getKeywordsArrayImpl((SettingsManager) state[0], (JoinPoint) state[1]);
    }
}
