/*
 * Holds a response with a sequence id and a list of goods items, each item comparing equal to
 * another by its image, title, url and credits.
 */
package com.cyvenor.personalcenter.main.me.model;

import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 积分商城的商品信息
 *
 */
public class CreditsGoodsEntity extends JsonEntity {

    private static final long serialVersionUID = 1415311006046112364L;

    public String seqId;
    public List<DataBean> data;

    public static class DataBean implements JsonInterface {

        private static final long serialVersionUID = 2820995779700169605L;

        public String smallImage;
        public String title;
        public String url;
        public int credits;

        @Override
        public boolean equals(@Nullable Object obj) {
            // A null argument fails instanceof, so equals(null) returns false.
            if(!(obj instanceof DataBean)){
                return false;
            }

            DataBean dataBean = (DataBean) obj;
            // Two null values count as a match, while null against a non-null value does not; the
            // title and url checks below follow the same rule.
            boolean a1 = (smallImage == null && dataBean.smallImage == null) || (smallImage != null && smallImage.equals(dataBean.smallImage));
            boolean a2 = credits ==dataBean.credits;
            boolean a3 = (title == null && dataBean.title == null) || (title != null && title.equals(dataBean.title));
            boolean a4 = (url == null && dataBean.url == null) || (url != null && url.equals(dataBean.url));
            // All four fields must match.
            return a1 && a2 && a3 && a4;
        }
    }
}
