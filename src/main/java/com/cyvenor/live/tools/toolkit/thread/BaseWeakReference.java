/*
 * Holds a target only weakly, so the holder does not keep it from garbage collection. getTarget
 * returns null once the target has been collected, so each caller must check the result.
 */
package com.cyvenor.live.tools.toolkit.thread;

import java.lang.ref.WeakReference;

/**
 * 弱引用类,在某个引用处使用弱引用实现,这样便能在引用对象失效时及时被GC回收
 */
public class BaseWeakReference<T> {
    private final WeakReference<T> mTargetWeakReference;

    public BaseWeakReference(T t) {
        mTargetWeakReference = new WeakReference<T>(t);
    }

    /**
     * 获取持有的目标
     *
     * @return 返回T类型的对象
     */
    public T getTarget() {
        if (null != mTargetWeakReference) {
            return mTargetWeakReference.get();
        }
        return null;
    }
}
