/*
 * Holds groups of items, each DataBean carrying a body list of BodyBean entries, and flattens all
 * bodies into comma-joined strings of video ids and rcType values. Both getters share one loop
 * shape, so ids and types stay position-aligned across groups. A comma is written after every
 * group except the last, even when that group's body is null or empty.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class ChannelRankGroupEntity extends JsonEntity implements JsonInterface, Serializable {

    public String reqid;
    public String ver;
    public String style;
    public List<DataBean> data;

    /**
     * Nested walk: commas separate ids inside a body, and one more comma follows every group but
     * the last. Example: bodies [1,2], [], [3] give "1,2", then ",", then "," for the empty group,
     * then "3", i.e. "1,2,,3".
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
     * Mirrors getRcData over rcType with the same separator rules, so an empty group also leaves
     * an empty slot here and the two strings keep matching positions.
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

    /**
     * One group; body holds its items and may be null or empty, which the getters skip.
     */
    public static class DataBean implements JsonInterface, Serializable {

        public int c;
        public String ctxt;
        public List<BodyBean> body;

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
            public String desc;
            public int rcType;
        }
    }
}
