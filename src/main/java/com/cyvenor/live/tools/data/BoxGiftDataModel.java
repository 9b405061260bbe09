/*
 * A box gift entry that adds a group, a remaining count, a lifetime and a timestamp to
 * GiftDataModel, with static helpers that sweep a mixed gift list. Both helpers compare the
 * current epoch seconds with timestamp plus lifetime, flag expired box entries and leave other
 * GiftDataModel entries untouched. filteData also drops unexpired entries whose count is used up.
 */
package com.cyvenor.live.tools.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * extend {@link GiftDataModel}
 */

public class BoxGiftDataModel extends GiftDataModel {

    private static final long serialVersionUID = -5325920121721163415L;
    @JSONField(name = "group")
    private String mGroup;
    @JSONField(name = "num")
    private int mNum;
    @JSONField(name = "expired")
    private int mExpired;

    /**
     * Not bound to JSON. It is compared with epoch seconds, so it must be set in seconds.
     */
    private long mTimeStamp;
    /**
     * Starts true. The static helpers set it false for expired or used-up entries and never set it
     * back to true.
     */
    private boolean mIsInvalid = true;//有效的

    public String getGroup() {
        return mGroup;
    }

    public void setGroup(String group) {
        this.mGroup = group;
    }

    public int getNum() {
        return mNum;
    }

    public void setNum(int num) {
        this.mNum = num;
    }

    public int getExpired() {
        return mExpired;
    }

    public void setExpired(int expired) {
        this.mExpired = expired;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.mTimeStamp = timeStamp;
    }

    public boolean isInvalid() {
        return mIsInvalid;
    }

    public void setInvalid(boolean invalid) {
        this.mIsInvalid = invalid;
    }

    /**
     * Copies the ten shared base fields from another gift. Group, count, lifetime, timestamp and
     * the flag keep their current values.
     */
    public void setGiftData(GiftDataModel giftData) {
        setAnimType(giftData.getAnimType());
        setCode(giftData.getCode());
        setGid(giftData.getGid());
        setHots(giftData.getHots());
        setIcon(giftData.getIcon());
        setName(giftData.getName());
        setPhoto(giftData.getPhoto());
        setPrice(giftData.getPrice());
        setPriceType(giftData.getPriceType());
        setTag(giftData.getTag());
    }

    /**
     * Expired entries are only flagged and stay in the list, while unexpired ones with num <= 0
     * are flagged and removed. Indices are inserted at the front, so they run in descending order
     * and each removal leaves the pending ones valid; hits at 1 and 3 give [3, 1]. Returns true
     * only when something was removed, and false for a null or empty list.
     */
    public static boolean filteData(List<GiftDataModel> rawData) {
        if (rawData != null && rawData.size() > 0) {
            boolean isNeedUpdate = false;
            long now = System.currentTimeMillis() / 1000;
            List<Integer> removeIndexList = new ArrayList<>();
            for (int i = 0; i < rawData.size(); i++) {
                GiftDataModel md = rawData.get(i);
                if (md instanceof BoxGiftDataModel) {
                    BoxGiftDataModel bd = (BoxGiftDataModel) md;
                    if (now > bd.getTimeStamp() + bd.getExpired()) {//过期
                        bd.setInvalid(false);
                    } else if (bd.getNum() <= 0) {
                        bd.setInvalid(false);
                        removeIndexList.add(0, i);
                    }
                }
            }

            for (Integer index : removeIndexList) {
                // intValue() selects remove(int) by position. Passing the Integer itself would
                // call remove(Object) and search for an equal element instead.
                rawData.remove(index.intValue());
                isNeedUpdate = true;
            }
            return isNeedUpdate;
        }
        return false;
    }

    /**
     * Flags expired box entries and returns true when at least one box entry is still unexpired,
     * whatever its count. For example, timestamp 1000 with expired 60 stays live up to now 1060
     * and expires at 1061.
     */
    public static boolean isNeedUpdate(List<GiftDataModel> data) {
        if (data != null && data.size() > 0) {
            long now = System.currentTimeMillis() / 1000;
            boolean isNeedUpdate = false;
            for (GiftDataModel gm : data) {
                if (gm instanceof BoxGiftDataModel) {
                    BoxGiftDataModel bd = (BoxGiftDataModel) gm;
                    if (now > bd.getTimeStamp() + bd.getExpired()) {
                        bd.setInvalid(false);
                    } else {
                        isNeedUpdate = true;
                    }
                }
            }
            return isNeedUpdate;
        }
        return false;
    }
}
