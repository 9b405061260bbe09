/*
 * Turns a captured AspectJ join point into a call to UmengToBigDataDispatcher.sendReport, taking
 * its five arguments from the inherited args array.
 */
package app.report.umeng;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.report.umengToBigData.UmengToBigDataDispatcher;

import java.util.Map;

import org.aspectj.lang.JoinPoint;

public class UmengEventTask extends JoinPointInvoker
{
    public UmengEventTask(Object[] state)
    {
        super(state);
    }

    /**
     * Ignores params and reads args by position: two strings, a third value passed through
     * ArgConverter.convert, a Map and the JoinPoint. A different order fails with
     * ClassCastException. Always returns null.
     */
    @Override
    public Object invoke(Object[] params)
            throws Throwable
    {
        // Runs the woven method body with the captured arguments
        UmengToBigDataDispatcher.sendReport((String) this.args[0], (String) this.args[1], ArgConverter.convert(this.args[2]), (Map) this.args[3], (JoinPoint) this.args[4]);
        return null;
    }
}
