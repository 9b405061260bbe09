package lrcparse;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.clip.music.util.LrcParseUtil;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code LrcParseUtil.parseLrc}: runs its body, {@code parseLrcBody}, with the
 * state the woven method packs, in order: lrcText, the join point.
 */
public class ParseLrcTask extends JoinPointInvoker {
    public ParseLrcTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return LrcParseUtil.parseLrcBody((String) st[0], (JoinPoint) st[1]);
    }
}
