package details2;

import com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager;

import java.util.List;

/**
 * Forwards the stored arguments to PlayerInfoDataManager.updateInfoList.
 */
public class PlayerInfoListUpdateInvoker extends aop.JoinPointInvoker {
    public PlayerInfoListUpdateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The raw List cast skips element checks; exceptions from refreshPartCategoryBody propagate through
        // the declared Throwable.
        PlayerInfoDataManager.refreshPartCategoryBody(((PlayerInfoDataManager)this.args[0]), ((List)this.args[1]), ((org.aspectj.lang.JoinPoint)this.args[2]));
        return null;
    }
}
