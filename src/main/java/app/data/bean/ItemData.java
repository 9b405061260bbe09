/*
 * Plain holder of six public, mutable string fields describing one item.
 */
package app.data.bean;

public class ItemData {
    public String name;
    public String desc;
    public String url;
    public String image;
    public String tag;
    public String extra;
}
