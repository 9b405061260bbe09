/*
 * Holds a list of recommended items plus the paging state used to show it a page at a time. The
 * list is cut into full pages of firstnum items, curPage picks one, and moveToNextPage moves
 * forward and wraps to the first page. The string getters join videoId or rcType values with
 * commas, over the whole list or only the current page. MoreBean and DataBean carry the item
 * fields.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.util.ImageCropParam;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelGuessEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 2845671952014330893L;
    public String moduleName;
    public String ver;
    public String style;
    public String reqid;
    public int isChange;
    public int firstnum;
    public int curPage;
    public MoreBean more;
    public List<DataBean> data;

    /**
     * True when not even one full page fits: data null or empty, firstnum zero or negative (which
     * also guards the divisions below), or fewer items than firstnum, e.g. 5 items with firstnum 6
     * gives 5/6 = 0.
     */
    public boolean lessThanOnePage() {
        return this.data == null || this.data.isEmpty() || this.firstnum <= 0 || this.data.size() / firstnum < 1;
    }

    /**
     * 取当前页的数据
     */
    public List<DataBean> getCurrenPage() {
        if (lessThanOnePage()) return null;
        // This compares curPage with the item count, not the page count, so an index past the last
        // page gets through here and is caught by the end check: 10 items, firstnum 3, curPage 3
        // gives start 9 and end 12 > 10, so null.
        if (curPage < 0 || curPage >= data.size()) return null;
        int start = curPage * firstnum;
        int end = curPage * firstnum + firstnum;
        if (end > data.size()) return null;
        // Returns a copy of the page, so changing the result leaves data untouched.
        return new ArrayList<>(data.subList(start, end));
    }

    /**
     * move到下一页
     */
    public void moveToNextPage() {
        if (lessThanOnePage()) return;
        // Only full pages count: with 10 items and firstnum 3, lastPage is 2, curPage runs 0, 1,
        // 2, 0, and the tenth item is never in a page.
        int lastPage = data.size() / firstnum - 1;
        ++curPage;
        if (curPage > lastPage) curPage = 0;
    }

    /**
     * Joins the videoId of every item, ignoring paging; empty string when data is null or empty.
     */
    public String getRcData() {
        StringBuffer sb = new StringBuffer();
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                sb.append(data.get(i).videoId);
                if (i != data.size() - 1)
                    sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Same join, limited to the current page; empty when getCurrenPage returns null.
     */
    public String getZxData() {
        List<DataBean> items = getCurrenPage();
        StringBuffer sb = new StringBuffer();
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                sb.append(items.get(i).videoId);
                if (i != items.size() - 1)
                    sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Joins each item's rcType in list order, so position i lines up with position i of getRcData.
     */
    public String getRcType() {
        StringBuffer sb = new StringBuffer();
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                sb.append(data.get(i).rcType);
                if (i != data.size() - 1)
                    sb.append(",");
            }
        }
        return sb.toString();
    }

    public static class MoreBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 9067248263062825390L;
        public String moreName;
        public String dataUrl;
        public int jumpkind;
        public int isMore;
    }

    public static class DataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 3841677303786708138L;
        public String title;
        public String image;
        public String desc;

        public String info;
        public int type;
        public String name;

        public int videoIndex;
        public int videoId;
        public int clipId;

        public int plid;
        public int plcount;
        public int jumpkind;
        public int rcType;

        /**
         * params goes to the builder's setUrl, and the resulting crop settings are applied to this
         * item's image URL.
         */
        public String getImgUrlWithCropParam(String params) {
            return ImageCropParam.getImgUrlWithCropParam(image,
                    new ImageCropParam.Builder().setUrl(params).build());
        }

    }
}
