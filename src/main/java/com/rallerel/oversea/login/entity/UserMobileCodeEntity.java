/*
 * Response carrying a seqId and a data block of app, request and user identifiers, a count and a
 * check string; only the nested bean implements JsonInterface.
 */
package com.rallerel.oversea.login.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class UserMobileCodeEntity extends JsonEntity  {

    private static final long serialVersionUID = 4182711477469285503L;

    public DataBean data;
    public String seqId;

    public static class DataBean implements JsonInterface {
        public String appId;
        public String reqId;
        public String suid;
        public int num;
        public String chknum;
    }
}
