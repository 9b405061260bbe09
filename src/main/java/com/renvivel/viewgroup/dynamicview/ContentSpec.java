/*
 * Holds one content item's fields behind chainable setters. The kind passed to the constructor
 * fixes a numeric type, and setContent uses it to put a value into either text or image. For
 * example, new ContentSpec("text").setContent("x") sets text to "x", while kind "video" keeps type
 * 3 and setContent stores nothing.
 */
package com.renvivel.viewgroup.dynamicview;

import android.text.TextUtils;

public class ContentSpec {
    // 1: text, 2: image, 3: default
    private int type = 3;
    private String name;
    private String text;
    private String image;

    private String link;

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

    public ContentSpec setLink(String link) {
        this.link = link;
        return this;
    }

    public String getName() {
        return name;
    }

    public ContentSpec setName(String name) {
        this.name = name;
        return this;
    }

    private String kind;

    public ContentSpec(String kind) {
        this.kind = kind;
        // Null, empty or unmatched kinds keep type 3; matching is case-sensitive, so "Text" also
        // gives 3.
        if (!TextUtils.isEmpty(kind)) {
            if (kind.equals("text")) {
                type = 1;
            } else if (kind.equals("image")) {
                type = 2;
            }
        }
    }

    public String getImage() {
        return image;
    }

    public ContentSpec setImage(String image) {
        this.image = image;
        return this;
    }

    private String desc;


    public String getDesc() {
        return desc;
    }

    public ContentSpec setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public int getType() {
        return type;
    }

    private String icon;

    public String getIcon() {
        return icon;
    }

    public ContentSpec setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    /**
     * For type 2 this writes the same field as setImage, so whichever call runs last wins; for
     * type 3 the value is dropped.
     */
    public ContentSpec setContent(String content) {
        if (this.type == 1) {
            this.text = content;
        } else if (this.type == 2) {
            this.image = content;
        }
        return this;

    }
}
