package subscriber;

/**
 * 观察者基类，抽象方法
 * @param <T>
 */
public interface ValueObserver<T> {
    /**
     * 被观察者通知观察者已完成
     */
    void onCompleted();

    /**
     * 被观察者通知观察者数据变化
     * @param t
     */
    void onNext(T t);

    /**
     * 观察者接收出错通知的 抽象方法
     * @param e
     */
    void onError(Throwable e);
}
