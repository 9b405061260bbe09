/*
 * Same grouped shape as the rank group response, with an extra err_code and extra per-item fields.
 * getRcData and getRcType flatten every group's body into comma-joined strings and keep the same
 * positions in both. Empty groups still add a separator between groups.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class ChannelSecondSuggestEntity extends JsonEntity implements JsonInterface, Serializable {
    public String reqid;
    public String ver;
    public int err_code;
    public String style;

    public List<DataBean> data;

    /**
     * Appends ids inside a body with commas, then a comma after each group but the last. Example:
     * bodies [5], [6,7] give "5" then "," then "6,7", i.e. "5,6,7".
     */
    public String getRcData() {
        StringBuffer tmp = new StringBuffer();
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                DataBean dataBean = data.get(i);

                if (dataBean.body != null && !dataBean.body.isEmpty()) {
                    for (int j = 0; j < dataBean.body.size(); j++) {

                        tmp.append(dataBean.body.get(j).videoId);
                        if (j != dataBean.body.size() - 1)
                            tmp.append(",");
                    }
                }
                if (i != data.size() - 1)
                    tmp.append(",");
            }
        }

        return tmp.toString();
    }

    /**
     * Same traversal and separators as getRcData, reading rcType, so index n in both strings
     * refers to the same item.
     */
    public String getRcType() {
        StringBuffer rcTypeSb = new StringBuffer();
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                DataBean dataBean = data.get(i);

                if (dataBean.body != null && !dataBean.body.isEmpty()) {
                    for (int j = 0; j < dataBean.body.size(); j++) {

                        rcTypeSb.append(dataBean.body.get(j).rcType);
                        if (j != dataBean.body.size() - 1)
                            rcTypeSb.append(",");
                    }
                }
                if (i != data.size() - 1)
                    rcTypeSb.append(",");
            }
        }
        return rcTypeSb.toString();
    }

    public static class DataBean implements JsonInterface, Serializable {
        public int c;
        public String ctxt;
        public List<BodyBean> body;

        /**
         * Per-item fields; compared with the rank group items it adds jumpkind and ntitle.
         */
        public static class BodyBean implements JsonInterface, Serializable {
            public String name;
            public String title;
            public int videoId;
            public int videoIndex;
            public int clipId;
            public String image;
            public int plid;
            public int plcount;
            public int type;
            public String info;
            public int jumpkind;
            public String desc;
            public String ntitle;
            public int rcType;
        }
    }
}
