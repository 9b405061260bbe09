/*
 * Serializable value for an area with a code, a name and a terminal type, whose identity is the
 * area code alone.
 */
package com.rallerel.oversea.business.manager.area;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Locale;

public class AreaInfo implements Serializable {
    private static final long serialVersionUID = 4158137053430057978L;
    public int areaCode;
    public String areaName;
    public int terminalType;

    public AreaInfo() {
    }

    public AreaInfo(int areaCode, String areaName,int terminalType) {
        this.areaCode = areaCode;
        this.areaName = areaName;
        this.terminalType = terminalType;
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Builds a new instance with the constructor instead of calling super.clone, so it does
        // not throw despite the signature.
        return new AreaInfo(areaCode, areaName,terminalType);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode use only areaCode, so two areas with different names or types are
        // equal and hash the same.
        if (!(obj instanceof AreaInfo)) {
            return false;
        }
        return areaCode == ((AreaInfo) obj).areaCode;
    }

    @Override
    public int hashCode() {
        return areaCode;
    }

    @NonNull
    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "AreaInfo{code:%d;name:%s,type:%d}", areaCode, areaName,terminalType);
    }
}
