/*
 * Adapts an AspectJ join point: invoke ignores its parameter, calls
 * AppUtils.queryCurrentProcessMemory with the Context and JoinPoint stored at construction, and
 * wraps the result through ArgConverter.wrap.
 */
package app.brightness;

import android.content.Context;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.lansaza.utils.AppUtils;

import org.aspectj.lang.JoinPoint;

public class AppUtilsCall extends JoinPointInvoker {
    public AppUtilsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.wrap(AppUtils.queryCurrentProcessMemory((Context) this.args[0], (JoinPoint) this.args[1]));
    }
}
