/*
 * Wraps IconTextSpan.iconTextBody as a JoinPointInvoker: slot 0 is the span, slot 1 a String and
 * slot 2 the join point; the result passes through ArgConverter.wrap.
 */
package app.melnerix;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.module.playinfo.span.IconTextSpan;

import org.aspectj.lang.JoinPoint;

public class IconTextSpanCall extends JoinPointInvoker {
    public IconTextSpanCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.wrap(IconTextSpan.iconTextBody((IconTextSpan) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]));
    }
}
