package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code SettingsManager.getKeywords}: runs its body, {@code getKeywordsImpl},
 * with the state the woven method packs, in order: the SettingsManager, the join point.
 */
public class SettingsManagerSecondValueCall extends JoinPointInvoker {
    public SettingsManagerSecondValueCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return SettingsManager.getKeywordsImpl((SettingsManager) st[0], (JoinPoint) st[1]);
    }
}
