/*
 * Builds ordered lists of IconItem entries for different menu situations. Each set...Content
 * method only appends and never clears, so calling two of them on one list concatenates their
 * items.
 */
package com.cyvenor.noah.compc_play.bean;

import java.util.ArrayList;

public class IconList extends ArrayList<IconItem> {
    private static final long serialVersionUID = -2014512284771345288L;

    /**
     * Appends the shared block of icon types 1 through 5 used by the normal, owner and H5 normal
     * layouts.
     */
    private void addShareList() {
        add(new IconItem(1));
        add(new IconItem(2));
        add(new IconItem(3));
        add(new IconItem(4));
        add(new IconItem(5));
    }

    public void setNormalContent() {
        addShareList();
        add(new IconItem(7));
        add(new IconItem(8));
    }

    public void setVideoUnPassContent() {
        add(new IconItem(14, true));
        add(new IconItem(9));
    }

    public void setPersonalVideoContent() {
        add(new IconItem(15, true));
        add(new IconItem(9));
    }

    public void setVideoCheckingContent() {
        add(new IconItem(14, true));
        add(new IconItem(9));
    }

    /**
     * Produces eight items in order: 1, 2, 3, 4, 5, 9, 7, 13.
     */
    public void setOwnerContent() {
        addShareList();
        add(new IconItem(9));
        add(new IconItem(7));
        add(new IconItem(13));
    }

    public void setUserPageContent() {
        add(new IconItem(8));
    }

    public void setH5NormalContent() {
        addShareList();
        add(new IconItem(7));
    }

    public void setH5EmptyMenuContent(){
        add(new IconItem(10));
        add(new IconItem(11));
    }
}
