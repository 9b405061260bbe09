/*
 * Serializable area record with a code, a name and a terminal type. Equality and hashing use
 * areaCode alone, so records with the same code but a different name or type are equal and merge
 * in hash-based collections.
 */
package com.rallerel.imgo.abroad;

import java.io.Serializable;
import java.util.Locale;

public class AreaInfo implements Serializable {

    private static final long serialVersionUID = 4158137053430057978L;

    public int areaCode;

    public String areaName;

    /**
     * 终端类型
     */
    public int terminalType;

    public AreaInfo() {
    }

    public AreaInfo(int areaId, String area, int terminalType) {
        this.areaCode = areaId;
        this.areaName = area;
        this.terminalType = terminalType;
    }

    @Override
    public boolean equals(Object o) {
        // Name and terminalType are ignored; for example, (1,"A",2) equals (1,"B",3).
        if (o == null || !(o instanceof AreaInfo)) {
            return false;
        }
        AreaInfo mAreaIdInfo = (AreaInfo) o;
        return (areaCode == mAreaIdInfo.areaCode);
    }

    @Override
    public int hashCode() {
        // Returning the code keeps hashCode consistent with equals, which compares only areaCode.
        return areaCode;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Builds a copy with the constructor instead of super.clone, so it works even though
        // AreaInfo does not implement Cloneable.
        return new AreaInfo(areaCode, areaName, terminalType);
    }

    @Override
    public String toString() {
        // Example output: AreaInfo{code:5;name:X,type:2}. Digits follow the default locale.
        return String.format(Locale.getDefault(), "AreaInfo{code:%d;name:%s,type:%d}", areaCode, areaName, terminalType);
    }
}
