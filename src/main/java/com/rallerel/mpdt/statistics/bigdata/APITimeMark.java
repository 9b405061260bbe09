/*
 * Plain mutable record of one timed request: a url string plus two long values, addtime and
 * usetime, each read and written through its own getter and setter, with no checks on any of them.
 */
package com.rallerel.mpdt.statistics.bigdata;

import com.mg.mgdc.interfaces.JsonInterface;

public class APITimeMark implements JsonInterface {
    private static final long serialVersionUID = -6218147585336219659L;
    private long addtime;
    private String url;
    private long usetime;

    public long getAddtime() {
        return this.addtime;
    }

    public String getUrl() {
        return this.url;
    }

    public long getUsetime() {
        return this.usetime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsetime(long usetime) {
        this.usetime = usetime;
    }
}
