/*
 * Error feedback view data with the same fields as Feedback: type, image, target id, style,
 * duration and error count.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 出错反馈数据
 *
 */
public class ErrorFeedback implements Serializable, JsonInterface {

    public String type; // 反馈视图类型：0图文；1视频；2GIF
    public String image; // 反馈视图缩略图
    public String target; // 反馈视图指定目标点ID
    public Style style; // 视图风格
    public int duration; // 反馈视图显示时间
    public int errorCount; // 错误次数
}
