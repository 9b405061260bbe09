package joinpoints;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Makes the woven code's join points, under the names its callers use: AspectJ's {@link Factory},
 * which an instance wraps for one source file and class.
 */
public final class JoinPointFactory {

    private final Factory factory;

    public JoinPointFactory(String fileName, Class<?> lexicalClass) {
        factory = new Factory(fileName, lexicalClass);
    }

    /** Makes the static part of a join point of the given kind at a source line. */
    public JoinPoint.StaticPart makeStaticPart(String kind, Signature signature, int line) {
        return factory.makeSJP(kind, signature, line);
    }

    /** Makes the static part of a join point of the given kind at a source line. */
    public JoinPoint.StaticPart newStaticPart(String kind, Signature signature, int line) {
        return factory.makeSJP(kind, signature, line);
    }

    /** Makes a method signature from its modifiers and type names, as the weaver wrote them. */
    public MethodSignature makeMethodSignature(String modifiers, String methodName, String declaringType,
            String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        return factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames,
                exceptionTypes, returnType);
    }

    /** Makes a method signature from its modifiers and type names, as the weaver wrote them. */
    public MethodSignature makeSignature(String modifiers, String methodName, String declaringType,
            String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        return factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames,
                exceptionTypes, returnType);
    }

    /** Makes a method signature from its modifiers and type names, as the weaver wrote them. */
    public MethodSignature newMethodSignature(String modifiers, String methodName, String declaringType,
            String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        return factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames,
                exceptionTypes, returnType);
    }

    /** Makes a join point of a call with no arguments. */
    public static JoinPoint makeJoinPoint(JoinPoint.StaticPart staticPart, Object thisObject, Object target) {
        return Factory.makeJP(staticPart, thisObject, target);
    }

    /** Makes a join point of a call with no arguments. */
    public static JoinPoint makeJoinPointNoArgs(JoinPoint.StaticPart staticPart, Object thisObject,
            Object target) {
        return Factory.makeJP(staticPart, thisObject, target);
    }

    /** Makes a join point of a call with one argument. */
    public static JoinPoint makeJoinPoint(JoinPoint.StaticPart staticPart, Object thisObject, Object target,
            Object arg) {
        return Factory.makeJP(staticPart, thisObject, target, arg);
    }

    /** Makes a join point of a call with one argument. */
    public static JoinPoint makeJoinPointOneArg(JoinPoint.StaticPart staticPart, Object thisObject,
            Object target, Object arg) {
        return Factory.makeJP(staticPart, thisObject, target, arg);
    }

    /** Makes a join point of a call with one argument. */
    public static JoinPoint makeJoinPointWithArg(JoinPoint.StaticPart staticPart, Object thisObject,
            Object target, Object arg) {
        return Factory.makeJP(staticPart, thisObject, target, arg);
    }

    /** Makes a join point of a call with two arguments. */
    public static JoinPoint makeJoinPoint(JoinPoint.StaticPart staticPart, Object thisObject, Object target,
            Object arg0, Object arg1) {
        return Factory.makeJP(staticPart, thisObject, target, arg0, arg1);
    }

    /** Makes a join point of a call with two arguments. */
    public static JoinPoint makeJoinPointArgs(JoinPoint.StaticPart staticPart, Object thisObject,
            Object target, Object arg0, Object arg1) {
        return Factory.makeJP(staticPart, thisObject, target, arg0, arg1);
    }

    /** Makes a join point of a call with two arguments. */
    public static JoinPoint makeJoinPointTwoArgs(JoinPoint.StaticPart staticPart, Object thisObject,
            Object target, Object arg0, Object arg1) {
        return Factory.makeJP(staticPart, thisObject, target, arg0, arg1);
    }

    /** Makes a join point of a call with two arguments. */
    public static JoinPoint makeJoinPointWithArgs(JoinPoint.StaticPart staticPart, Object thisObject,
            Object target, Object arg0, Object arg1) {
        return Factory.makeJP(staticPart, thisObject, target, arg0, arg1);
    }

    /** Makes a join point of a call with the given arguments. */
    public static JoinPoint makeJoinPointArgs(JoinPoint.StaticPart staticPart, Object thisObject,
            Object target, Object[] args) {
        return Factory.makeJP(staticPart, thisObject, target, args);
    }

    /** Makes a join point of a call with the given arguments. */
    public static JoinPoint makeJoinPointWithArgs(JoinPoint.StaticPart staticPart, Object thisObject,
            Object target, Object[] args) {
        return Factory.makeJP(staticPart, thisObject, target, args);
    }
}
