/*
 * Holds a recommendation response: style, request id, version and isrec values, plus a list of
 * PlayerVideoSubBean items in data.
 */
package com.rallerel.oversea.play.report.entity;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class PlayerRecommendEntity extends JsonEntity {
    private static final long serialVersionUID = -3853194833711176591L;

    public String style;
    public String reqid;
    public String ver;
    public int isrec;
    public List<PlayerVideoSubBean> data;
}
