package com.mg.mgdc.entrance;

import androidx.lifecycle.ViewModelStoreOwner;

import app.tracking.TrackerConfig;
import app.tracking2.EventCallback;
import app.tracking2.MgdcDataSource;

/**
 * Entry points for page tracking, properties and setup.
 */
public interface MgdcFacade {


    /**
     * The context is typed as Object, so any value compiles.
     */
    void setContext(Object context);

    void setChannel(String channel);
    /**
     * 设置页面名称
     *
     * @param page 页面名称
     */
    void setPage(String page);

    /**
     * 支持ViewModel设置
     * @param page 页面名称
     * @param viewModel 页面ViewModel
     */
    void setViewModelPage(String page, ViewModelStoreOwner viewModel);


    /**
     * 子页面进入
     * @param page 页面名称
     */
    void onPageStart(String page);

    /**
     * 子页面退出
     * @param page 页面名称
     */
    void onPageEnd(String page);

    void setProperty(String key, Object value);

    /**
     * Unlike setProperty, the caller names the scene the value belongs to.
     */
    void setPropertyOf(String sceneName, String key, Object value);

    void init2(EventCallback callback, TrackerConfig config, MgdcDataSource dataSource);
}
