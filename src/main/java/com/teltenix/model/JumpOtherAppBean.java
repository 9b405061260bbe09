package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * What a landing page's jumpOtherApp call sends (parsed with fastjson): the deep link to open, the
 * download page to fall back to, and the third-party reports to send once the app opened.
 */
public class JumpOtherAppBean implements Serializable, JsonInterface {
    public String jumpurl;
    public String downloadurl;
    public List<LandPage.ReportItem> report;
}
