/*
 * Wraps SettingsManager.removeKeywordAt as a JoinPointInvoker: slot 0 is the manager, slot 1 goes
 * through ArgConverter.unbox and slot 2 is the join point; invoke returns null.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsLongArgCall extends JoinPointInvoker {
    public SettingsLongArgCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        SettingsManager.removeKeywordAt((SettingsManager) this.args[0], ArgConverter.unbox(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
