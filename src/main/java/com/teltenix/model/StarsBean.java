package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * One star of the encyclopedia panel: its id, profile, head colour and the clips listed under it.
 */
public class StarsBean implements Serializable, JsonInterface {
    private int id;
    private StarInfo info;
    private VlistNew vlistNew;
    public String headColor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public StarInfo getInfo() {
        return info;
    }

    public void setInfo(StarInfo info) {
        this.info = info;
    }

    public VlistNew getVlistNew() {
        return vlistNew;
    }

    public void setVlistNew(VlistNew vlistNew) {
        this.vlistNew = vlistNew;
    }

    /**
     * The clips listed under a star.
     */
    public static class VlistNew implements Serializable, JsonInterface {
        private List<InnerFeedInfo> list;

        public List<InnerFeedInfo> getList() {
            return list;
        }

        public void setList(List<InnerFeedInfo> list) {
            this.list = list;
        }
    }
}
