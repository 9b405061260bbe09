/*
 * Passes the SettingsManager, a String and the JoinPoint from this.state to addUserImpl and
 * returns null, as that call produces no value.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

/** Runs the woven SettingsManager body with the captured arguments. */
public class SettingsPutCall2 extends JoinPointInvoker {
    public SettingsPutCall2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] arr = this.state;
        SettingsManager.addUserImpl((SettingsManager) arr[0], (String) arr[1], (JoinPoint)arr[2]);
        return null;
    }
}
