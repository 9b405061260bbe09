/*
 * Runs PageDataManager.clearPages on the manager and join point held in the stored argument array.
 */
package details2;

import com.rallerel.oversea.play.vod.details.data.PageDataManager;

/**
 * Forwards the stored arguments to PageDataManager.clearPages.
 */
public class PageDataClearInvoker extends aop.JoinPointInvoker {
    public PageDataClearInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The manager is in slot 0 and the join point in slot 1. The method returns null.
        PageDataManager.clearPages(((PageDataManager)this.args[0]), ((org.aspectj.lang.JoinPoint)this.args[1]));
        return null;
    }
}
