/*
 * Passes the inherited args record to the static RichTextView.adviseWithText, with the view in
 * slot 0, a String in slot 1 and the JoinPoint in slot 2. argsArr is ignored and run returns null.
 */
package aspect.richtext;

import aop.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.render.richTextView.RichTextView;

import org.aspectj.lang.JoinPoint;

public class RichTextMethodMAspect extends JoinPointInvoker {

    public RichTextMethodMAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        RichTextView.adviseWithText((RichTextView) state[0],
                (String) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }
}
