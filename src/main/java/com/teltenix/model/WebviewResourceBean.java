/*
 * Pairs a content type string with an address, both set in the constructor. The class is
 * Serializable and implements JsonInterface.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class WebviewResourceBean implements Serializable, JsonInterface {
    public String ctype;
    public String addr;

    public WebviewResourceBean(String ctype, String addr){
        this.ctype = ctype;
        this.addr = addr;
    }


}
