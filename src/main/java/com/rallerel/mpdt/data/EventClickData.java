package com.rallerel.mpdt.data;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.RequestParams;

import java.util.Map;

/**
 * A click report: what was clicked (act), where (pos) and its details (value), with the page
 * (cpid), the session (suuid) and, for pages, the time spent (rtime) and how it was reached
 * (refer) and channel (rch). ClickEventReporter2 sends it with the page fields of the session.
 */
public class EventClickData extends CommonData {

    private static final long serialVersionUID = 1L;

    private String suuid;
    private String act;
    private String pos;
    private String value;
    private String cpid;
    private String refer;
    private int rtime;
    private String rch;

    public EventClickData() {
    }

    public EventClickData(String act, String value) {
        this(act, "", value);
    }

    public EventClickData(String act, String pos, String value) {
        this.act = act;
        this.pos = pos;
        this.value = value;
    }

    public EventClickData(String suuid, String act, String pos, String value) {
        this(act, pos, value);
        this.suuid = suuid;
    }

    /**
     * The pairs as one URL-encoded query string, "k1=v1&k2=v2"; null or empty gives "".
     */
    public static String convertMapToEncodeString(@Nullable Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(Uri.encode(entry.getKey())).append('=');
                if (entry.getValue() != null) {
                    sb.append(Uri.encode(entry.getValue()));
                }
            }
        }
        return sb.toString();
    }

    /**
     * The common fields with the click's own; fields not set are sent empty.
     */
    public RequestParams createRequestParams() {
        RequestParams params = createBaseRequestParams();
        params.put("act", nonNull(act));
        params.put("pos", nonNull(pos));
        params.put("value", nonNull(value));
        params.put("cpid", nonNull(cpid));
        params.put("suuid", nonNull(suuid));
        params.put("refer", nonNull(refer));
        if (rtime > 0) {
            params.put("rtime", rtime);
        }
        if (rch != null) {
            params.put("rch", rch);
        }
        return params;
    }

    private static String nonNull(@Nullable String s) {
        return s == null ? "" : s;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public int getRtime() {
        return rtime;
    }

    public void setRtime(int rtime) {
        this.rtime = rtime;
    }

    /**
     * The channel the click came through, sent as "rch" when set.
     */
    public void setRch(String rch) {
        this.rch = rch;
    }
}
