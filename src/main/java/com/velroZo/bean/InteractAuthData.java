/*
 * Response of an authorization request: a status, an error code, and a body listing each point's
 * auth result with a cashier URL.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 权益点授权接口
 *
 */
public class InteractAuthData implements Serializable, JsonInterface {
    public String status;
    public int err;
    public InteractAuthDataBody data;
    /**
     * These are non-static inner classes, so each instance holds a reference to an enclosing
     * InteractAuthData.
     */
    public class InteractAuthDataBody implements Serializable, JsonInterface{
        public List<InteractAuthDataItem> res_list;
    }
    public class InteractAuthDataItem implements Serializable, JsonInterface{
        public String auth;
        public String point_id;
        public String cashier_url;
    }

    /**
     * Returns true only when status is exactly the string "200" and data is non-null; res_list
     * itself is not checked.
     */
    public boolean isDataPrepare(){
        if(this.status != null && this.status.equals("200") && this.data != null){
            return true;
        }else{
            return false;
        }
    }
}
