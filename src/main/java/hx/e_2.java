package hx;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Makes the woven code's join points, under the names its callers use: AspectJ's {@link Factory},
 * which an instance wraps for one source file and class.
 */
public final class e_2 {

    private final Factory factory;

    public e_2(String fileName, Class<?> lexicalClass) {
        factory = new Factory(fileName, lexicalClass);
    }

    /** Makes the static part of a join point of the given kind at a source line. */
    public JoinPoint.StaticPart H(String kind, Signature signature, int line) {
        return factory.makeSJP(kind, signature, line);
    }

    /** Makes a method signature from its modifiers and type names, as the weaver wrote them. */
    public MethodSignature E(String modifiers, String methodName, String declaringType, String paramTypes,
            String paramNames, String exceptionTypes, String returnType) {
        return factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames,
                exceptionTypes, returnType);
    }

    /** Makes a join point of a call with no arguments. */
    public static JoinPoint v(JoinPoint.StaticPart staticPart, Object thisObject, Object target) {
        return Factory.makeJP(staticPart, thisObject, target);
    }

    /** Makes a join point of a call with one argument. */
    public static JoinPoint w(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return Factory.makeJP(staticPart, thisObject, target, arg);
    }
}
