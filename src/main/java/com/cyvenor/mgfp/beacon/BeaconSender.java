package com.cyvenor.mgfp.beacon;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

/**
 * In BeaconCore every observer add and remove runs on the main thread, posted there when called
 * from another thread. Delays are milliseconds passed to Handler.postDelayed, and observeForever
 * listeners stay registered until removeObserver is called for them.
 */
public interface BeaconSender<M> {

    /**
     * 发送事件消息
     *
     * @param message
     */
    void post(M message);

    /**
     * Same as {@link #post}.
     */
    default void send(M message) {
        post(message);
    }

    /**
     * 延时mils后发送事件消息，仅当生命周期持有者处于活跃状态时才会触发
     *
     * @param message
     */
    void postToOwnerDelayed(LifecycleOwner lifecycleOwner,M message,long mils);


    /**
     * 发送事件消息，延时mils后发送
     *
     * @param message
     */
    void postDelayed(M message, long mils);

    /**
     * 发送事件消息，总是投递到主线程执行
     *
     * @param message
     */
    void postToMain(M message);

    /**
     * 特定生命周期范围内监听
     *
     * @param lifecycleOwner 生命周期持有者，常为fragment、activity
     * @param listener       监听者
     */
    void observe(@NonNull LifecycleOwner lifecycleOwner, @NonNull BeaconListener2<M> listener);

    /**
     * 无生命周期限制的接收消息通知
     * 使用该方式要求传入的监听者必须手动remove，
     * 否则会造成内存泄漏
     *
     * @param listener 监听者
     */
    void observeForever(@NonNull BeaconListener2<M> listener);


    /**
     * 按key移除事件通道
     *
     * @param type
     */
    void removeChannelByKey(@NonNull String type);

    /**
     * 特定生命周期范围内监听
     *
     * @param lifecycleOwner
     * @param listener
     */
    void observeSticky(@NonNull LifecycleOwner lifecycleOwner, @NonNull BeaconListener2<M> listener);

    /**
     * 无生命周期限制的粘性监听
     *
     * @param listener
     */
    void observeStickyForever(@NonNull BeaconListener2<M> listener);

    /**
     * 移除监听
     *
     * @param listener 监听者
     */
    void removeObserver(@NonNull BeaconListener2<M> listener);

    /**
     * 按类型移除事件通道
     *
     * @param clazz
     */
    void removeChannelByClass(Class<M> clazz);

}
