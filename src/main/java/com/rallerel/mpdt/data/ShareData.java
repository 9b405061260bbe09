package com.rallerel.mpdt.data;

/**
 * A share report, sent as JSON: the common fields, what was shared (ext1 to ext3) and the phase
 * in ext4 ("1" begin, "2" end).
 */
public class ShareData extends CommonData {

    private static final long serialVersionUID = 1L;

    private String ext1;
    private String ext2;
    private String ext3;
    private String ext4;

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
}
