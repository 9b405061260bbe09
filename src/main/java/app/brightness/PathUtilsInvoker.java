/*
 * Join point adapter: invoke ignores its parameter, calls PathUtils.endsWithSuffix with the two
 * strings and JoinPoint stored at construction, and passes the result through ArgConverter.box.
 */
package app.brightness;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.lansaza.utils.PathUtils;

import org.aspectj.lang.JoinPoint;

public class PathUtilsInvoker extends JoinPointInvoker {
    public PathUtilsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.box(PathUtils.endsWithSuffix((String) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]));
    }
}
