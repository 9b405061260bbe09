package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;

public class SettingsManagerVoidCall extends weaving.JoinPointInvoker {
    public SettingsManagerVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        SettingsManager.loadKeywords((SettingsManager) state[0], (JoinPoint) state[1]);
        // loadKeywords returns nothing, so run yields null to satisfy its Object return type.
        return null;
    }
}
