/*
 * Calls the static ConfigManager.getStoredDefaultHint with the ConfigManager and JoinPoint from
 * state slots 0 and 1; the args passed to run are not read.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import org.aspectj.lang.JoinPoint;

public class ConfigManagerStoredHintCall extends weaving.JoinPointInvoker {
    public ConfigManagerStoredHintCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ConfigManager.getStoredDefaultHint((ConfigManager) state[0], (JoinPoint) state[1]);
    }
}
