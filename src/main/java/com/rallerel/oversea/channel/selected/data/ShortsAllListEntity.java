/*
 * A plain data holder for a response. The top level carries errno, seqId and status alongside a
 * Data object. Data wraps a list of ItemList entries, and each entry pairs a tabName with a
 * tabKey. Every type exposes its state only through getters and setters that do no checks. The
 * nested types implement Serializable so the whole object graph can be written out together.
 */
package com.rallerel.oversea.channel.selected.data;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure, and any change
 * to its members alters that id.
 */
public class ShortsAllListEntity extends JsonEntity implements Serializable, JsonInterface {

    /**
     * This field is public as well as wrapped by accessors, and it stays null until it is set, so
     * callers must null-check it before reading itemList.
     */
    public Data data;
    private long errno;
    private String seqId;
    private long status;

    public Data getData() {
        return data;
    }

    public long getErrno() {
        return errno;
    }

    /**
     * msg is not declared in this class; it is a field inherited from JsonEntity, and toString
     * below leaves it out.
     */
    public String getMsg() {
        return msg;
    }

    public String getSeqId() {
        return seqId;
    }

    public long getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setErrno(long errno) {
        this.errno = errno;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ShortsAllListEntity{" +
                "errno=" + errno +
                ", data=" + data +
                ", seqId='" + seqId + '\'' +
                ", status=" + status +
                '}';
    }

    public static class Data implements Serializable,JsonInterface{
        /**
         * The list stays null until it is set, so callers see a missing list and an empty list as
         * different states.
         */
        public List<ItemList> itemList;

        public List<ItemList> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemList> itemList) {
            this.itemList = itemList;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "itemList=" + itemList +
                    '}';
        }
    }

    public static class ItemList implements Serializable,JsonInterface{
        private String tabName;
        private String tabKey;

        public String getTabKey() {
            return tabKey;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabKey(String tabKey) {
            this.tabKey = tabKey;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        @Override
        public String toString() {
            return "ItemList{" +
                    "tabName='" + tabName + '\'' +
                    ", tabKey='" + tabKey + '\'' +
                    '}';
        }
    }
}
