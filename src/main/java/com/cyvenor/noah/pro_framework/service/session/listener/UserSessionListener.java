/*
 * Callbacks that UserSessionNotifier posts when the account is updated or cleared.
 */
package com.cyvenor.noah.pro_framework.service.session.listener;

/**
 * 用户登录状态更新监听器
 */
public interface UserSessionListener {

    void onUserUpdated();

    void onUserCleared();

}
