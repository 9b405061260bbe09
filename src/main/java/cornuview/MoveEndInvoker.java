package cornuview;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.view.CornuViewPagerContainer;

import org.aspectj.lang.JoinPoint;

public class MoveEndInvoker extends JoinPointInvoker {

    public MoveEndInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args_ = this.state;
        CornuViewPagerContainer.doMoveEnd(((CornuViewPagerContainer) (args_[0])),
                ((JoinPoint) (args_[1])));
        return null;
    }
}
