/*
 * Holds a flat set of request values (mode, timestamp, count, an enabled flag and text fields such
 * as label, title, url and cookie) with a plain getter and a chainable setter for each. Every
 * setter assigns one field and returns the same instance, so calls can be chained. There is no
 * separate build step: the object itself is what callers pass on. Because all fields are public,
 * direct writes have the same effect as the setters.
 */
package net.sydalor;

public class RequestBuilder2 {
    /**
     * Unset fields keep Java defaults: null for each String, 0 for mode, count and timestamp, and
     * false for enabled. No setter or getter checks or converts values.
     */
    public int mode;
    public long timestamp;
    public String label;
    public String title;
    public String subtitle;
    public String tag;
    public String hint;
    public String icon;
    public String url;
    public String note;
    public String cookie;
    public int count;
    public boolean enabled;

    public int getMode()
    {
        return mode;
    }

    public String getLabel()
    {
        return label;
    }

    public String getTitle()
    {
        return title;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public String getTag()
    {
        return tag;
    }

    public String getHint()
    {
        return hint;
    }

    public String getIcon()
    {
        return icon;
    }

    public String getUrl()
    {
        return url;
    }

    public String getNote()
    {
        return note;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public String getCookie()
    {
        return cookie;
    }

    public int getCount()
    {
        return count;
    }

    public boolean isEnabled()
    {
        return enabled;
    }






    /**
     * Example: new RequestBuilder2().setMode(1).setTitle("t").setCount(3) yields one object with
     * mode 1, title "t" and count 3, with the rest at their defaults.
     */
    public RequestBuilder2 setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public RequestBuilder2 setLabel(String label) {
        this.label = label;
        return this;
    }

    public RequestBuilder2 setTitle(String title) {
        this.title = title;
        return this;
    }

    public RequestBuilder2 setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public RequestBuilder2 setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder2 setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public RequestBuilder2 setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public RequestBuilder2 setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder2 setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public RequestBuilder2 setNote(String note) {
        this.note = note;
        return this;
    }

    public RequestBuilder2 setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public RequestBuilder2 setCookie(String cookie) {
        this.cookie = cookie;
        return this;
    }

    public RequestBuilder2 setCount(int count) {
        this.count = count;
        return this;
    }


}
