package cornuview;

import android.view.MotionEvent;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.view.CornuViewPagerContainer;

import org.aspectj.lang.JoinPoint;

public class TouchEventInvoker extends JoinPointInvoker {

    public TouchEventInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args_ = this.state;
        return ArgConverter.booleanObject(CornuViewPagerContainer
                .doTouchEvent(((CornuViewPagerContainer) (args_[0])),
                        ((MotionEvent) (args_[1])),
                        ((JoinPoint) (args_[2]))));
    }
}
