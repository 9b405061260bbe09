/*
 * Adds page type, page count, lettered extra values and five ext strings on top of the common
 * request fields; all of them are set through accessors after construction. The constructor only
 * forwards to BaseRequestParams, so the inherited fields are filled exactly as there. buildParams
 * is inherited unchanged and reads none of the fields declared here, so they do not appear in its
 * output.
 */
package com.rallerel.mpdt.data;

import android.content.Context;

public class ExtendedRequestParams extends BaseRequestParams {

    /**
     * Int fields start at 0 and the extra strings at null, while ext1 to ext5 start as empty
     * strings.
     */
    public int pageType;
    public int pageCount;
    public String extraM;
    public String extraN;
    public String extraO;
    public String extraP;
    public String extraQ;
    public int extraR;
    public int extraS;
    public int extraT;
    public String extraU;
    public String ext1 = "";
    public String ext2 = "";
    public String ext3 = "";
    public String ext4 = "";
    public String ext5 = "";

    public ExtendedRequestParams(Context context, String uuid, String extra, String pagename) {
        super(context, uuid, extra, pagename);
    }

    public String getExtM() {
        return extraM;
    }

    public void setExtM(String extraM) {
        this.extraM = extraM;
    }

    public int getExtS() {
        return extraS;
    }

    public void setExtS(int extraS) {
        this.extraS = extraS;
    }

    public String getExtQ() {
        return extraQ;
    }

    public void setExtQ(String extraQ) {
        this.extraQ = extraQ;
    }

    public String getExtO() {
        return extraO;
    }

    public void setExtO(String extraO) {
        this.extraO = extraO;
    }

    public int getExtT() {
        return extraT;
    }

    public void setExtT(int extraT) {
        this.extraT = extraT;
    }

    /**
     * Accessor names do not follow field names: V, W and X map to ext1, ext2 and ext3, getExt4 and
     * setExtY to ext4, and getExt5 and setExtZ to ext5.
     */
    public String getExtV() {
        return ext1;
    }

    public void setExtV(String ext1) {
        this.ext1 = ext1;
    }

    public String getExtW() {
        return ext2;
    }

    public void setExtW(String ext2) {
        this.ext2 = ext2;
    }

    public String getExtX() {
        return ext3;
    }

    public void setExtX(String ext3) {
        this.ext3 = ext3;
    }

    public String getExt4() {
        return ext4;
    }

    public void setExtY(String ext4) {
        this.ext4 = ext4;
    }

    public String getExt5() {
        return ext5;
    }

    public void setExtZ(String ext5) {
        this.ext5 = ext5;
    }

    public int getExtR() {
        return extraR;
    }

    public void setExtR(int extraR) {
        this.extraR = extraR;
    }

    public String getExtP() {
        return extraP;
    }

    public void setExtP(String extraP) {
        this.extraP = extraP;
    }

    public String getExtU() {
        return extraU;
    }

    public String getExtN() {
        return extraN;
    }

    public void setExtN(String extraN) {
        this.extraN = extraN;
    }

    /**
     * Returns pageCount, the same field setPageCount writes.
     */
    public int getExtL() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Only setter for extraU, which getExtU reads back.
     */
    public void setExtUName(String extraU) {
        this.extraU = extraU;
    }

}
