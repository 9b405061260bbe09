/*
 * Plain data holder with public fields and no behaviour, typed by JsonInterface: a review state,
 * ids, display and share text, a default camera id, a list of PlayerAuthRouterEntity video
 * sources, and AuthButtons entries.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.vod.PlayerAuthRouterEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class ChannelLiveGetSourceByIdData implements JsonInterface {
    public int reviewState;    // 审核状态
    public int sourceId;
    public int commentId;
    public String commentType;
    public String name;
    public String desc;
    public String imageUrl;
    public String redirectUrl;
    public String shareTitle;
    public String shareUrl;
    public String shareDesc;
    public String shareImageUrl;
    public int defaultCameraId;
    public String pcUrl;

    public List<PlayerAuthRouterEntity> videoSources; // 机位信息
    public List<AuthButtons> middle;// 认证中按钮信息
    public AuthButtons bottom;// 认证不通过提示文案


    /**
     * Used both as the element type of the middle list and as the single bottom entry; unlike the
     * outer class it is also Serializable.
     */
    public static class AuthButtons implements JsonInterface, Serializable {
        public int tag;
        public String title;
        public String desc;
    }

}
