/*
 * Holds the parsed details of one live event as a JSON entity, such as titles, times, share data,
 * camera and pricing text. The two getters read picture addresses from the nested images object
 * and return null when it is absent instead of throwing.
 */
package com.cyvenor.ui.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.live.scene.bean.CameraInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveImageEntity;

public class LiveInfoEntity extends JsonEntity {

    private static final long serialVersionUID = 166288220988527177L;

    public String subTitle;
    public String endTime;
    public String beginTime;
    /**
     * 对应的是首页的图片
     */
    public LiveImageEntity images;
    public String summary;
    public String tips;
    public String shareTitle;
    public String sharePic;
    public CameraInfoEntity camera;
    public String activityId;
    public String activityName;
    public String part_id;
    public String msite_bitmap;
    public String payIcon;//可观看，需要对号的，需要付费但没有看过的显示锁

    /**
     * 聊天弹幕ID
     */
    public String activityType;// 聊天弹幕ID
    public String avType;

	/**
	 * 流开始时间
	 */
	public String streamBeginTime;

	public String chargeInfo;

	public String bulletinText; // 直播提示

    /**
     * Returns images.img3, or null when images is null or img3 is unset.
     */
    public String getLiveImage() {
        return images != null ? images.img3 : null;
    }

    public String getBgImage() {
        return images != null ? images.img8 : null;
    }
}
