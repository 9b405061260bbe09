package com.rallerel.mpdt.data;

import com.rallerel.imgo.net.RequestParams;

/**
 * How long a page was stayed on: the page type (cntp) and id (cpid), the page before it (lastp),
 * where it was reached from (fpid), the stay in ms (sptime, -1 until measured) and the
 * business parameters (lob, URL-encoded). Sent with the session's data centre and channel.
 */
public class StayTimeData extends NewCommonData {

    private static final long serialVersionUID = 1L;

    public String cntp;
    public String cpid;
    public String lastp;
    public String fpid;
    public long sptime;
    public String lob;
    private String rdc;
    private String rch;

    public StayTimeData(String cntp, String cpid, String lastp, String fpid, long sptime, String lob) {
        this.cntp = cntp;
        this.cpid = cpid;
        this.lastp = lastp;
        this.fpid = fpid;
        this.sptime = sptime;
        this.lob = lob;
    }

    public void setRdc(String rdc) {
        this.rdc = rdc;
    }

    public void setRch(String rch) {
        this.rch = rch;
    }

    public RequestParams createRequestParams() {
        RequestParams params = createBaseRequestParams();
        params.put("logtype", "stay");
        params.put("cntp", cntp);
        params.put("cpid", cpid);
        params.put("lastp", lastp);
        params.put("fpid", fpid);
        params.put("sptime", sptime);
        params.put("lob", lob);
        if (rdc != null) {
            params.put("rdc", rdc);
        }
        if (rch != null) {
            params.put("rch", rch);
        }
        return params;
    }
}
