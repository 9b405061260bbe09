package lrcparse;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.clip.music.util.LrcParseUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code LrcParseUtil.timeParse}: runs its body, {@code timeParseBody}, with the
 * state the woven method packs, in order: str, the join point.
 */
public class TimeParseTask extends JoinPointInvoker {
    public TimeParseTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.longObject(LrcParseUtil.timeParseBody((String) st[0], (JoinPoint) st[1]));
    }
}
