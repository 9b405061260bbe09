/*
 * Replays an intercepted call into DynamicHelper.runWithStyle with the style info and join point
 * from the inherited state, and returns its result wrapped by ArgConverter.
 */
package dynamic.ui;

import com.rallerel.oversea.channel.dynamic.common.DynamicHelper;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import dsl.ChannelStyleInfo;
import org.aspectj.lang.JoinPoint;

public class DynamicHelperCall extends JoinPointInvoker {

    public DynamicHelperCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return ArgConverter.wrap(
            DynamicHelper.runWithStyle(
                ((ChannelStyleInfo) state[0]),
                (JoinPoint) state[1]
            )
        );
    }
}
