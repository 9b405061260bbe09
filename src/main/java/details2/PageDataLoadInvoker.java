/*
 * Runs PageDataManager.removePageAt using the manager, int and join point held in the stored
 * array.
 */
package details2;

import aop.ArgConverter;

import com.rallerel.oversea.play.vod.details.data.PageDataManager;

/**
 * Forwards the stored arguments to PageDataManager.removePageAt.
 */
public class PageDataLoadInvoker extends aop.JoinPointInvoker {
    public PageDataLoadInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 is unboxed to int by ArgConverter. A wrong type in slot 0 or 2 throws
        // ClassCastException.
        PageDataManager.removePageAt(((PageDataManager)this.args[0]), ArgConverter.unboxInt(this.args[1]), ((org.aspectj.lang.JoinPoint)this.args[2]));
        return null;
    }
}
