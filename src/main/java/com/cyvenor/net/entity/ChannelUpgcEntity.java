/*
 * Holds one page of items, each pairing a VideoBean with its author's name, avatar, fan count and
 * follow flag. VideoBean chooses which cover image and title to show: getImgUrlWithCropParam
 * builds on getImgUrl, and getTitle falls back from mobileTitle to name. Most ids and flags in
 * VideoBean are kept as strings.
 */
package com.cyvenor.net.entity;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;
import com.rallerel.imgo.util.ImageCropParam;

import java.io.Serializable;
import java.util.List;

public class ChannelUpgcEntity extends JsonEntity implements JsonInterface, Serializable {

    public DataBean data;


    /**
     * Paging block: total, pageSize, pageNum and nextPage come straight from the response;
     * isExchange is a string, not a boolean.
     */
    public static class DataBean implements JsonInterface, Serializable {

        public int total;
        public int pageSize;
        public int pageNum;
        public int nextPage;
        public List<ItemsBean> items;
        public String moduleTitle; // 模块标题
        public String isExchange;

        public static class ItemsBean implements JsonInterface, Serializable {

            public VideoBean video;
            public boolean followed;// 是否关注
            public String name; // 名字
            public String avatar; // 头像
            public int fans; // 粉丝数量
            public String uuid; // 用户uuid
            public String accountType; //账号类型

            public static class VideoBean implements JsonInterface, Serializable {

                public int sortNo; // 序号
                public String childId;
                public String name; //剧名
                public String subName; // 副标题
                public String updateInfo; // 更新信息
                public String imgHUrl; //横图片url
                public String imgHVUrl; //竖图片url
                public String jumpId;// 跳转id
                public String tvChannelId;// 频道id
                public String filter;
                public String playerType; // 播放类型
                public String jumpKind; // 跳转类型
                public String isShare; // 是否分享
                public String rightCorner; // 右上角角标
                public String cornerType; // 角标类型
                public String connectUrl; // 点击按钮 action
                public String pageUrl; // 进入app的redirect
                public String imgHUrlToMobile; // 小屏封面图片
                public String phoneImgUrl; // 小屏封面图片
                public String mobileTitle; // 标题
                public String videoId; // 剧集id

                /**
                 * phoneImgUrl wins whenever it is non-empty, whatever isHor says; otherwise isHor
                 * picks imgHUrl over imgHVUrl. Either fallback may itself be null.
                 */
                public String getImgUrl(boolean isHor) {

                    if (!TextUtils.isEmpty(phoneImgUrl)) {
                        return phoneImgUrl;
                    }


                    if (isHor) {
                        return imgHUrl;
                    } else {
                        return imgHVUrl;
                    }
                }


                /**
                 * Resolves the cover through getImgUrl first, so the phone image also takes
                 * priority here, then hands it to ImageCropParam with a param built from param.
                 */
                public String getImgUrlWithCropParam(String param,boolean isHor) {
                    return ImageCropParam.getImgUrlWithCropParam(getImgUrl(isHor), new ImageCropParam.Builder().setUrl(param).build());
                }



                /**
                 * Returns mobileTitle when it is non-null and non-empty, else name, which may be
                 * null; e.g. mobileTitle "" and name "A" give "A".
                 */
                public String getTitle() {

                    if (mobileTitle != null && !mobileTitle.isEmpty()) {
                        return this.mobileTitle;
                    }

                    return this.name;
                }

            }
        }
    }
}
