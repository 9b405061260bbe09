package details2;

import com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager;

import java.util.List;

/**
 * Forwards the stored arguments to PlayerInfoDataManager.setInfoList.
 */
public class PlayerInfoListSetInvoker extends aop.JoinPointInvoker {
    public PlayerInfoListSetInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The raw List cast leaves element types unchecked; anything convertAndSaveDataBody throws reaches
        // the caller.
        PlayerInfoDataManager.convertAndSaveDataBody(((PlayerInfoDataManager)this.args[0]), ((List)this.args[1]), ((org.aspectj.lang.JoinPoint)this.args[2]));
        return null;
    }
}
