package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 交互点数据
 *
 */
public class Interative implements Serializable,JsonInterface {

    /**
     * count is stored separately and is not kept in step with data.size().
     */
    public int count; // 选项个数
    public List<InterativeData> data; // 选项
    public String destTop; // 区域一
    public String destBottom; // 区域二
    public String destLeft; // 区域三
    public String destRight; // 区域四
    public String slideDirection; // 区域拖拽方向
    /**
     * interactiveTime is an int, unlike the float times used elsewhere.
     */
    public int interactiveTime; // 可交互时间长度
    public Feedback feedback; // 反馈数据
}
