/*
 * Maps a list of recommended articles, each with a cover image, optional sized image, title, view
 * count, id, URL and zlparam. ColumPlayListEntity content paragraphs reuse Data for their
 * recommends list.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ColumRecommendEntity extends JsonEntity {

    private static final long serialVersionUID = 2235196906318802501L;
    public List<Data> data;


    public static class Data implements JsonInterface{

        private static final long serialVersionUID = 1239532465544340918L;
        public String image;                   // image (string, optional): 图片地址
        public Images images;              // images (object,optional)
        public String title;                   // title (string, optional): 标题
        public String viewNum;                 // viewNum (string, optional): 浏览量
        /**
         * An article is carried both as a numeric articleId and as an articleUrl string; nothing
         * here derives one from the other.
         */
        public long articleId;
        public String articleUrl;
        public String zlparam;           // 猜你喜欢
        /**
         * Images repeats the url, width and height shape found in other entity image types but is
         * its own class.
         */
        public static class Images implements JsonInterface {
            private static final long serialVersionUID = -1235152708700000536L;
            public String url;
            public int width;
            public int height;

        }

    }
}
