package lrcparse;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.clip.music.util.LrcParseUtil;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code LrcParseUtil.parseLine}: runs its body, {@code parseLineBody}, with the
 * state the woven method packs, in order: str, the join point.
 */
public class ParseLineTask extends JoinPointInvoker {
    public ParseLineTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return LrcParseUtil.parseLineBody((String) st[0], (JoinPoint) st[1]);
    }
}
