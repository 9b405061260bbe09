/*
 * Static pass-through that forwards an action type, an id and a lob to the ReportManager
 * singleton.
 */
package com.cyvenor.ui.audioroom.report;

import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.BaseCvLob;

/**
 * 音乐直播上报给CV的上报工具类
 */
public class CvReporter {

    public static void report(String actType, String id, BaseCvLob lob) {
        ReportManager.getInstance().report(actType, id, lob);
    }
}
