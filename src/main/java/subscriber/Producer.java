package subscriber;

/**
 * BaseSubscriber forwards accumulated demand here, or Long.MAX_VALUE when none was set.
 */
public interface Producer {

    /**
     * 此方法 请求 消费item的数量
     * @param n
     */
    void request(long n);
}
