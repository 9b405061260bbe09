package app.search.model;

import app.core.FieldOrder;

/**
 * Holds paging and display state for one list: name, sort order, rank, cover and visibility, plus
 * a page index that advancePage moves forward only while loadMore is true. reset restores name,
 * sort order, pageIndex and loadMore to their starting values but keeps rank, cover and visible as
 * they are.
 */
public class PlaybackState {
    public String name;
    public String sortOrder = "0";
    public int rank = -1;
    @FieldOrder
    public boolean loadMore = true;
    @FieldOrder
    public int pageIndex = 1;
    public String cover;
    public boolean visible = true;

    /**
     * Once loadMore is false this does nothing; pageIndex 3 stays 3 until setLoadMore(true),
     * setPageIndex or reset.
     */
    public void advancePage() {
        if (loadMore) {
            pageIndex += 1;
        }
    }

    public String getSortOrder() {
        return this.sortOrder;
    }

    public int getRank() {
        return this.rank;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public String getName() {
        return this.name;
    }

    public String getCover() {
        return cover;
    }

    public boolean isLoadMore() {
        return this.loadMore;
    }

    public void reset() {
        // name becomes an empty string here, whereas a new object starts with name null.
        this.name = "";
        this.loadMore = true;
        this.pageIndex = 1;
        this.sortOrder = "0";
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
