/*
 * Maps a response whose data list wraps lists of items, and every accessor reads only the first
 * wrapper's items, so any later wrappers are ignored. Validity, indexed lookup and the two
 * filter-mode checks all go through getData. Each item can also render its filter fields as an
 * ampersand-joined query string.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 片库数据，父项
 */
public class ChannelMinoTroEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 9195915602159752748L;
    /**
     * With fewer than 4 items neither filter check holds, 4 to 7 items count as single filter, and
     * 8 or more count as double filter.
     */
    public static final int DFILTER_COUNT = 8;
    public static final int SFILTER_COUNT = 4;
    public String seqid;
    public List<MinoTroEntityData> data;

    public List<ChannelMinoTroEntityData> getData() {
        if (data == null || data.isEmpty()) {
            // Gives null rather than an empty list when there is no wrapper, and returns the first
            // wrapper's items as they are, which may themselves be null, so callers must
            // null-check.
            return null;
        }
        return data.get(0).items;
    }

    public boolean isLibraryInfoValid() {
        List<ChannelMinoTroEntityData> listData = getData();
        return !(listData == null || listData.isEmpty());
    }

    public ChannelMinoTroEntityData get(int index) {
        List<ChannelMinoTroEntityData> listData = getData();
        // An index at or past the end gives null instead of throwing.
        if (listData == null || index >= listData.size()) {
            return null;
        }
        return listData.get(index);
    }

    /**
     * 是否是单筛选
     */
    public boolean isDataMatchSFilter() {
        if (!isLibraryInfoValid()) {
            return false;
        }
        int size = getData().size();
        // The upper bound keeps the two checks exclusive: 5 items gives true here, while 8 gives
        // false here and true in isDataMatchDFilter.
        return size >= SFILTER_COUNT && size < DFILTER_COUNT;
    }

    /**
     * 是否是双筛选
     */
    public boolean isDataMatchDFilter() {
        if (!isLibraryInfoValid()) {
            return false;
        }
        return getData().size() >= DFILTER_COUNT;
    }

    public static class ChannelMinoTroEntityData implements JsonInterface, Serializable {
        private static final long serialVersionUID = 8394277724604060852L;
        public String id;
        public String name;
        public String cid;
        public String lcid;
        public String idex;
        public String image;

        public String sort;
        public String fitAge;
        public String fstlvlId;
        public String kind;
        public String chargeInfo;
        public String edition;
        public String area;

        public String getFilter() {

            // Values are concatenated without encoding, and a null field appears as the text
            // "null", e.g. "area=null&chargeInfo=...".
            return
                    "area=" + area +
                            "&chargeInfo=" + chargeInfo +
                            "&fitAge=" + fitAge +
                            "&kind=" + kind +
                            "&sort=" + sort +
                            "&edition=" + edition;
        }
    }

    /**
     * 父节点
     */
    public static class MinoTroEntityData implements JsonInterface, Serializable {
        private static final long serialVersionUID = -1088081750140674127L;
        public List<ChannelMinoTroEntityData> items;
        public String id;
    }
}
