/*
 * Mutable holder for three ints, index, size and count, with plain getters and setters, no checks,
 * and zero as each default.
 */
package com.cyvenor.ui.follow;

public class PagingState {
    private int index, size, count;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
