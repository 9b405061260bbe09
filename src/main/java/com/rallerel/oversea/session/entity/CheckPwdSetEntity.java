/*
 * Holds a JSON response whose nested data object carries an integer exist flag; isExist is true
 * only when data is present and exist equals 1, so a missing data object reads as false.
 */
package com.rallerel.oversea.session.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class CheckPwdSetEntity extends JsonEntity {

    private static final long serialVersionUID = -5239920439809246811L;

    public boolean isExist() {
        return data != null && data.exist == 1;
    }

    public Data data;

    public static class Data implements JsonInterface {
        private static final long serialVersionUID = -4560293536187538425L;

        public int exist;

    }
}
