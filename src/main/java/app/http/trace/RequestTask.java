package app.http.trace;

/**
 * 一个task表示一个处理逻辑，结束的时候通过deliver方法返回结果。
 */
public interface RequestTask<Param, ResultType> {

    /**
     * 返回是否可以进行处理
     */
    boolean isReady(Param param);

    /**
     * 进入具体的执行过程，完成相关的处理。
     *
     * @return 返回结果
     */
    ResultType process(Param param);

    /**
     * 分发业务处理结果
     */
    void deliver(Param param, ResultType resultType);
}
