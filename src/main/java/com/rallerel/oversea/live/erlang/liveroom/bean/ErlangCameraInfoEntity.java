/*
 * Holds one camera position of a multi-camera live room as public fields. getId chooses which of
 * its two ids stands for it.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import org.jetbrains.annotations.NotNull;

/**
 * @description:  新多机位 机位信息
 */
public class ErlangCameraInfoEntity extends JsonEntity {

    private static final long serialVersionUID = -4101984072707979680L;

    /**
     * camera_id
     */
    public String cameraId;

    /**
     * camera_name
     */
    public String cameraName;

    /**
     * 副标题
     */
    public String subTitle;

    /**
     * 支付图标
     */
    public String payIcon;
    /**
     * 直播开始时间
     */
    public String beginTime;

    /**
     * 直播结束时间
     */
    public String endTime;
    /**
     * 左上角标签
     */
    public LableStyle cornerLabelStyle;

    public String cameraImage;
    public String activityId;
    public String roomid;

    /**
     * 轻互动聊天间id
     */
    public String chatKey;
    /**
     * 轻互动标记
     */
    public String chatFlag;
    /**
     * 弹窗数据
     */
    public Object payLoad;

    @NotNull
    public String getId() {
        // Prefers activityId and falls back to cameraId when activityId is null or empty:
        // activityId "" with cameraId "c1" gives "c1". Callers relying on @NotNull need cameraId
        // filled whenever activityId is empty.
        return TextUtils.isEmpty(activityId) ? cameraId : activityId;
    }

    /**
     * Colour and font text of the top-left corner label held in cornerLabelStyle.
     */
    public static class LableStyle implements JsonInterface {
        public String color;
        public String font;
    }
}
