/*
 * Maps a column article list response, where data.list holds articles with image, counts, praise
 * flag, id, URL and share info. It also offers two static helpers that build an article page URL
 * tagged with the last reported page, the current city and country, and a hide-nav-bar flag. Both
 * helpers read that state from the ReportManager and GlobalState singletons on each call, so the
 * result follows current app state and nothing is cached.
 */
package com.cyvenor.net.entity;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.util.UrlUtils;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.reporter.ReportManager;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;

public class ColumArticleListEntity extends JsonEntity {
    private static final long serialVersionUID = -2514331772199570388L;
    public DataBean data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = -513452076191677680L;

        public List<ListBean> list;

        public static class ListBean implements JsonInterface {
            private static final long serialVersionUID = 1163621165264217372L;

            public String image;
            public String title;
            public String praiseNum;
            public String commentNum;
            public String date;
            public Image images;
            /**
             * mIsPraised is a boolean while praiseNum is a string, and nothing in this class keeps
             * the two in step when praise is toggled.
             */
            public boolean mIsPraised;
            public long articleId;
            public String articleUrl;
            public ShareInfoBean shareInfo;
            public static class ShareInfoBean implements JsonInterface {
                private static final long serialVersionUID = 3046667313351821104L;
                public String title;
                public String url;
                public String img;
                public String desc;
            }
            public static class Image implements JsonInterface,Serializable{

                private static final long serialVersionUID = -6830561346606165706L;
                public String url;                   // url (string, optional): 完整的图片地址 ,
                public int width;                  // width (integer, optional): 图片宽度 ,
                public int height;                 // height (integer, optional): 图片高度

            }

        }

    }

    public static @Nullable String spliceArticleUrl(@Nullable final String articleId) {
        if (TextUtils.isEmpty(articleId)) return null;

        String lastPage = ReportManager.getInstance().getLastCntp();
        String city = GlobalState.getInstance().city;
        String country = GlobalState.getInstance().country;

        // The calls nest innermost first, so the keys are added in the order lastp, fpa (city),
        // fpid (country), then isHideNavBar set to "1".
        return UrlUtils.appendParam(UrlUtils.appendParam(UrlUtils.appendParam(UrlUtils.appendParam("https://articles.example/article/" + articleId + ".html", "lastp", lastPage), "fpa", city), "fpid", country), "isHideNavBar", "1");
    }

    /**
     * Does the same tagging as spliceArticleUrl but starts from a full URL the caller supplies,
     * such as a list item's articleUrl; null or empty input returns null.
     */
    public static @Nullable String appendArticleUrl(@Nullable final String articleUrl) {
        if (TextUtils.isEmpty(articleUrl)) return null;

        String lastPage = ReportManager.getInstance().getLastCntp();
        String city = GlobalState.getInstance().city;
        String country = GlobalState.getInstance().country;

        return UrlUtils.appendParam(UrlUtils.appendParam(UrlUtils.appendParam(UrlUtils.appendParam(articleUrl, "lastp", lastPage), "fpa", city), "fpid", country), "isHideNavBar", "1");
    }
}
