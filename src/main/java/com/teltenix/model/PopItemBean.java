package com.teltenix.model;

/**
 * One entry of an ad's pop-up menu (close, report, no ads): its label and the page it opens, if
 * any.
 */
public class PopItemBean {
    public String label;
    public String jumpUrl;

    public PopItemBean(String label) {
        this.label = label;
    }
}
