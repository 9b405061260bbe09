/*
 * Command holding the stored args: invoke ignores params, passes args[0] as a HugeMananger and
 * args[1] as a JoinPoint to HugeMananger.startSmallVideo, and returns null.
 */
package ad.huge.invoke;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.business.ad.huge.HugeMananger;

import org.aspectj.lang.JoinPoint;

public class HugeAdHideInvoker extends JoinPointInvoker {
    public HugeAdHideInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        HugeMananger.startSmallVideo((HugeMananger) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
