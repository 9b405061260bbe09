/*
 * Carries one flag, data.share_wx_video, as a String, so a check must compare text such as "0",
 * not a number.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 判断转播功能 分享视频到微信小视频接口
 */
public class ShareToWxVideoEntity extends JsonEntity implements JsonInterface {

    public DataBean data;

    public static class DataBean {

        /**
         * share_wx_video : 0
         */
        public String share_wx_video;
    }

}
