/*
 * Details of a live activity: titles, type, summary, share data, the schedule as text and as
 * timestamps, pay and tip texts and an announcement. It also holds the activity's image set and
 * camera.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;

public class LiveInfoEntity extends JsonEntity {

    private static final long serialVersionUID = 166288220988527177L;

    public String activityId; //直播活动id
    public String activityName; //活动标题
    public String activityType; //直播活动类型
    public String subTitle; //副标题
    public String avType; //对应活动回看分类ID
    public String summary; //活动简介
    public String sharePic; //分享图片链接
    public String shareTitle; //分享标题
    public String beginTime; //开始时间，yyyyMMddHHmmss
    public String endTime; //结束时间
    public String payIcon; //付费类型icon
    public String beginTimeStamp; //开始时间
    public String endTimeStamp; //结束时间
    public String streamBeginTime; //开始预热时间
    public String tips; //温馨饭提示
    public String chargeInfo;
    public String servertime;
    public String part_id;
    public String msite_bitmap;
    public String bulletinText; //公告
    public LiveImageEntity images;
    public CameraInfoEntity camera;

    /**
     * Each image getter returns null when images is missing. Otherwise it reads one fixed slot:
     * img8 for the background, img9 for the info image and img3 for the live image.
     */
    public String getBgImage(){
        return images != null? images.img8 : null;
    }
    public String getInfoImage(){
        return images != null? images.img9 : null;
    }
    public String getLiveImage(){
        return images != null? images.img3 : null;
    }
}
