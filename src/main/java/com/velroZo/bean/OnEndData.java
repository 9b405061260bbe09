/*
 * What happens when playback ends: an int type and a target.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 播放结束数据
 *
 */
public class OnEndData implements Serializable, JsonInterface {
    public String target;
    public int type; // 播放结束后的操作类型
}
