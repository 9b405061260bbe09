package com.rallerel.mpdt.data;

/**
 * A payment report, sent as JSON: the common fields and the payment's details in ext1 and ext2.
 */
public class PayData extends CommonData {

    private static final long serialVersionUID = 1L;

    private String ext1;
    private String ext2;

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }
}
