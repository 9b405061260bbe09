/*
 * An ad creative with extra size, interaction and star data. setStarInfoJson turns a JSON string
 * into a StarInfoJson object using fastjson, and reported records whether this video's reports
 * have been sent.
 */
package com.teltenix.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class InnerVideo extends AdMediaInfo2 {
    public boolean interactive;
    public int starType;
    public String starJson;
    public StarInfoJson starInfo;
    public int width;
    public int height;
    /**
     * Set once the inner video's pending report URLs have been sent.
     */
    public boolean reported;

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    /**
     * A null or empty string stores null, replacing any earlier starInfo. Otherwise the string is
     * parsed into StarInfoJson. The raw starJson field is left unchanged.
     */
    public void setStarInfoJson(String starInfoJson) {

        StarInfoJson tmp = null;
        if(!TextUtils.isEmpty(starInfoJson)) {
            tmp = JSON.parseObject(starInfoJson, StarInfoJson.class);
        }

        this.starInfo = tmp;
    }
}
