/*
 * A collector whose log type is preset to cv. Its other fields stay null until callers set them.
 */
package com.rallerel.oversea.report.data.cv;

import com.rallerel.oversea.report.base.BaseCollector;

public class CvCollector extends BaseCollector {

    private final static String CV = "cv";
    private static final long serialVersionUID = 5559872422090656162L;

    public CvCollector() {
        super();
        this.setLogType(CV);
    }

}
