/*
 * Plain holder for a named resource: its URL, owning AdGroup, an int weight and an enabled flag;
 * the flag has no accessor and is read or written only as a public field.
 */
package com.teltenix.model;

public class ResourceInfo {
    public String name;
    public String url;
    public AdGroup slot;
    public int weight;
    public boolean enabled;
    public String getName() {
        return name;
    }
    public AdGroup getSlot() {
        return slot;
    }
    public int getWeight() {
        return weight;
    }
    public String getUrl() {
        return url;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setSlot(AdGroup slot) {
        this.slot = slot;
    }
    public void setWeight(int weight) {
        this.weight = weight;
    }
    public void setUrl(String url) {
        this.url = url;
    }
}
