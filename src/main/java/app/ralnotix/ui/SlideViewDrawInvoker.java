/*
 * Forwards a captured call to DefaultSlideView.drawSlide and returns null.
 */
package app.ralnotix.ui;

import android.graphics.Canvas;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.view.DefaultSlideView;

import org.aspectj.lang.JoinPoint;

public class SlideViewDrawInvoker extends JoinPointInvoker {

    public SlideViewDrawInvoker(Object[] state) {
        super(state);
    }

    /**
     * Reads the captured state, not args: view at 0, Canvas at 1, a float at 2 unwrapped through
     * ArgConverter, JoinPoint at 3.
     */
    @Override
    public Object run(Object[] args) {
        Object[] args_ = this.state;
        DefaultSlideView.drawSlide(((DefaultSlideView) (args_[0])),
                ((Canvas) (args_[1])), ArgConverter.floatValue(args_[2]),
                ((JoinPoint) (args_[3])));
        return null;
    }
}
