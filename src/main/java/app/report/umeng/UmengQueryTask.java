/*
 * Turns a captured join point into a call to UmengToBigDataDispatcher.buildQueryString, passing
 * the first inherited args element as a Map and the second as the JoinPoint.
 */
package app.report.umeng;

import com.rallerel.oversea.report.umengToBigData.UmengToBigDataDispatcher;

import java.util.Map;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class UmengQueryTask extends JoinPointInvoker
{
    public UmengQueryTask(Object[] state)
    {
        super(state);
    }

    /**
     * The params argument is unused, and the dispatcher's result is returned unchanged.
     */
    @Override
    public Object invoke(Object[] params)
    {
        // Runs the woven method body with the captured arguments
        return UmengToBigDataDispatcher.buildQueryString((Map) this.args[0], (JoinPoint) this.args[1]);
    }
}
