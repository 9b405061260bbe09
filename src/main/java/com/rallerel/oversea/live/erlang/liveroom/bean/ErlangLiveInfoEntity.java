package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;

public class ErlangLiveInfoEntity extends JsonEntity {

    private static final long serialVersionUID = 166288220988527177L;

    //  判断流程
    public boolean isNormal() {
        return true;
    }

    //  活动id
    public String activityId;

    //  activityType 流类型  0：单视频流，2：双视频流
    public String activityType;

    //  流开始时间
    public String streamBeginTime;

    //  直播开始时间
    public String beginTime;

    //  直播结束时间
    public String endTime;

    //  直播图片列表
    public ErlangLiveImageEntity images;

    //  avType
    public String avType;

    //  备注
    public String tips;

    //  摘要
    public String summary;

    //  直播开始时间时间戳
    public String beginTimeStamp;

    //  直播结束时间时间戳
    public String endTimeStamp;

    //  直播名称
    public String activityName;

    //  副标题
    public String subTitle;

    //  公告文字
    public String bulletinText;

    //  直播状态  normal - 正常;preShow - 预加载;pause - 暂停;end - 结束
    public String liveStatus;

    //  计费信息
    public String chargeInfo;

    //  服务器时间
    public String servertime;

    //  机位信息
    public ErlangCameraInfoEntity camera;

    //  PART_ID
    public String part_id;

    //  平台Icon
    public String payIcon;

    //  分享标题
    public String shareTitle;

    //  分享图片
    public String sharePic;


    //  取消%@关注 点击背景日志上报用
    public String msite_bitmap;

    //  直播模式
    public int liveMode;


    //  直播背景封面图
    public String getBgImage() {
        // Every image getter returns null when images is null. Here img8 is the background, img9
        // the info bar and img3 the cover, 700 in the size list.
        return images != null ? images.img8 : null;
    }

    //  直播栏图片地址
    public String getInfoImage() {
        return images != null ? images.img9 : null;
    }

    //  img1 : 1080, img2 : 840 , img3 : 700 , img4 : 600 , img5 : 420 , img6 : 360
    //  img7(100,100),点赞相关,不使用
    //  img9新增直播信息栏图片地址

    //  直播封面图
    public String getLiveImage() {
        return images != null ? images.img3 : null;
    }
}
