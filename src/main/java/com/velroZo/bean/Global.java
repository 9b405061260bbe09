/*
 * Player-wide settings: gesture, background sound, VIP badge, auto-continue flag, poster, end
 * action, and the global factors that FactorCondition checks against.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 全局控制对象结构
 *
 */

public class Global implements Serializable, JsonInterface {

    public String gesture;
    public Sound sound; // 背景音
    public Vip VIP; // 角标
    public int autoContinue; // 是否自动继续播放
    public String pubFile; // 公共文件
    
    public String poster; // 交互视频的背景图
    public OnEndData onEnd;
    public List<GlobalFactor> factorList;

    public Global(){}
}
