/*
 * Wraps SettingsManager.getUuidsImpl as a JoinPointInvoker: slot 0 is the manager and slot 1 the
 * join point, and the result is returned without conversion.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsFlagCall extends JoinPointInvoker {
    public SettingsFlagCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return SettingsManager.getUuidsImpl((SettingsManager) this.args[0], (JoinPoint) this.args[1]);
    }
}
