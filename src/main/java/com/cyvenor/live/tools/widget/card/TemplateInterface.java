package com.cyvenor.live.tools.widget.card;

import android.view.View;

/**
 * title：一些常规方法
 */
public interface TemplateInterface extends View.OnClickListener{

    /**
     * 方法说明： 用于绑定初始化UI的一些数据
     *
     * @param param
     */
    void initUI(Object param);

    /**
     * 方法说明： 用于初始化view界面
     */
    View initView();

    /**
     * 方法说明： 用于刷新UI
     */
    void refreshView( );

    /**
     * 方法说明： 用于公用方法调用获取本View
     */
    View getView();
}
