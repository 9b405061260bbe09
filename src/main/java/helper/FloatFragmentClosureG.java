/*
 * Holds the arguments of an NBFloatFragmentHelper.doShowDeriveClip call and replays them when run
 * is invoked; the args parameter of run is ignored.
 */
package helper;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.helper.NBFloatFragmentHelper;

/**
 * @see NBFloatFragmentHelper
 */
public class FloatFragmentClosureG extends JoinPointInvoker {

    public FloatFragmentClosureG(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        NBFloatFragmentHelper obj = (NBFloatFragmentHelper)this.state[0];
        // state[0] is the helper instance, followed by three strings and then the JoinPoint in
        // state[4]. Any exception from the target passes out of run.
        NBFloatFragmentHelper.doShowDeriveClip(obj, (java.lang.String)this.state[1], (java.lang.String)this.state[2], (java.lang.String)this.state[3], (org.aspectj.lang.JoinPoint)this.state[4]);
        return null;
    }
}
