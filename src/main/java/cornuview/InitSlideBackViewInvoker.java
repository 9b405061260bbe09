package cornuview;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.view.CornuViewPagerContainer;

import org.aspectj.lang.JoinPoint;

public class InitSlideBackViewInvoker extends JoinPointInvoker {

    public InitSlideBackViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args_ = this.state;
        CornuViewPagerContainer.addSlideBackView(((CornuViewPagerContainer) (args_[0])),
                ((JoinPoint) (args_[1])));
        return null;
    }
}
