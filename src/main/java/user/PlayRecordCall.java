/*
 * Join-point invoker that replays PlayRecordHelper.buildSpannable with args[0] as the String and
 * args[1] as the JoinPoint, returning its result.
 */
package user;

import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.util.PlayRecordHelper;

import org.aspectj.lang.JoinPoint;

public class PlayRecordCall extends JoinPointInvoker {

    public PlayRecordCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return PlayRecordHelper.buildSpannable((String) this.args[0], (JoinPoint) this.args[1]);
    }
}
