package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * mgmi contract
 *
 * 热播H5切源信息
 */
public class HotVideoBean implements JsonInterface {

    /**
     * 切源id
     */
    public  int id;

    /**
     * 标识H5窗口，1为合屏
     */
    public   int vip;

    /**
     * 请求热播接口的视频源id
     */
    public   int hid;

    /**
     * 用于判断是否为试看预览 1为试看状态
     */
    public   int isPreview;
}
