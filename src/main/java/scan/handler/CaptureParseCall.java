/*
 * Wraps a call to CaptureParser.parseBody as a join-point invoker so an intercepted parse can be
 * run later.
 */
package scan.handler;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.rallerel.oversea.me.ui.scan.bean.ParseInfo;
import com.rallerel.oversea.me.ui.scan.parser.CaptureParser;
import org.aspectj.lang.JoinPoint;

public class CaptureParseCall extends JoinPointInvoker {

    public CaptureParseCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The stored args must hold, in order, the parser, the ParseInfo, the callback and the
        // JoinPoint, or the casts throw ClassCastException; the result is boxed through
        // ArgConverter.toObject.
        return ArgConverter.toObject(CaptureParser.parseBody((CaptureParser) this.args[0], (ParseInfo) this.args[1], (CaptureCallback) this.args[2], (JoinPoint) this.args[3]));
    }
}
