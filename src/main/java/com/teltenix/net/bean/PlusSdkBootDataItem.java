package com.teltenix.net.bean;

/**
 * A boot ad delivered through a partner SDK: the boot ad data it carries and whether its second
 * (partner) parse has finished.
 */
public class PlusSdkBootDataItem {
    public CalleLiaBean calleLiaBean;
    private boolean secondParsed;

    public boolean isSecondParsed() {
        return secondParsed;
    }

    public void setSecondParsed(boolean secondParsed) {
        this.secondParsed = secondParsed;
    }
}
