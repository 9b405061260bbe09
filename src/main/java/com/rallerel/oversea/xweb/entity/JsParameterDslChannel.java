package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 视频列表预览
 */
public class JsParameterDslChannel implements JsonInterface, Serializable{

    public String channelId;           /*频道ID*/
    public String className;           /*非必填, 频道类名称*/
    public String moduleId;            /*预览模块ID*/
    /**
     * Page values arrive as strings and must be parsed before numeric use.
     */
    public String previewPage;         /*传递给客户端的页码 */
    public String previewPageSize;     /*传递给客户端的页数 */
    public String previewFilter;       /*预览的筛选类型 */
    public String pre;                 /*是否用于预览的参数 */
    /**
     * The flag is text, so compare it with "1", "2" or "3", not with ints.
     */
    public String subchannelFlag;      /*频道预览页跳转二级页的标示 1 走二级模块    2 走一级单列    3 走二级单列*/
}
