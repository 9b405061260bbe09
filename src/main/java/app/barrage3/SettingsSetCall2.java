/*
 * Passes the SettingsManager, one unboxed int and the JoinPoint from this.state to
 * setAvailableCharCountImpl, then returns null.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import org.aspectj.lang.JoinPoint;

import weaving.Boxing;
import weaving.JoinPointInvoker;

/** Runs the woven SettingsManager body with the captured arguments. */
public class SettingsSetCall2 extends JoinPointInvoker {
    public SettingsSetCall2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] arr = this.state;
        SettingsManager.setAvailableCharCountImpl((SettingsManager)arr[0], Boxing.unboxInt(arr[1]), (JoinPoint)arr[2]);
        return null;
    }
}
