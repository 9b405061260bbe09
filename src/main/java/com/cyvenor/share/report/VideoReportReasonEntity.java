/*
 * Response shape for the reason list: data holds a list of reasons, each with a display name and
 * the numeric id that is sent back when reporting.
 */
package com.cyvenor.share.report;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class VideoReportReasonEntity extends JsonEntity {

    public DataBean data;

    public static class DataBean implements JsonInterface {

        public List<ReportReason> list;

        public static class ReportReason implements JsonInterface {
            public String name;
            public int id;
        }
    }
}
