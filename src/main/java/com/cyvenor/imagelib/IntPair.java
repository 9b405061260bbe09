/*
 * Immutable pair of ints, readable through the final fields or the getters.
 */
package com.cyvenor.imagelib;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    public int getSecond() {
        return this.second;
    }

    public int getFirst() {
        return this.first;
    }
}
