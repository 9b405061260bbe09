/*
 * Calls the static SettingsManager.getKeywordsImpl with the SettingsManager and JoinPoint from
 * state slots 0 and 1, and returns its result unchanged.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;

public class SettingsManagerSnapshotCall extends weaving.JoinPointInvoker {
    public SettingsManagerSnapshotCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return SettingsManager.getKeywordsImpl((SettingsManager) state[0], (JoinPoint) state[1]);
    }
}
