/*
 * Holds a parsed share response for a fan-group feed and turns it into a FantuanRecommendItem.
 * DataBean mirrors the feed fields, with nested beans for the author, the fan group and two blocks
 * of share text and links. transShareToRecommendItem reads data and copies every field, one by
 * one, into new FeedListBean instances. It then attaches the resulting FeedListBean to a new
 * recommend item built from data.type.
 */
package com.cyvenor.ui.fantuan.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;

public class FantuanShareEntity extends JsonEntity {
    private static final long serialVersionUID = -5557311769618843914L;
    public DataBean data;

    /**
     * Each nested bean here has a same-named counterpart inside FeedListBean, but they are
     * separate types, so values move between them only by copying.
     */
    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 3338117531191876717L;

        public int type;
        public UserBean user;
        public FantuanBean fantuan;
        public String feedId;
        public String date;
        public int source;
        public String content;
        public ShareBean share;
        public ShareInfoBean shareInfo;
        public String params;
        public String praiseNum;
        public String commentNum;
        public String readNum;

        public static class UserBean implements JsonInterface {
            private static final long serialVersionUID = -8784874580027705101L;

            public String uuid;
            public int level;
            public int accountType;
            public String nickName;
            public String photo;
        }

        public static class FantuanBean implements JsonInterface {
            private static final long serialVersionUID = 2828257473234517373L;

            public String fantuanId;
            public String fantuanName;
            public int accountType;
            public String photo;
        }

        public static class ShareBean implements JsonInterface {
            private static final long serialVersionUID = -4702066833085408484L;

            public String img;
            public String title;
            public String desc;
            public String url;
        }

        public static class ShareInfoBean implements JsonInterface {
            private static final long serialVersionUID = 6888627459245359507L;

            public String img;
            public String title;
            public String desc;
            public String url;
        }
    }


    /**
     * 粉丝团分享信息类转换为推荐类
     */
    public FantuanRecommendItem transShareToRecommendItem() {
        // Precondition: data and its user, fantuan, share and shareInfo beans must all be
        // non-null, since each is dereferenced without a check and a null one throws
        // NullPointerException. data.type goes to the item's constructor, not into the
        // FeedListBean, so the FeedListBean's own type stays 0.
        FantuanRecommendItem recommendBean = new FantuanRecommendItem(data.type);
        FeedListBean feedListBean = new FeedListBean();
        // FeedListBean.UserBean also has fansLevel, fansLevelShow and label, which this user bean
        // lacks; they keep their default 0 in the copy.
        FeedListBean.UserBean userBean = new FeedListBean.UserBean();
        userBean.uuid = data.user.uuid;
        userBean.level = data.user.level;
        userBean.accountType = data.user.accountType;
        userBean.nickName = data.user.nickName;
        userBean.photo = data.user.photo;
        feedListBean.user = userBean;
        FeedListBean.FantuanBean fantuanBean = new FeedListBean.FantuanBean();
        fantuanBean.fantuanId = data.fantuan.fantuanId;
        fantuanBean.accountType = data.fantuan.accountType;
        fantuanBean.fantuanName = data.fantuan.fantuanName;
        fantuanBean.photo = data.fantuan.photo;
        // Share and share info are copied into fresh FeedListBean instances, so the result shares
        // no bean objects with this entity; only the strings are shared by reference.
        FeedListBean.ShareBean shareBean = new FeedListBean.ShareBean();
        shareBean.img = data.share.img;
        shareBean.title = data.share.title;
        shareBean.desc = data.share.desc;
        shareBean.url = data.share.url;
        FeedListBean.ShareInfoBean shareInfoBean = new FeedListBean.ShareInfoBean();
        shareInfoBean.img = data.shareInfo.img;
        shareInfoBean.title = data.shareInfo.title;
        shareInfoBean.desc = data.shareInfo.desc;
        shareInfoBean.url = data.shareInfo.url;
        feedListBean.user = userBean;
        feedListBean.fantuan = fantuanBean;
        feedListBean.share = shareBean;
        // FeedListBean fields with no counterpart here, such as images, video, comment, topicList
        // and label, stay null or zero in the result.
        feedListBean.shareInfo = shareInfoBean;
        feedListBean.feedId = data.feedId;
        feedListBean.date = data.date;
        feedListBean.source = data.source;
        feedListBean.content = data.content;
        feedListBean.params = data.params;
        feedListBean.praiseNum = data.praiseNum;
        feedListBean.commentNum = data.commentNum;
        feedListBean.readNum = data.readNum;
        recommendBean.feedListBean = feedListBean;

        return recommendBean;
    }

}
