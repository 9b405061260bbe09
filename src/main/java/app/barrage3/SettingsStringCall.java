package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 is the manager, 1 the string and 2 the join point for stringBody; returns null.
 */
public class SettingsStringCall extends JoinPointInvoker {

    public SettingsStringCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        SettingsManager.setContentImpl((SettingsManager) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
