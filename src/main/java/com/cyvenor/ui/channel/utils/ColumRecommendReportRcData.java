/*
 * Serializable data holder for a list of recommendation report entries. Each entry has an account
 * id, a module type, a parameter string and a nested value carrying two ids. Every field is
 * public.
 */
package com.cyvenor.ui.channel.utils;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class ColumRecommendReportRcData implements JsonInterface, Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -9195483644570205965L;
    public List<Data> rcdata;

    public static class Data implements JsonInterface, Serializable {
        private static final long serialVersionUID = -3877117196024876936L;
        public String accountid;
        public Value zlvalue;
        public String zlmoduletype;
        public String fdparam;

        public static class Value implements JsonInterface, Serializable {
            private static final long serialVersionUID = -3805433282302222312L;
            public String vid;
            public String zlid;
        }
    }
}
