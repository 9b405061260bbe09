package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;

public class SettingsManagerVoidCall extends weaving.JoinPointInvoker {
    public SettingsManagerVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SettingsManager.loadKeywords((SettingsManager) state[0], (JoinPoint) state[1]);
        // resetSettings returns nothing, so run yields null to satisfy its Object return type.
        return null;
    }
}
