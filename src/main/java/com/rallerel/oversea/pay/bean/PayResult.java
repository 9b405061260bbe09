/*
 * Pairs an integer state with a result string; toString prints both, a null result as null.
 */
package com.rallerel.oversea.pay.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class PayResult implements JsonInterface {
    public int state;
    public String result;

    @Override
    public String toString() {
        return "PayResult{" +
                "state=" + state +
                ", result='" + result + '\'' +
                '}';
    }
}
