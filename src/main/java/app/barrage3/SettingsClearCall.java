/*
 * Wraps SettingsManager.loadUuids as a JoinPointInvoker, reading the manager from slot 0 and the
 * join point from slot 1; it returns null and lets throwables propagate.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsClearCall extends JoinPointInvoker {
    public SettingsClearCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        SettingsManager.loadUuids((SettingsManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
