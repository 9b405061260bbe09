/*
 * Calls the static ConfigManager.getUpMsgList with the ConfigManager and JoinPoint from state
 * slots 0 and 1, and returns its result unchanged.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import org.aspectj.lang.JoinPoint;

public class ConfigManagerUpMsgListCall extends weaving.JoinPointInvoker {
    public ConfigManagerUpMsgListCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ConfigManager.getUpMsgList((ConfigManager) state[0], (JoinPoint) state[1]);
    }
}
