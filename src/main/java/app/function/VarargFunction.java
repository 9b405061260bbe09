/*
 * Lambda contract whose arguments arrive as an untyped Object array, so implementations cast each
 * one.
 */
package app.function;

/**
 * 可变入参lambda抽象接口, 参数类型均为Object
 */
public interface VarargFunction<R> extends FunctionBase {

    R call(Object... arguments);

}
