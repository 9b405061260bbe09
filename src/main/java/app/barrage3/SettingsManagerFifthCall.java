package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code SettingsManager.getAvailableCharCount}: runs its body,
 * {@code getAvailableCharCountImpl}, with the state the woven method packs, in order: the
 * SettingsManager, the join point.
 */
public class SettingsManagerFifthCall extends JoinPointInvoker {
    public SettingsManagerFifthCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(SettingsManager.getAvailableCharCountImpl((SettingsManager) st[0], (JoinPoint) st[1]));
    }
}
