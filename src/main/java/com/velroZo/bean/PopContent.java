/*
 * Serializable description of a popped-up element: id, type, data source, border, style, local
 * video URL and close button.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class PopContent implements Serializable, JsonInterface {
    public String id;
    public String type;// 弹出元素类型
    public String source;//弹出元素数据源
    public Border border;
    public Style style;
    public String localVedioUrl;
    public CloseButton closeButton;
}
