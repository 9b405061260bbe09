/*
 * Command holding the stored args: invoke ignores params, passes args[0] as a HugeMananger and
 * args[1] as a JoinPoint to HugeMananger.isAdAvailable, and returns that result after
 * ArgConverter.convert.
 */
package ad.huge.invoke;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.business.ad.huge.HugeMananger;

import org.aspectj.lang.JoinPoint;

public class HugeAdQueryInvoker extends JoinPointInvoker {
    public HugeAdQueryInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        return ArgConverter.convert(
                HugeMananger.isAdAvailable((HugeMananger) this.args[0],(JoinPoint) this.args[1])
        );
    }
}
