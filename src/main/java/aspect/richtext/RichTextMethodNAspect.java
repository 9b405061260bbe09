/*
 * Passes the inherited args record to the static RichTextView.adviseWithoutText, with the view in
 * slot 0 and the JoinPoint in slot 1. argsArr is ignored and run returns null.
 */
package aspect.richtext;

import aop.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.render.richTextView.RichTextView;

import org.aspectj.lang.JoinPoint;

public class RichTextMethodNAspect extends JoinPointInvoker {

    public RichTextMethodNAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        RichTextView.adviseWithoutText((RichTextView) state[0],
                (JoinPoint) state[1]
        );
        return null;
    }
}
