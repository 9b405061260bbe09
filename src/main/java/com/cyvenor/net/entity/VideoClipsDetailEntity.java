package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 视频短片 - 详情 - 实体
 */
public class VideoClipsDetailEntity extends JsonEntity implements JsonInterface {

    /**
     * 返回的数据实体
     */
    public VideoClipsEntity data;
}
