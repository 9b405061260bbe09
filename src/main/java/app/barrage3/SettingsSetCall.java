/*
 * Wraps SettingsManager.saveUuidsPref as a JoinPointInvoker, with the manager in slot 0 and the
 * join point in slot 1; invoke returns null.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsSetCall extends JoinPointInvoker {

    public SettingsSetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        SettingsManager.saveUuidsPref((SettingsManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
