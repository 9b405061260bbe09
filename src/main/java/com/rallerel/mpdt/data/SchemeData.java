package com.rallerel.mpdt.data;

/**
 * The report of an app start from a link (scheme), sent as JSON: the link's scheme, address,
 * action, source and video in ext1 to ext5.
 */
public class SchemeData extends CommonData {

    private static final long serialVersionUID = 1L;

    private String act;
    private String bid;
    private String ext1;
    private String ext2;
    private String ext3;
    private String ext4;
    private String ext5;

    public void setAct(String act) {
        this.act = act;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    public void setExt4(String ext4) {
        this.ext4 = ext4;
    }

    public void setExt5(String ext5) {
        this.ext5 = ext5;
    }
}
