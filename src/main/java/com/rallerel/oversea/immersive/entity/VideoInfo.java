/*
 * Pairs an item index with the ViewGroup that displays it; both are set in the constructor and
 * stay public and mutable.
 */
package com.rallerel.oversea.immersive.entity;

import android.view.ViewGroup;

import com.rallerel.imgo.entity.JsonEntity;

/**
 * @des 视频信息实体类
 */
public class VideoInfo extends JsonEntity {

    private static final long serialVersionUID = 4699214340696488506L;
    public int index;
    public ViewGroup itemView;

    public VideoInfo(int index, ViewGroup itemView) {
        this.index = index;
        this.itemView = itemView;
    }
}
