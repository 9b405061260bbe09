package cornuview;

import android.view.MotionEvent;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.view.CornuViewPagerContainer;

import org.aspectj.lang.JoinPoint;

public class InterceptTouchEventInvoker extends JoinPointInvoker {

    public InterceptTouchEventInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args_ = this.state;
        return ArgConverter.booleanObject(CornuViewPagerContainer
                .doInterceptTouchEvent(((CornuViewPagerContainer) (args_[0])),
                        ((MotionEvent) (args_[1])),
                        ((JoinPoint) (args_[2]))));
    }
}
