/*
 * Describes one branch: ids, display data, int flags, viewports, and lists of in and out links
 * with a default out. The one-argument constructor sets only vid; every other field keeps its Java
 * default of null or zero.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 素材数据
 *
 */
public class Branch implements Serializable,JsonInterface{

    public String id; // 分支唯一标识ID
    public String vid; // 分支对应的视频id
    public String image; // 用于分享的图片地址
    public String name; // 段落的名称
    public int hasInteractive; // 该分支是否能进行交互：0不能；1能
    public int isFeedback; // 是否有反馈：0没有；1有
    public List<Viewport> viewports; // 可视区域风格数据
    public int isVip; // 是否VIP分支
    public List<String> in;
    public List<String> out;
    public String defaultOut;
    public List<String> videos;
    public Branch(){}
    public Branch(String vid){
        this.vid = vid;

    }
}
