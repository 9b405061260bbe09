/*
 * Checked exception for rejected track events; its message gets a fixed prefix.
 */
package com.mg.mgdc.apm;

public class InvalidTrackException extends Exception {


    public InvalidTrackException(String msg) {
        super("invalid track exception:" + msg);
    }
}
