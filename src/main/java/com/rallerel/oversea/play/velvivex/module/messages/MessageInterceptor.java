/*
 * Defines an interceptor typed by a BeaconBuilder subtype. It reports whether it is active, lists
 * the signal action names it handles, and processes a matching InterceptResult.
 */
package com.rallerel.oversea.play.velvivex.module.messages;

import com.cyvenor.mgfp.beacon.BeaconBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MessageInterceptor<T extends BeaconBuilder> {

    /**
     * true: 开启拦截器；false: 停用拦截器
     */
    boolean isEnabled();

    /**
     * 注册拦截器处理的信令 Action List
     */
    @NotNull
    List<String> forActions();

    /**
     * 拦截处理
     */
    void doIntercept(@NotNull MessageInterceptorManager.InterceptResult<T> result);
}
