/*
 * Models the share configuration returned for a video: a share type, an optional gift-box popup,
 * tab entries and the list of share channels. NBShareManager caches a parsed instance and turns
 * each ShareListItem code into a channel number. The nested types hold plain public fields, and
 * every toString only concatenates those fields into a readable string.
 */
package com.rallerel.oversea.play.velvivex.module.share;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class NBShareInfo extends JsonEntity implements JsonInterface {
    private static final long serialVersionUID = -6905682316936093290L;

    public int shareType;
    public GiftBoxShare giftBoxShare; //礼品盒分享
    public List<ShareTabItem> shareTab; //Tab分类
    public List<ShareListItem> shareList; //所有分享菜单

    public static final class GiftBoxShare implements JsonInterface {
        private static final long serialVersionUID = -111302880229796626L;

        public int tag;
        public String buyGiftCardUrl;
        public String pTitle;
        public String pContent;
        public String pLeftBtn;
        public String pRightBtn;

        @Override
        public String toString() {
            return "GiftBoxShare{" +
                    "tag=" + tag +
                    ", buyGiftCardUrl='" + buyGiftCardUrl + '\'' +
                    ", pTitle='" + pTitle + '\'' +
                    ", pContent='" + pContent + '\'' +
                    ", pLeftBtn='" + pLeftBtn + '\'' +
                    ", pRightBtn='" + pRightBtn + '\'' +
                    '}';
        }
    }

    public static final class ShareTabItem implements JsonInterface {
        private static final long serialVersionUID = -3844923476544007781L;
        public String title;
        public String content;
        public int selected; //选中标记

        @Override
        public String toString() {
            return "ShareTabItem{" +
                    "title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", selected=" + selected +
                    '}';
        }
    }

    public static final class ShareListItem implements JsonInterface {
        private static final long serialVersionUID = 3913416735671161374L;

        /**
         * NBShareManager.getShareList maps codes such as "wx", "fb" or "cl" to channel numbers;
         * unknown codes are dropped there.
         */
        public String code; //分享渠道code
        public String title; //分享渠道title
        /**
         * The JSON key is "default", a Java keyword, so the field needs another name and the
         * annotation maps it back.
         */
        @SerializedName("default")
        public int default1; //分享渠道是否默认选中
        public String rightTitle; //title右侧提示

        /**
         * True only when the channel is default-selected and has hint text; e.g. default1 1 with
         * rightTitle "New" gives true, default1 1 with an empty hint gives false, and default1 0
         * gives false whatever the hint.
         */
        public boolean getIsShowBadge() {
            return (default1 == 1 && !TextUtils.isEmpty(rightTitle));
        }

        @Override
        public String toString() {
            return "ShareListItem{" +
                    "code='" + code + '\'' +
                    ", title='" + title + '\'' +
                    ", default1=" + default1 +
                    ", rightTitle='" + rightTitle + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Nested objects and lists print through their own toString; null fields print as "null".
        return "FilmShareInfo{" +
                "shareType=" + shareType +
                ", giftBoxShare=" + giftBoxShare +
                ", shareTab=" + shareTab +
                ", shareList=" + shareList +
                '}';
    }
}
