/*
 * Replays an intercepted call into DynamicAdapter.runWithCard. It casts the five values in the
 * inherited state array and unwraps the third and fourth; the run argument is unread and null is
 * returned.
 */
package dynamic.ui;

import com.rallerel.oversea.channel.dynamic.common.DynamicAdapter;
import com.cyvenor.dynamicview.widget.MgCardContainer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class CardContainerCall extends JoinPointInvoker {

    public CardContainerCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DynamicAdapter.runWithCard(
                ((DynamicAdapter) state[0]),
                (MgCardContainer) state[1],
                ArgConverter.unwrap(state[2]),
                ArgConverter.unwrap(state[3]),
                (JoinPoint) state[4]
        );
        return null;
    }
}
