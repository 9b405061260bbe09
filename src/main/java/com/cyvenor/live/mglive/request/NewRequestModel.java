/*
 * Holds a list of candidate addresses and a cursor into it. getValue returns the current entry, or
 * an empty string when the list is null or empty or the index is out of range. addIndex moves the
 * cursor forward and wraps it to 0 after the last entry.
 */
package com.cyvenor.live.mglive.request;

import java.util.List;

/**
 * 新域名信息
 */
public class NewRequestModel {
    private int mIndex;//当前使用的index
    private List<String> mRequestList;



    public NewRequestModel(int index, List<String> requestList) {
        this.mIndex = index;
        this.mRequestList = requestList;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public List<String> getRequestList() {
        return mRequestList;
    }

    public void setRequestList(List<String> requestList) {
        this.mRequestList = requestList;
    }

    public String getValue(){
        if (mRequestList == null || mRequestList.isEmpty()) {
            return "";
        }
        if (mIndex <= mRequestList.size() - 1 && mIndex >= 0) {
            return mRequestList.get(mIndex);
        }

        return "";
    }

    /**
     * With 3 entries the index goes 1, 2, then back to 0. On an empty list it becomes 0, because 1
     * > -1.
     */
    public void addIndex(){
        if (mRequestList == null) {
            return;
        }
        mIndex++;
        if (mIndex > mRequestList.size()-1) {
            mIndex = 0;
        }

    }
}
