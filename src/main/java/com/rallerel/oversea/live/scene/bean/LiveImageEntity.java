package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;

/**
 * The image addresses of a live room, as its live info lists them by size: img3 the cover (700),
 * img8 the background cover, img9 the info bar.
 */
public class LiveImageEntity extends JsonEntity {

    private static final long serialVersionUID = 1L;

    //  直播封面图 (700)
    public String img3;

    //  直播背景封面图
    public String img8;

    //  直播信息栏图片
    public String img9;
}
