package subscriber;

import annotations.ApiMarker;

/**
 * 观察者基类，抽象方法
 */
@ApiMarker
public interface SubscribeObserver {

    /**
     * 订阅时回调，传入对应的订阅
     * @param subscription
     */
    void onSubscribe(Subscription subscription);

    /**
     * 被观察者通知观察者已完成
     */
    void onCompleted();

    /**
     * 观察者接收出错通知的 抽象方法
     * @param e
     */
    void onError(Throwable e);
}
