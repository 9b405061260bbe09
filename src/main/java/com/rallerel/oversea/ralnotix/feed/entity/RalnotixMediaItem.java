/*
 * Holds one media entry made of images, an optional video, a bottom button and anchor info. It
 * derives from raw fields whether the entry is a video, its orientation and its banner
 * eligibility, and the banner check depends on the video check.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.ralnotix.feed.player.SuperVideoTask;

import java.util.List;

public class RalnotixMediaItem extends JsonEntity {
    private static final long serialVersionUID = 2061888412245645914L;

    public String id;
    public String videoId;
    public String name;
    public String type;
    public String desc;
    public String screenMode;
    public String introductions;
    public String shareUrl;
    public List<String> images;
    public List<String> labels;
    public String videoUrl;
    public More bottom;
    public Anchor anchor;
    public String bgColor;
    public int status;
    /**
     * Transient, so it is null in any instance rebuilt from serialized data and must be set again.
     */
    public transient SuperVideoTask mVideoTask; //封装的视频task, 数据更新时需要更新


    public boolean isImageValid(){
        return images != null && images.size() > 0;
    }

    // videoId 为空或为 "0" 时不是视频物料
    public boolean isVideo() {
        // Matches "0" exactly, so "00" or " 0" still count as video, and null or "" do not.
        return !TextUtils.isEmpty(videoId) && !TextUtils.equals("0", videoId);
    }

    public boolean isLandscapeVideo() {
        // Only exact "1" gives false, and null or any other value gives true.
        if ("1".equals(screenMode)) { //1为竖屏视频
            return false;
        } else {
            return true;              //为横屏视频
        }
    }

    public boolean isSupportInterceptByBanner() {
        // 非视频 && 多图才走
        if (!isVideo() && images != null && images.size() > 1) {
            return true;
        } else {
            return false;
        }
    }



    public static class More extends JsonEntity {
        private static final long serialVersionUID = 5233586006962153498L;
        public String jumpUrl;          //跳转URL
        public String font;             //按钮上的文案
        public int jumpType;            // 1.在站内打开，2.新开无痕浏览器打开，3.跳转前唤起、打开本地APP，4.跳系统内置浏览器打开
        public String focusFont;        //切换焦点显示的文字
        public int stateChangeSecond;   //改变状态的倒计时
    }

    public static class Anchor extends JsonEntity {
        private static final long serialVersionUID = -6119700257038374282L;

        public String nickName;
        public String photo;
        public String subName;
    }
}
