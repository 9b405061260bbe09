package com.teltenix.model;

/**
 * One backup resource of a schedule: its type ("image", "video", "h5_zip") and URL.
 */
public class ResourceItem {
    public String type;
    public String url;

    public ResourceItem() {
    }

    public ResourceItem(String type, String url) {
        this.type = type;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
