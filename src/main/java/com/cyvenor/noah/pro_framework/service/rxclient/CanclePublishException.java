/*
 * Defines a checked exception that only forwards its message to Exception.
 */
package com.cyvenor.noah.pro_framework.service.rxclient;

public class CanclePublishException extends Exception{

    public CanclePublishException(String msg){
        super(msg);
    }

}
