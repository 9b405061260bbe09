/*
 * Calls the static ConfigManager.setStoredDefaultHint with the ConfigManager, String and JoinPoint
 * taken from state slots 0 to 2.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import org.aspectj.lang.JoinPoint;

public class ConfigManagerStringVoidCall extends weaving.JoinPointInvoker {
    public ConfigManagerStringVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ConfigManager.setStoredDefaultHint((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]);
        // Nothing comes back from the call, so run hands back null.
        return null;
    }
}
