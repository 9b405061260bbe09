/*
 * A BaseHandler subclass that holds its target only through a weak reference, so the handler does
 * not keep the target from being collected. getTarget returns null once the target is gone, and
 * isValidTarget reports exactly that case.
 */
package com.cyvenor.live.tools.toolkit.thread;

import java.lang.ref.WeakReference;

/**
 * 内部类Handler,持有某个外部类的弱引用,需要在确定目标存在的情况下,才执行逻辑
 */
public class BaseInnerHandler<T> extends BaseHandler {
    private final WeakReference<T> mTargetWeakReference;

    public BaseInnerHandler(T t) {
        mTargetWeakReference = new WeakReference<T>(t);
    }

    /**
     * 获取内部类持有的目标
     *
     * @return 返回T类型的对象
     */
    public T getTarget() {
        if (null != mTargetWeakReference) {
            return mTargetWeakReference.get();
        }
        return null;
    }

    /**
     * 判断对象是否有效,只有返回true的情况下,才能执行消息中的逻辑
     *
     * @return 目标仍存在时返回true
     */
    public boolean isValidTarget() {
        final T object = getTarget();
        return null != object;
    }
}
