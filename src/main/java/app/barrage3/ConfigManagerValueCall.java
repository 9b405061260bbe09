/*
 * Calls the static ConfigManager.getDefaultContent with the ConfigManager and JoinPoint from state
 * slots 0 and 1; run's own args are not read.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import org.aspectj.lang.JoinPoint;

public class ConfigManagerValueCall extends weaving.JoinPointInvoker {
    public ConfigManagerValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ConfigManager.getDefaultContent((ConfigManager) state[0], (JoinPoint) state[1]);
    }
}
