/*
 * Response entity for the play-record query: the base JsonEntity fields plus one serializable
 * PlayRecord holding a title, a video type, numeric vid and pid, and a show time.
 */
package com.cyvenor.ui.channel.common.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 精选查询播放记录接口bean
 */
public class SelectPlayRecordEntity extends JsonEntity {

    private static final long serialVersionUID = -5507436568625110647L;

    public PlayRecord data;

    /**
     * 播放记录
     */
    public static class PlayRecord implements JsonInterface,Serializable {
        private static final long serialVersionUID = 7213543981174281295L;

        public String title; //标题
        public int videoType; //视频类型
        public int vid;
        public int pid;
        public int showTime;  //播放时长
    }
}
