/*
 * Forwards a captured call to MarqueeTextView.measureText2 and returns its float converted by
 * ArgConverter.floatObject.
 */
package app.ralnotix.ui;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.view.MarqueeTextView;

import org.aspectj.lang.JoinPoint;

public class MarqueeMeasureInvoker extends JoinPointInvoker {

    public MarqueeMeasureInvoker(Object[] state) {
        super(state);
    }

    /**
     * Reads the captured state, not args: index 0 must be the view and 1 the JoinPoint, or the
     * casts throw.
     */
    @Override
    public Object run(Object[] args) {
        Object[] args_ = this.state;
        return ArgConverter.floatObject(MarqueeTextView.measureText2(((MarqueeTextView) (args_[0])),
                ((JoinPoint) (args_[1]))));
    }
}
