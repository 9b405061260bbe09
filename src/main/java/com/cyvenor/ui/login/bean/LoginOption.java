/*
 * Mutable holder for one option with a numeric type, a URL, a title, a position and a hint;
 * accessors store and return values unchanged with no checks.
 */
package com.cyvenor.ui.login.bean;

public final class LoginOption {
    /**
     * type and position read 0 until their setters run.
     */
    private int type;
    private String url;
    private String title;
    private int position;
    private String hint;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
