/*
 * Wraps a single integer exist flag; isExist turns it into a boolean.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class CheckPwdSetEntity extends JsonEntity{

    public Data data;

    /**
     * True only when data is present and exist is exactly 1; null data, 0 or any other value give
     * false.
     */
    public boolean isExist() {
        return data != null && data.exist == 1;
    }

    public static class Data implements JsonInterface {
        public int exist;
    }
}
