/*
 * Data holder for one 我的收藏 list item, mixing identifiers, display text, an optional Corner badge
 * and status fields; it has no behavior, and callers read and write the public fields directly.
 */
package com.rallerel.oversea.lansaza.entity.kandan;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * Description: 个人中心-我的收藏
 */
public class UserCollectItem implements JsonInterface {
    private static final long serialVersionUID = 6246833807709313473L;
    public String vid;
    public String pid;
    public String name;

    public String image;

    public int isNew;

    public int id;

    public long duration;
    public int watchTime;
    public String watchInfo;

    public int vType;

    // 是否在线 1：在线
    public int status;

    public String updateInfo;

    public Corner corner;
    /**
     * Defaults to false and is not tied to any other field here.
     */
    public boolean isSelected;
    public int contentType;
    public int isInternationalTellaTo;

    /**
     * Both status fields start as STATUS_ON_LINE, so an item counts as online unless something
     * sets them otherwise.
     */
    public int mppStatus = STATUS_ON_LINE;
    public int ottStatus = STATUS_ON_LINE;

    public String watchVid;


    /**
     * 在线
     */
    public static final int STATUS_ON_LINE = 1;

    public static class Corner implements JsonInterface {
        private static final long serialVersionUID = 7815951231980989547L;

        /**
         * Defaults to 2 unless set.
         */
        public int pos = 2;
        public String txt;
        public String bgColor;
    }

}
