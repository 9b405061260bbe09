/*
 * Play history as two id lists, recent and all; the constructor keeps the list references it is
 * given.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 存储的播放记录
 */
public class JsLocalPlayHistory implements Serializable, JsonInterface {
    public JsLocalPlayHistory(List<String> recent, List<String> all) {
        this.recent = recent;
        this.all = all;
    }
    public List<String> recent;
    public List<String> all;
}
