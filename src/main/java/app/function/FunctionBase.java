package app.function;

/**
 * 函数接口的公共父接口
 */
public interface FunctionBase{
}
