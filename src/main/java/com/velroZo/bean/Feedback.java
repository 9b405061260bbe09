/*
 * Answer feedback view data: type, image, target id, style, display duration and error count, with
 * no logic.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 答案交互数据
 *
 */
public class Feedback implements Serializable, JsonInterface {

    public String type; // 反馈类型：0图文；1视频；2GIF
    public String image; // 反馈视图缩略图
    public String target; // 反馈视图指定目标点ID
    public Style style; // 视图风格
    public int duration; // 反馈视图显示时间
    public int errorCount; // 错误次数
}
