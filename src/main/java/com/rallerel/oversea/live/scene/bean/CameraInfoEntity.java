/*
 * Holds one camera position of a live activity as parsed from JSON: its schedule, chat room key,
 * pay icon and an optional corner label style.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class CameraInfoEntity extends JsonEntity {

    private static final long serialVersionUID = -4101984072707979680L;

    public String cameraId; //机位id
    public String cameraName; //机位名称
    public String cameraImage; //机位
    public String subTitle;
    public String activityId; //直播单元id
    public String chatKey;   //聊天室密钥
    public String beginTime; //开始时间
    public String endTime; //结束时间
    public String payIcon; //付费类型icon
    public String chatFlag; //是否禁止发弹幕，禁言   0 -禁言,1-禁弹,2-不禁,999-管理员不禁
    public String roomid; //直播间id
    public CornerLabelStyleBean cornerLabelStyle;

    /**
     * Corner label style, with color and font kept as the raw strings from the response.
     */
    public static class CornerLabelStyleBean implements JsonInterface {
        public String color;
        public String font;
    }
}
