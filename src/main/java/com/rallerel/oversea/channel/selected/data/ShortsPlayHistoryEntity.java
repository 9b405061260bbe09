/*
 * A plain data holder. The top object pairs a seqId with a Data object whose six fields, all
 * Strings, hold pid, pImage, pName, totalNumber, vid and serialno. Accessors read and write these
 * fields directly with no checks.
 */
package com.rallerel.oversea.channel.selected.data;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class ShortsPlayHistoryEntity extends JsonEntity implements Serializable, JsonInterface {


    /**
     * Unlike in the sibling entities, this field is private, so it is reachable only through
     * getData and setData.
     */
    private Data data;
    private String seqId;

    public Data getData() {
        return data;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public static class Data implements Serializable,JsonInterface{
        private String pid;
        private String pImage;
        private String pName;
        /**
         * The count is stored as a String like the other fields, so callers must parse it
         * themselves and also handle null.
         */
        private String totalNumber;
        private String vid;
        private String serialno;

        /**
         * With two leading capitals after get, JavaBeans introspection names this property PImage
         * rather than pImage, and the same applies to getPName.
         */
        public String getPImage() {
            return pImage;
        }

        public String getPName() {
            return pName;
        }

        public String getPid() {
            return pid;
        }

        public String getSerialno() {
            return serialno;
        }

        public String getTotalNumber() {
            return totalNumber;
        }

        public String getVid() {
            return vid;
        }

        public void setPImage(String pImage) {
            this.pImage = pImage;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setSerialno(String serialno) {
            this.serialno = serialno;
        }

        public void setTotalNumber(String totalNumber) {
            this.totalNumber = totalNumber;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }
    }
}
