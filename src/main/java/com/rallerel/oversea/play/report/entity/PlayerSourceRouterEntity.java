/*
 * Describes one selectable stream of a video: its definition, name, pay flag, URL and file
 * details, plus bakStreams, a nested list of the same type. Display names come from
 * getStandardName and getBarName, which prefer their own private values and fall back to name.
 * getImgoAIQE turns the stored width, height and definition into a fresh MgtvMediaPlayer.ImgoAIQE
 * on each call.
 */
package com.rallerel.oversea.play.report.entity;

import android.text.TextUtils;

import com.rallerel.media.player.MgtvMediaPlayer;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

import app.util7.ParseUtils;

public class PlayerSourceRouterEntity implements JsonInterface {
    private static final long serialVersionUID = -8761341244199103081L;
    /**
     * These values for definition are 1, 0 and 101, matching the definitionType codes documented
     * on PlayerSourceEntity.
     */
    public static final int DEFINITION_NORMAL = 1;
    public static final int DEFINITION_FLOW = 0;// 流量流
    public static final int DEFINITION_HDR = 101;// hdr
    public static final int INT_TRUE = 1;

    /**
     * 多码流 清晰度
     **/
    public int definition;
    public int defLevel;
    /**
     * 多码流 名字
     **/
    public String name;
    /**
     * 是否需要 vip
     **/
    public int needPay;
    /**
     * 如果 不能可看 则 提示文本
     **/
    public String tips;
    /**
     * 多码流 右上角 标签
     **/
    public LableStyle cornerLabelStyle;
    /**
     * 当前清晰度码流 url
     **/
    public String url;
    /**
     * 文件时长
     */
    public int ftime;
    /**
     * 比特率
     */
    public String filebitrate;
    /**
     * 视频格式
     */
    public String videoFormat;
    /**
     * 音频格式
     */
    public String audioFormat;
    /**
     * 容器格式
     */
    public String fileFormat;
    /**
     * 文件大小
     */
    public String fileSize;

    /**
     * 是否支持 AIQE
     */
    public boolean isSupportAIQE;

    /**
     * 视频高度
     */
    public String videoHeight;
    /**
     * 视频宽度
     */
    public String videoWidth;
    /**
     * 是否支持 拖动
     */
    public String seek;
    /**
     * 比特率 相近码流 用于 播放失败 场景
     */
    public List<PlayerSourceRouterEntity> bakStreams;

    public int layout;
    /**
     * 文案_码流简介
     */
    public String videoIntroduction;
    /**
     * 文件特征码
     */
    public String fileHash;
    /**
     * framerate  帧率
     */
    public String framerate;

    public Disp disp;

    //无界新增字段 ----start----

    /**
     * 标准名字
     */
    private String standardName;
    /**
     * 标签名字
     */
    private String labelName;
    /**
     * 分支名字
     */
    private String barName;
    /**
     * intention, standardName, labelName and barName are private and reached only through their
     * getters and setters.
     */
    private String intention;
    public int fileSourceType;//文件源类型
    public int audioTrack; //有些码流存在两条音轨，在这记录下代表比如音轨1 音轨2
    //无界新增字段 ----end----


    public String m3u8;

    public String getIntention() {
        return intention;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    /**
     * Unlike getStandardName and getBarName, this returns labelName as stored, with no fallback to
     * name.
     */
    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getStandardName() {
        // Uses standardName when it is non-null and non-empty, otherwise name. Example:
        // standardName "" and name "720P" gives "720P". The result is still null if both are
        // unset.
        if (!TextUtils.isEmpty(standardName)) {
            return standardName;
        }
        return name;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    /**
     * 获取bar 名字
     */
    public String getBarName() {
        // Same fallback as getStandardName, using barName: a null or empty barName yields name.
        if (!TextUtils.isEmpty(barName)) {
            return barName;
        }
        return name;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    /**
     * aiqe 数据
     */
    public MgtvMediaPlayer.ImgoAIQE getImgoAIQE() {
        // Builds a new object on every call, so changes to it never reach this entity. Width and
        // height are stored as strings and go through ParseUtils.parseInt, while definition passes
        // through unchanged.
        MgtvMediaPlayer.ImgoAIQE ImgoAIQE = new MgtvMediaPlayer.ImgoAIQE();
        ImgoAIQE.setImgoAIQEW(ParseUtils.parseInt(videoWidth));
        ImgoAIQE.ImgoAIQE_h = ParseUtils.parseInt(videoHeight);
        ImgoAIQE.setImgoAIQEDef(definition);
        return ImgoAIQE;
    }


    @Override
    public String toString() {
        // Leaves out defLevel, isSupportAIQE, fileSourceType, audioTrack and m3u8. bakStreams
        // prints through List.toString, which calls this method on each backup stream in turn.
        return "PlayerSourceRouterEntity{" +
                "definition=" + definition +
                ", name='" + name + '\'' +
                ", needPay=" + needPay +
                ", tips='" + tips + '\'' +
                ", cornerLabelStyle=" + cornerLabelStyle +
                ", url='" + url + '\'' +
                ", ftime=" + ftime +
                ", filebitrate='" + filebitrate + '\'' +
                ", videoFormat='" + videoFormat + '\'' +
                ", audioFormat='" + audioFormat + '\'' +
                ", fileFormat='" + fileFormat + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", videoHeight='" + videoHeight + '\'' +
                ", videoWidth='" + videoWidth + '\'' +
                ", seek='" + seek + '\'' +
                ", bakStreams=" + bakStreams +
                ", layout=" + layout +
                ", videoIntroduction='" + videoIntroduction + '\'' +
                ", fileHash='" + fileHash + '\'' +
                ", framerate='" + framerate + '\'' +
                ", disp=" + disp +
                ", standardName='" + standardName + '\'' +
                ", labelName='" + labelName + '\'' +
                ", barName='" + barName + '\'' +
                ", intention='" + intention + '\'' +
                '}';
    }

    public static class LableStyle implements JsonInterface {
        private static final long serialVersionUID = -2940371921935155539L;
        public String font;
        public String color;
    }

    public static class Disp implements JsonInterface {
        private static final long serialVersionUID = -2940371921935155549L;
        public String info;
        public String status;
        public String loc;
        public String isothercdn;
        public String idc;
        public String fmd5;
        public String ver;
        public String t;
        public String pinfo;
        public String ext;

        public boolean isEmpty() {
            // Checks info only: a Disp whose info is null or empty counts as empty even when its
            // other fields are set.
            return TextUtils.isEmpty(info);
        }
    }
}
